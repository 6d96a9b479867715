/*
 * Wires the user-center screen's view fields to the views of its layout, and clears them again.
 * bind first lets the base binder fill the inherited fields. It then looks up each of the
 * activity's bound fields by resource id in source and casts the view to the field's declared
 * type. unbind reverses this: after the base binder clears its own fields, it sets the same fields
 * here to null.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

/**
 * Typed on the activity subclass so the assignments below reach its package-visible fields
 * directly, without reflection; the superclass binder handles whatever BaseActivity declares.
 */
public class UserCenterInfoActivity$$ViewBinder<T extends com.bq.intouchandroid.ui.activity.UserCenterInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Must run before the activity reads any bound field. Every lookup here is required, so if the
   * layout lacks any of these ids, findRequiredView fails and the description string in the call
   * names the missing field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so the inherited views are already set by the time the fields
    // below are assigned.
    super.bind(finder, target, source);

    // One scratch variable is reused: each pair of lines finds the view, then castView converts it
    // to the field's type. For example, match_delete becomes the ImageView field matchDelete and
    // match_bg the AutoRelativeLayout matchBg. A view whose class doesn't fit the field makes
    // castView fail with the same description.
    View view;
    view = finder.findRequiredView(source, R.id.match_name, "field 'matchName'");
    target.matchName = finder.castView(view, R.id.match_name, "field 'matchName'");
    view = finder.findRequiredView(source, R.id.match_id, "field 'matchId'");
    target.matchId = finder.castView(view, R.id.match_id, "field 'matchId'");
    view = finder.findRequiredView(source, R.id.match_addfriend, "field 'matchAddfriend'");
    target.matchAddfriend = finder.castView(view, R.id.match_addfriend, "field 'matchAddfriend'");
    view = finder.findRequiredView(source, R.id.match_delete, "field 'matchDelete'");
    target.matchDelete = finder.castView(view, R.id.match_delete, "field 'matchDelete'");
    view = finder.findRequiredView(source, R.id.match_city, "field 'matchCity'");
    target.matchCity = finder.castView(view, R.id.match_city, "field 'matchCity'");
    view = finder.findRequiredView(source, R.id.match_effect, "field 'matchEffect'");
    target.matchEffect = finder.castView(view, R.id.match_effect, "field 'matchEffect'");
    view = finder.findRequiredView(source, R.id.match_content, "field 'matchContent'");
    target.matchContent = finder.castView(view, R.id.match_content, "field 'matchContent'");
    view = finder.findRequiredView(source, R.id.match_xingzuo, "field 'matchXingzuo'");
    target.matchXingzuo = finder.castView(view, R.id.match_xingzuo, "field 'matchXingzuo'");
    view = finder.findRequiredView(source, R.id.match_bg, "field 'matchBg'");
    target.matchBg = finder.castView(view, R.id.match_bg, "field 'matchBg'");
    view = finder.findRequiredView(source, R.id.match_attention_number, "field 'matchAttentionNumber'");
    target.matchAttentionNumber = finder.castView(view, R.id.match_attention_number, "field 'matchAttentionNumber'");
    view = finder.findRequiredView(source, R.id.match_fans_number, "field 'matchFansNumber'");
    target.matchFansNumber = finder.castView(view, R.id.match_fans_number, "field 'matchFansNumber'");
    view = finder.findRequiredView(source, R.id.match_getlike_number, "field 'matchGetlikeNumber'");
    target.matchGetlikeNumber = finder.castView(view, R.id.match_getlike_number, "field 'matchGetlikeNumber'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.Textlive, "field 'Textlive'");
    target.Textlive = finder.castView(view, R.id.Textlive, "field 'Textlive'");
    view = finder.findRequiredView(source, R.id.Imglive, "field 'Imglive'");
    target.Imglive = finder.castView(view, R.id.Imglive, "field 'Imglive'");
    view = finder.findRequiredView(source, R.id.lllive, "field 'lllive'");
    target.lllive = finder.castView(view, R.id.lllive, "field 'lllive'");
    view = finder.findRequiredView(source, R.id.Textlike, "field 'Textlike'");
    target.Textlike = finder.castView(view, R.id.Textlike, "field 'Textlike'");
    view = finder.findRequiredView(source, R.id.Imglike, "field 'Imglike'");
    target.Imglike = finder.castView(view, R.id.Imglike, "field 'Imglike'");
    view = finder.findRequiredView(source, R.id.lllike, "field 'lllike'");
    target.lllike = finder.castView(view, R.id.lllike, "field 'lllike'");
    view = finder.findRequiredView(source, R.id.viewpager_main, "field 'viewpagerMain'");
    target.viewpagerMain = finder.castView(view, R.id.viewpager_main, "field 'viewpagerMain'");
    view = finder.findRequiredView(source, R.id.user_centerbar, "field 'userCenterbar'");
    target.userCenterbar = finder.castView(view, R.id.user_centerbar, "field 'userCenterbar'");
    view = finder.findRequiredView(source, R.id.usercenter_attention, "field 'usercenterAttention'");
    target.usercenterAttention = finder.castView(view, R.id.usercenter_attention, "field 'usercenterAttention'");
    view = finder.findRequiredView(source, R.id.usercenter_fans, "field 'usercenterFans'");
    target.usercenterFans = finder.castView(view, R.id.usercenter_fans, "field 'usercenterFans'");
    view = finder.findRequiredView(source, R.id.usercenter_getlike, "field 'usercenterGetlike'");
    target.usercenterGetlike = finder.castView(view, R.id.usercenter_getlike, "field 'usercenterGetlike'");
    view = finder.findRequiredView(source, R.id.usercenter_oneimage, "field 'usercenterOneimage'");
    target.usercenterOneimage = finder.castView(view, R.id.usercenter_oneimage, "field 'usercenterOneimage'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.hor_button, "field 'horButton'");
    target.horButton = finder.castView(view, R.id.hor_button, "field 'horButton'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the views can be collected once the
   * target is done with them. The fields stay null afterwards, so code running after unbind must
   * not touch them.
   */
  @Override
  public void unbind(T target) {
    // The base binder clears the inherited fields first; the fields below are then nulled one by
    // one.
    super.unbind(target);

    target.matchName = null;
    target.matchId = null;
    target.matchAddfriend = null;
    target.matchDelete = null;
    target.matchCity = null;
    target.matchEffect = null;
    target.matchContent = null;
    target.matchXingzuo = null;
    target.matchBg = null;
    target.matchAttentionNumber = null;
    target.matchFansNumber = null;
    target.matchGetlikeNumber = null;
    target.viewPager = null;
    target.viewGroup = null;
    target.Textlive = null;
    target.Imglive = null;
    target.lllive = null;
    target.Textlike = null;
    target.Imglike = null;
    target.lllike = null;
    target.viewpagerMain = null;
    target.userCenterbar = null;
    target.usercenterAttention = null;
    target.usercenterFans = null;
    target.usercenterGetlike = null;
    target.usercenterOneimage = null;
    target.appBar = null;
    target.backButton = null;
    target.horButton = null;
  }
}
