/*
 * Binds the three views that the follow list screen needs: the list, the empty-state layout and
 * the refresh layout. This runs after the base binder has bound its own views. Each view is found
 * in the layout, cast and stored in the activity's field.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class MyattentionActivity$$ViewBinder<T extends MyattentionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_myattention, "field 'rlMyattention'");
    target.rlMyattention = finder.castView(view, R.id.rl_myattention, "field 'rlMyattention'");
    view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
    target.lackBackground = finder.castView(view, R.id.lack_background, "field 'lackBackground'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls the three fields after the base unbind, so the activity keeps no views of the torn-down
   * layout.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rlMyattention = null;
    target.lackBackground = null;
    target.refreshLayout = null;
  }
}
