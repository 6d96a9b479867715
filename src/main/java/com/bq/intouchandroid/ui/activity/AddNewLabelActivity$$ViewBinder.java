/*
 * Connects AddNewLabelActivity's text box and send button to their layout ids after the parent
 * binder runs, and fails through findRequiredView if either id is missing. unbind clears both
 * fields to null after the parent's unbind.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class AddNewLabelActivity$$ViewBinder<T extends AddNewLabelActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.complaintext, "field 'complaintext'");
    target.complaintext = finder.castView(view, R.id.complaintext, "field 'complaintext'");
    view = finder.findRequiredView(source, R.id.sendComplaint, "field 'sendComplaint'");
    target.sendComplaint = finder.castView(view, R.id.sendComplaint, "field 'sendComplaint'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.complaintext = null;
    target.sendComplaint = null;
  }
}
