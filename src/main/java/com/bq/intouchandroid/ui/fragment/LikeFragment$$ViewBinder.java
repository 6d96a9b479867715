/*
 * Binds the fragment's list view. bind finds the view with id recycler_fragment in the source,
 * which is required, casts it and stores it in target.recyclerFragment. unbind sets that field
 * back to null.
 */
package com.bq.intouchandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

public class LikeFragment$$ViewBinder<T extends LikeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_fragment, "field 'recyclerFragment'");
        target.recyclerFragment = finder.castView(view, R.id.recycler_fragment, "field 'recyclerFragment'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerFragment = null;
    }
}
