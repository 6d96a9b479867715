/*
 * Binds the fragment's list and publish button fields to the views with matching ids in the
 * inflated layout, and clears those fields again when the binding is undone.
 */
package com.bq.intouchandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyLiveFragment$$ViewBinder<T extends MyLiveFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView reports an error when an id is absent, so both ids must exist in the layout
     * passed as source. castView then converts each view to its field's type before assigning it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_fragment, "field 'recyclerFragment'");
        target.recyclerFragment = finder.castView(view, R.id.recycler_fragment, "field 'recyclerFragment'");
        view = finder.findRequiredView(source, R.id.publish_button, "field 'publishButton'");
        target.publishButton = finder.castView(view, R.id.publish_button, "field 'publishButton'");
    }

    /**
     * Nulling both fields drops the fragment's references to views that belong to a destroyed
     * layout.
     */
    @Override public void unbind(T target) {
        target.recyclerFragment = null;
        target.publishButton = null;
    }
}
