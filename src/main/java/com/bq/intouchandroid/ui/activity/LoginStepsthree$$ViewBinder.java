/*
 * Binds the seven views of the LoginStepsthree layout to the activity's fields, after the base
 * activity binder has bound its own: the two sex images, the submit text, the nickname box, the
 * next image, the date label and the date row. dataInput is cast to the AutoRelativeLayout type of
 * its field, and unbind clears the same seven fields.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginStepsthree$$ViewBinder<T extends LoginStepsthree> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup fails if the id is missing from the layout, and each cast fails if the view is
    // not of the field's type; the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.loginthree_male, "field 'LoginThreemale'");
    target.LoginThreemale = finder.castView(view, R.id.loginthree_male, "field 'LoginThreemale'");
    view = finder.findRequiredView(source, R.id.loginthree_female, "field 'Loginthreefemale'");
    target.Loginthreefemale = finder.castView(view, R.id.loginthree_female, "field 'Loginthreefemale'");
    view = finder.findRequiredView(source, R.id.loginthree_click, "field 'LoginThreeclick'");
    target.LoginThreeclick = finder.castView(view, R.id.loginthree_click, "field 'LoginThreeclick'");
    view = finder.findRequiredView(source, R.id.Loginthree_Nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.Loginthree_Nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.loginthree_next, "field 'next'");
    target.next = finder.castView(view, R.id.loginthree_next, "field 'next'");
    view = finder.findRequiredView(source, R.id.yourdate, "field 'yourdate'");
    target.yourdate = finder.castView(view, R.id.yourdate, "field 'yourdate'");
    view = finder.findRequiredView(source, R.id.data_input, "field 'dataInput'");
    target.dataInput = finder.castView(view, R.id.data_input, "field 'dataInput'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here after the base fields, so keep the two lists matching
    // when a view is added or removed.
    super.unbind(target);
    target.LoginThreemale = null;
    target.Loginthreefemale = null;
    target.LoginThreeclick = null;
    target.nickname = null;
    target.next = null;
    target.yourdate = null;
    target.dataInput = null;
  }
}
