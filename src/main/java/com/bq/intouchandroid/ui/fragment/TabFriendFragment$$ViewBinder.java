/*
 * Binds three views from TabFriendFragment's layout to its fields by id, then clears them. bind
 * looks up each view in source and casts it to the field's type. unbind sets the same three fields
 * to null so the fragment no longer holds those views.
 */
package com.bq.intouchandroid.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bq.intouchandroid.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TabFriendFragment$$ViewBinder<T extends TabFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is what
    // identifies the view in that failure.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_tabattention, "field 'lvTabattention'");
    target.lvTabattention = finder.castView(view, R.id.lv_tabattention, "field 'lvTabattention'");
    view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
    target.lackBackground = finder.castView(view, R.id.lack_background, "field 'lackBackground'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.lvTabattention = null;
    target.lackBackground = null;
  }
}
