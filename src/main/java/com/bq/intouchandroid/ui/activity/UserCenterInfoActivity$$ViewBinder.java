package com.bq.intouchandroid.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserCenterInfoActivity$$ViewBinder<T extends com.bq.intouchandroid.ui.activity.UserCenterInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id. Every id bound here must therefore exist in activity_user_center_info.
    view = (View) finder.findRequiredView(source, R.id.match_name, "field 'matchName'");
    // castView checks that the found view matches the field's type. A layout widget of another
    // type fails here and names the field.
    target.matchName = (TextView) finder.castView(view, R.id.match_name, "field 'matchName'");
    view = (View) finder.findRequiredView(source, R.id.match_id, "field 'matchId'");
    target.matchId = (TextView) finder.castView(view, R.id.match_id, "field 'matchId'");
    view = (View) finder.findRequiredView(source, R.id.match_addfriend, "field 'matchAddfriend'");
    target.matchAddfriend = (TextView) finder.castView(view, R.id.match_addfriend, "field 'matchAddfriend'");
    view = (View) finder.findRequiredView(source, R.id.match_delete, "field 'matchDelete'");
    target.matchDelete = (ImageView) finder.castView(view, R.id.match_delete, "field 'matchDelete'");
    view = (View) finder.findRequiredView(source, R.id.match_city, "field 'matchCity'");
    target.matchCity = (TextView) finder.castView(view, R.id.match_city, "field 'matchCity'");
    view = (View) finder.findRequiredView(source, R.id.match_effect, "field 'matchEffect'");
    target.matchEffect = (TextView) finder.castView(view, R.id.match_effect, "field 'matchEffect'");
    view = (View) finder.findRequiredView(source, R.id.match_content, "field 'matchContent'");
    target.matchContent = (TextView) finder.castView(view, R.id.match_content, "field 'matchContent'");
    view = (View) finder.findRequiredView(source, R.id.match_xingzuo, "field 'matchXingzuo'");
    target.matchXingzuo = (ImageView) finder.castView(view, R.id.match_xingzuo, "field 'matchXingzuo'");
    view = (View) finder.findRequiredView(source, R.id.match_bg, "field 'matchBg'");
    target.matchBg = (AutoRelativeLayout) finder.castView(view, R.id.match_bg, "field 'matchBg'");
    view = (View) finder.findRequiredView(source, R.id.match_attention_number, "field 'matchAttentionNumber'");
    target.matchAttentionNumber = (TextView) finder.castView(view, R.id.match_attention_number, "field 'matchAttentionNumber'");
    view = (View) finder.findRequiredView(source, R.id.match_fans_number, "field 'matchFansNumber'");
    target.matchFansNumber = (TextView) finder.castView(view, R.id.match_fans_number, "field 'matchFansNumber'");
    view = (View) finder.findRequiredView(source, R.id.match_getlike_number, "field 'matchGetlikeNumber'");
    target.matchGetlikeNumber = (TextView) finder.castView(view, R.id.match_getlike_number, "field 'matchGetlikeNumber'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = (ViewGroup) finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = (View) finder.findRequiredView(source, R.id.Textlive, "field 'Textlive'");
    target.Textlive = (TextView) finder.castView(view, R.id.Textlive, "field 'Textlive'");
    view = (View) finder.findRequiredView(source, R.id.Imglive, "field 'Imglive'");
    target.Imglive = (ImageView) finder.castView(view, R.id.Imglive, "field 'Imglive'");
    view = (View) finder.findRequiredView(source, R.id.lllive, "field 'lllive'");
    target.lllive = (AutoLinearLayout) finder.castView(view, R.id.lllive, "field 'lllive'");
    view = (View) finder.findRequiredView(source, R.id.Textlike, "field 'Textlike'");
    target.Textlike = (TextView) finder.castView(view, R.id.Textlike, "field 'Textlike'");
    view = (View) finder.findRequiredView(source, R.id.Imglike, "field 'Imglike'");
    target.Imglike = (ImageView) finder.castView(view, R.id.Imglike, "field 'Imglike'");
    view = (View) finder.findRequiredView(source, R.id.lllike, "field 'lllike'");
    target.lllike = (AutoLinearLayout) finder.castView(view, R.id.lllike, "field 'lllike'");
    view = (View) finder.findRequiredView(source, R.id.viewpager_main, "field 'viewpagerMain'");
    target.viewpagerMain = (ViewPager) finder.castView(view, R.id.viewpager_main, "field 'viewpagerMain'");
    // userCenterbar is bound here and measured in initData, so it must already be bound by the
    // time initData runs.
    view = (View) finder.findRequiredView(source, R.id.user_centerbar, "field 'userCenterbar'");
    target.userCenterbar = (LinearLayout) finder.castView(view, R.id.user_centerbar, "field 'userCenterbar'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_attention, "field 'usercenterAttention'");
    target.usercenterAttention = (AutoRelativeLayout) finder.castView(view, R.id.usercenter_attention, "field 'usercenterAttention'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_fans, "field 'usercenterFans'");
    target.usercenterFans = (AutoRelativeLayout) finder.castView(view, R.id.usercenter_fans, "field 'usercenterFans'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_getlike, "field 'usercenterGetlike'");
    target.usercenterGetlike = (AutoRelativeLayout) finder.castView(view, R.id.usercenter_getlike, "field 'usercenterGetlike'");
    view = (View) finder.findRequiredView(source, R.id.usercenter_oneimage, "field 'usercenterOneimage'");
    target.usercenterOneimage = (ImageView) finder.castView(view, R.id.usercenter_oneimage, "field 'usercenterOneimage'");
    view = (View) finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.appBar, "field 'appBar'");
    view = (View) finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.backButton = (ImageView) finder.castView(view, R.id.back_button, "field 'backButton'");
    view = (View) finder.findRequiredView(source, R.id.hor_button, "field 'horButton'");
    target.horButton = (ImageView) finder.castView(view, R.id.hor_button, "field 'horButton'");
  }

  @Override
  public void unbind(T target) {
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
