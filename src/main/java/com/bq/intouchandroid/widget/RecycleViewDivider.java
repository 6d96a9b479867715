/*
 * Draws a solid bar after RecyclerView items, either below them or to their right. getItemOffsets
 * reserves mDividerHeight pixels of space for each item that hasDivider accepts, and onDraw paints
 * a rectangle into that gap. Both methods ask the same hasDivider, so the reserved space and the
 * drawn bars stay in step. Subclasses override hasDivider to leave items out.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：指定方向、粗细（px）和颜色，每一项之后都画一条
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Only LinearLayoutManager.VERTICAL selects the vertical case; any other value is treated as
     * horizontal.
     */
    protected final int mOrientation;
    protected final int mDividerHeight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The context is not used. The color is set once, and the FILL style makes drawRect paint a
     * solid bar.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    //该项之后是否画分割线
    protected boolean hasDivider(View child, RecyclerView parent) {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An item that has no divider gets a zero rect, so no space is reserved after it.
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative thickness draws nothing.
        if (mDividerHeight <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // RecyclerView gives its children RecyclerView.LayoutParams, which this cast relies on
            // to read their margins.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The bar starts below the child's bottom margin and spans the parent's width
                // between its paddings. For example, a child bottom of 200, a margin of 8 and a
                // height of 2 give a bar from y=208 to y=210.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
