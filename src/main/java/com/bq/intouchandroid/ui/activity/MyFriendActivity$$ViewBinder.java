/*
 * Copies the views of a MyFriendActivity layout into the activity's fields and clears them again.
 * bind first lets the BaseActivity binder fill the inherited fields. It then looks up each field's
 * view by id in source and casts it to the field's declared type. unbind runs the parent's unbind
 * and sets the same eleven fields back to null, so a field added to one method belongs in the
 * other as well.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The target's fields are assigned directly from this class, so in the activity they must not be
 * private.
 */
public class MyFriendActivity$$ViewBinder<T extends MyFriendActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted field when source has no view with
    // this id, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.friend_container, "field 'friendContainer'");
    // castView converts the found view to the type the target field declares, here FrameLayout. A
    // view of another type makes binding fail instead of putting a wrong object in the field.
    target.friendContainer = finder.castView(view, R.id.friend_container, "field 'friendContainer'");
    view = finder.findRequiredView(source, R.id.jump_to_addFriend, "field 'jumpToAddFriend'");
    target.jumpToAddFriend = finder.castView(view, R.id.jump_to_addFriend, "field 'jumpToAddFriend'");
    view = finder.findRequiredView(source, R.id.jump_to_addFriend2, "field 'jumpToAddFriend2'");
    target.jumpToAddFriend2 = finder.castView(view, R.id.jump_to_addFriend2, "field 'jumpToAddFriend2'");
    view = finder.findRequiredView(source, R.id.llFriend, "field 'llFriend'");
    target.llFriend = finder.castView(view, R.id.llFriend, "field 'llFriend'");
    view = finder.findRequiredView(source, R.id.llContacts, "field 'llContacts'");
    target.llContacts = finder.castView(view, R.id.llContacts, "field 'llContacts'");
    view = finder.findRequiredView(source, R.id.TextFriend, "field 'TextFriend'");
    target.TextFriend = finder.castView(view, R.id.TextFriend, "field 'TextFriend'");
    view = finder.findRequiredView(source, R.id.ImgFriend, "field 'ImgFriend'");
    target.ImgFriend = finder.castView(view, R.id.ImgFriend, "field 'ImgFriend'");
    view = finder.findRequiredView(source, R.id.TextContacts, "field 'TextContacts'");
    target.TextContacts = finder.castView(view, R.id.TextContacts, "field 'TextContacts'");
    view = finder.findRequiredView(source, R.id.ImgContacts, "field 'ImgContacts'");
    target.ImgContacts = finder.castView(view, R.id.ImgContacts, "field 'ImgContacts'");
    view = finder.findRequiredView(source, R.id.myfriend_bar_bg, "field 'myfriendBarBg'");
    target.myfriendBarBg = finder.castView(view, R.id.myfriend_bar_bg, "field 'myfriendBarBg'");
    view = finder.findRequiredView(source, R.id.Friend_back, "field 'FriendBack'");
    target.FriendBack = finder.castView(view, R.id.Friend_back, "field 'FriendBack'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the activity's references to the views once unbind is called.
    target.friendContainer = null;
    target.jumpToAddFriend = null;
    target.jumpToAddFriend2 = null;
    target.llFriend = null;
    target.llContacts = null;
    target.TextFriend = null;
    target.ImgFriend = null;
    target.TextContacts = null;
    target.ImgContacts = null;
    target.myfriendBarBg = null;
    target.FriendBack = null;
  }
}
