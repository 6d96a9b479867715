/** Stand-in for the com.zhy.view.flowlayout library: TagFlowLayout is a FlowLayout whose tags come from a TagAdapter (stubs/, not the real library). */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.setOnDataChanged(null);
        this.adapter = adapter;
        adapter.setOnDataChanged(() -> fill(adapter));
        fill(adapter);
    }

    private <T> void fill(TagAdapter<T> a) {
        removeAllViews();
        for (int i = 0; i < a.getCount(); i++) {
            addView(a.getView(this, i, a.getItem(i)));
        }
    }
}
