/*
 * Scales the whole layout with two-finger gestures. Touch events from both interception and its
 * own handling feed one ScaleGestureDetector, whose steps update a stored scale, apply it to the
 * view and report the scaled width.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * 可用两指缩放的布局：缩放整块内容，并把缩放后的宽度告诉监听者
 */
public class PowerFullLayout extends FrameLayout {

    public interface scalechange {
        void scalechange(int width);
    }

    private scalechange listener;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PowerFullLayout(Context context) {
        this(context, null);
    }

    public PowerFullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamped to 0.5 through 3 and kept across gestures. Example: 2.5 times a factor
                // of 1.4 is 3.5, held at 3, so a 400 px wide layout reports 1200.
                scale = Math.max(0.5f, Math.min(3f, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                if (listener != null) {
                    listener.scalechange((int) (getWidth() * scale));
                }
                return true;
            }
        });
    }

    public void setscalechange(scalechange listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //两指时由本布局处理缩放
        detector.onTouchEvent(ev);
        // Once a second finger is down, returning true takes the gesture from the children;
        // single-finger touches still reach them.
        return ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
