/*
 * Copies the three views that TabAttentionFragment marks with @Bind from the inflated layout into
 * the fragment's fields, and clears them again. findRequiredView fails when an id is missing from
 * the layout, and castView converts each view to the field's declared type.
 */
package com.bq.intouchandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

public class TabAttentionFragment$$ViewBinder<T extends com.bq.intouchandroid.ui.fragment.TabAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_tabattention, "field 'lvTabattention'");
    target.lvTabattention = finder.castView(view, R.id.lv_tabattention, "field 'lvTabattention'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
    target.lackBackground = finder.castView(view, R.id.lack_background, "field 'lackBackground'");
  }

  /**
   * Nulls the fields so the fragment stops holding the destroyed view tree. It runs through
   * ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.lvTabattention = null;
    target.refreshLayout = null;
    target.lackBackground = null;
  }
}
