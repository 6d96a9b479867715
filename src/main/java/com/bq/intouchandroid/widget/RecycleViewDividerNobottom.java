/*
 * Leaves out only the divider after the adapter's last item, by comparing each child's adapter
 * position with the item count.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线，最后一项之后不画
 */
public class RecycleViewDividerNobottom extends RecycleViewDivider {

    public RecycleViewDividerNobottom(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }

    @Override
    protected boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, every child keeps its divider. With 5 items, position 4 gets none.
        return adapter == null || position != adapter.getItemCount() - 1;
    }
}
