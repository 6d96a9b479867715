/*
 * Fills the rlmymessage list and the lackBackground panel of a MyMessageActivity after the
 * BaseActivity binder has filled the inherited fields. unbind nulls the same two fields after the
 * parent's unbind. Each lookup throws an exception naming the field if the id is absent or the
 * view does not match the field's type.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_mymessage, "field 'rlmymessage'");
    target.rlmymessage = finder.castView(view, R.id.rl_mymessage, "field 'rlmymessage'");
    view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
    target.lackBackground = finder.castView(view, R.id.lack_background, "field 'lackBackground'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rlmymessage = null;
    target.lackBackground = null;
  }
}
