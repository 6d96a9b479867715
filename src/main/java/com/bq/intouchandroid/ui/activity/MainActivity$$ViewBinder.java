package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvMessageCount, "field 'tvMessageCount'");
    target.tvMessageCount = finder.castView(view, R.id.tvMessageCount, "field 'tvMessageCount'");
    view = finder.findRequiredView(source, R.id.main_tab_square, "field 'mainTabSquare'");
    target.mainTabSquare = finder.castView(view, R.id.main_tab_square, "field 'mainTabSquare'");
    view = finder.findRequiredView(source, R.id.main_tab_message, "field 'mainTabMessage'");
    target.mainTabMessage = finder.castView(view, R.id.main_tab_message, "field 'mainTabMessage'");
    view = finder.findRequiredView(source, R.id.main_tab_mine, "field 'mainTabMine'");
    target.mainTabMine = finder.castView(view, R.id.main_tab_mine, "field 'mainTabMine'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tvMessageCount = null;
    target.mainTabSquare = null;
    target.mainTabMessage = null;
    target.mainTabMine = null;
  }
}
