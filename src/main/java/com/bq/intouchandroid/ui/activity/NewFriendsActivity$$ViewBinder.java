/*
 * Binds the one list view of the new-friends screen, after the base binder has bound its own, and
 * nulls it again in unbind.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class NewFriendsActivity$$ViewBinder<T extends NewFriendsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_myattention, "field 'rlMyattention'");
    target.rlMyattention = finder.castView(view, R.id.rl_myattention, "field 'rlMyattention'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rlMyattention = null;
  }
}
