/*
 * Binds LiveFragment's recycler list and publish button from its inflated view by resource id, and
 * clears both fields on unbind. ButterKnife runs this when LiveFragment calls ButterKnife.bind and
 * ButterKnife.unbind.
 */
package com.bq.intouchandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

public class LiveFragment$$ViewBinder<T extends com.bq.intouchandroid.ui.fragment.LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.recycler_fragment, "field 'recyclerFragment'");
    target.recyclerFragment = finder.castView(view, R.id.recycler_fragment, "field 'recyclerFragment'");
    view = finder.findRequiredView(source, R.id.publish_button, "field 'publishButton'");
    target.publishButton = finder.castView(view, R.id.publish_button, "field 'publishButton'");
  }

  @Override public void unbind(T target) {
    // After unbind both fields are null, so code running after onDestroyView must not touch them.
    target.recyclerFragment = null;
    target.publishButton = null;
  }
}
