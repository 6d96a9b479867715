/*
 * Connects SelectFriendActivity's fields to its layout. bind first runs the parent binding, then,
 * for each of eight ids, looks up the required view and casts it to the field's type, failing with
 * the quoted field description if the view is missing. unbind lets the parent clear its fields,
 * then sets all eight to null so the activity no longer holds its views.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class SelectFriendActivity$$ViewBinder<T extends SelectFriendActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A single view variable is reused for each lookup, and every find is paired with the cast for
    // the same id.
    View view;
    view = finder.findRequiredView(source, R.id.rl_myattention, "field 'rlMyattention'");
    target.rlMyattention = finder.castView(view, R.id.rl_myattention, "field 'rlMyattention'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.txt_show_current_letter, "field 'txtShowCurrentLetter'");
    target.txtShowCurrentLetter = finder.castView(view, R.id.txt_show_current_letter, "field 'txtShowCurrentLetter'");
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.select_text, "field 'selectText'");
    target.selectText = finder.castView(view, R.id.select_text, "field 'selectText'");
    // GetLikelist is the horizontal strip of selected photos. The other ids cover the contact
    // list, side bar, letter indicator, title, done label and two background layouts.
    view = finder.findRequiredView(source, R.id.GetLikelist, "field 'GetLikelist'");
    target.GetLikelist = finder.castView(view, R.id.GetLikelist, "field 'GetLikelist'");
    view = finder.findRequiredView(source, R.id.Select_friend_bg, "field 'SelectFriendBg'");
    target.SelectFriendBg = finder.castView(view, R.id.Select_friend_bg, "field 'SelectFriendBg'");
    view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
    target.lackBackground = finder.castView(view, R.id.lack_background, "field 'lackBackground'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlMyattention = null;
    target.sideBar = null;
    target.txtShowCurrentLetter = null;
    target.tvToolbarTitle = null;
    target.selectText = null;
    target.GetLikelist = null;
    target.SelectFriendBg = null;
    target.lackBackground = null;
  }
}
