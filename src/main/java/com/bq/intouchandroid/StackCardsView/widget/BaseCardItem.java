/*
 * Base for one card of the stack: keeps the context that subclasses build views with, plus
 * per-card gesture settings whose defaults allow every direction, allow fast dismissal and set
 * maxRotation to 8; subclasses only supply getView.
 */
package com.bq.intouchandroid.StackCardsView.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一张卡片的数据与视图：可拖动的方向、可移出的方向、是否允许快速甩出、拖动时的最大旋转角度
 */
public abstract class BaseCardItem {
    protected Context mContext;
    public int swipeDir = StackCardsView.SWIPE_ALL;
    public int dismissDir = StackCardsView.SWIPE_ALL;
    public boolean fastDismissAllowed = true;
    public int maxRotation = 8;

    public BaseCardItem(Context context) {
        mContext = context;
    }

    public abstract View getView(View convertView, ViewGroup parent);
}
