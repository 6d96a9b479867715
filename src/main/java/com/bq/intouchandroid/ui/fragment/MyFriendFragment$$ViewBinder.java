/*
 * Binds five view fields of a MyFriendFragment from the given source: the avatar pile, the contact
 * ListView, the letter side bar, the current-letter TextView and the new-friends row.
 * MyFriendFragment.onCreateView reaches bind through ButterKnife.bind, and its onDestroyView
 * reaches unbind through ButterKnife.unbind.
 */
package com.bq.intouchandroid.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.widget.PileAvertView;
import com.bq.intouchandroid.widget.SlideBar;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Sets up simple view-binding for fields.
 *
 * <p>Generated code from Butter Knife. Do not modify!
 */
public class MyFriendFragment$$ViewBinder<T extends MyFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails with the quoted field name if the id is
    // absent, and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.friend_pileavertview, "field 'friendPileavertview'");
    target.friendPileavertview = finder.castView(view, R.id.friend_pileavertview, "field 'friendPileavertview'");
    view = finder.findRequiredView(source, R.id.rl_myattention, "field 'rlMyattention'");
    target.rlMyattention = finder.castView(view, R.id.rl_myattention, "field 'rlMyattention'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.txt_show_current_letter, "field 'txtShowCurrentLetter'");
    target.txtShowCurrentLetter = finder.castView(view, R.id.txt_show_current_letter, "field 'txtShowCurrentLetter'");
    view = finder.findRequiredView(source, R.id.rl_newfriend_line, "field 'rlNewfriendLine'");
    target.rlNewfriendLine = finder.castView(view, R.id.rl_newfriend_line, "field 'rlNewfriendLine'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the five fields stay null until the next bind.
    target.friendPileavertview = null;
    target.rlMyattention = null;
    target.sideBar = null;
    target.txtShowCurrentLetter = null;
    target.rlNewfriendLine = null;
  }
}
