/*
 * Connects AddFriendsActivity's view fields to its layout. bind runs the parent binder first, then
 * looks up each required view by id, casts it to the field's type and stores it. unbind clears the
 * same three fields to null after the parent's unbind.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class AddFriendsActivity$$ViewBinder<T extends AddFriendsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field, and findRequiredView uses it in the error it raises
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.rl_myattention, "field 'rlMyattention'");
    target.rlMyattention = finder.castView(view, R.id.rl_myattention, "field 'rlMyattention'");
    view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
    target.lackBackground = finder.castView(view, R.id.lack_background, "field 'lackBackground'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to views that are no longer bound.
    target.rlMyattention = null;
    target.lackBackground = null;
    target.query = null;
  }
}
