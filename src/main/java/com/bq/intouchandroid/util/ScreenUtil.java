/*
 * Measures a view with both dimensions unconstrained and returns the height it asks for, in
 * pixels, even before layout.
 */
package com.bq.intouchandroid.util;

import android.view.View;

/**
 * 屏幕、控件尺寸工具类
 */
public class ScreenUtil {

    //未布局前测量控件的高度
    public static int getMeasureHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
