/*
 * Shows a given layout in a dialog whose top-left corner sits at the centre of another view's
 * visible on-screen rectangle.
 */
package com.bq.intouchandroid.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bq.intouchandroid.R;

/**
 * 弹出自定义view，可以指定相对某个元素view位置
 */

public class CopyDialog extends Dialog {
    /**
     * @param tv_relative 相对位置的元素，比如 textView
     */
    public CopyDialog(@NonNull Context context,View layout,View tv_relative) {
        super(context,R.style.copyDialog);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.LEFT | Gravity.TOP;//设置重心为左-上，window 的 x,y 是距离重心的位置大小
        //获取该元素在整个视图的位置
        Rect r = new Rect();
        tv_relative.getGlobalVisibleRect(r);
        // For a visible rect with left 100 and right 300, x is 100 + 200/2 = 200; y is derived the
        // same way from top and bottom.
        params.x = r.left + (r.right - r.left)/2;//基于屏幕左侧 + 该元素宽度的一半是 x 位置
        params.y = r.top + (r.bottom - r.top)/2;//基于屏幕顶部 + 该元素高度的一半是 y 位置
        window.setAttributes(params);

    }
}
