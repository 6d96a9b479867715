/*
 * Binds the two view fields of a MyEaseListFragment, the conversation RecyclerView and the
 * empty-state layout. It looks up each id in the given source and casts the view to the field's
 * type; unbind sets both fields back to null.
 */
package com.bq.intouchandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Sets up simple view-binding for fields.
 *
 * <p>Generated code from Butter Knife. Do not modify!
 */
public class MyEaseListFragment$$ViewBinder<T extends MyEaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not found in the
    // source, so both views must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.ease_list_recycler, "field 'easeListRecycler'");
    target.easeListRecycler = finder.castView(view, R.id.ease_list_recycler, "field 'easeListRecycler'");
    view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
    target.lackBackground = finder.castView(view, R.id.lack_background, "field 'lackBackground'");
  }

  @Override
  public void unbind(T target) {
    target.easeListRecycler = null;
    target.lackBackground = null;
  }
}
