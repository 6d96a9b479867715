/*
 * A LinearLayoutManager subclass whose one constructor passes the context, orientation and
 * reverse-layout flag straight to the parent, adding no behaviour of its own.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套列表用的线性布局管理器，高度随内容自动测量
 */
public class AutoRecyclerlayout extends LinearLayoutManager {

    public AutoRecyclerlayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
