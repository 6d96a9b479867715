package com.bq.intouchandroid.ui.baseui;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

/**
 * Binds the toolbar title of BaseActivity. The toolbar exists only when isToolbarShow() is true,
 * so the lookup is optional.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tvToolbarTitle, null);
    target.mToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
  }
}
