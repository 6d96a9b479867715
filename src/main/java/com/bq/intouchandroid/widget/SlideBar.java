/*
 * A vertical index bar of letters, A to Z and "#" by default, each drawn in an equal slice of the
 * view's height. Pressing or dragging maps the finger's y to a slice, highlights that letter and
 * reports it to the listener. Lifting or cancelling clears the highlight and asks the listener to
 * hide. The field current links touch and drawing: onTouchEvent sets it and invalidates, and
 * onDraw colors that index.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通讯录右侧字母索引条：按下/滑动时回调当前字母，抬起时回调隐藏
 */
public class SlideBar extends View {

    public interface OnCurrentLetterListener {
        void showCurrentLetter(String currentLetter);

        void hideCurrentLetter();
    }

    private List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCurrentLetterListener listener;
    /**
     * -1 means no letter is highlighted.
     */
    private int current = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * The given list itself is kept. A null or empty list makes the bar draw nothing and hands
     * touches back to View.
     */
    public void setLetter(List<String> letters) {
        this.letters = letters;
        current = -1;
        invalidate();
    }

    public void setOnCurrentLetterListener(OnCurrentLetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters == null || letters.isEmpty()) {
            return;
        }
        // Each letter gets an equal share of the height. For example, 270 px and 27 letters give
        // 10 px cells.
        float cell = (float) getHeight() / letters.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == current ? Color.parseColor("#3F8CFF") : Color.parseColor("#666666"));
            // Subtracting half of ascent plus descent puts the text's vertical middle on the
            // cell's centre line.
            float baseline = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters == null || letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch y as a fraction of the height is scaled by the letter count. For
                // example, y=95 in 270 px with 27 letters gives index 9, "J". The clamp on the
                // next line keeps drags above or below the view on the first or last letter.
                int index = (int) (event.getY() / getHeight() * letters.size());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                // Redraw and notification happen only when the letter changes, so moving within
                // one cell does not call the listener again.
                if (index != current) {
                    current = index;
                    invalidate();
                    if (listener != null) {
                        listener.showCurrentLetter(letters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                invalidate();
                if (listener != null) {
                    listener.hideCurrentLetter();
                }
                return true;
        }
        // All other actions are consumed as well.
        return true;
    }
}
