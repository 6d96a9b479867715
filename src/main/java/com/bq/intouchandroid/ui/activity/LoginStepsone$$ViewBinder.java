/*
 * Wires the views of the LoginStepsone layout into the activity's @Bind fields and clears them
 * again. It extends the base activity's binder, so both the base fields and these six are handled.
 * bind looks up each id in the source and casts the view to its field's type, and unbind nulls the
 * same six fields so the activity no longer holds those views.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class LoginStepsone$$ViewBinder<T extends LoginStepsone> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first, so any fields BaseActivity binds are set before these.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails on a wrong
    // view type; the quoted field name is used in either error message.
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.loginone_next, "field 'loginoneNext'");
    target.loginoneNext = finder.castView(view, R.id.loginone_next, "field 'loginoneNext'");
    view = finder.findRequiredView(source, R.id.loginone_num, "field 'loginoneNum'");
    target.loginoneNum = finder.castView(view, R.id.loginone_num, "field 'loginoneNum'");
    view = finder.findRequiredView(source, R.id.AutherEN, "field 'autheren'");
    target.autheren = finder.castView(view, R.id.AutherEN, "field 'autheren'");
    view = finder.findRequiredView(source, R.id.AutherCn, "field 'authercn'");
    target.authercn = finder.castView(view, R.id.AutherCn, "field 'authercn'");
    view = finder.findRequiredView(source, R.id.stepsonetext, "field 'textcontent'");
    target.textcontent = finder.castView(view, R.id.stepsonetext, "field 'textcontent'");
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared before these; each field set in bind is nulled here, so a view
    // added to one method must be added to the other.
    super.unbind(target);
    target.weixin = null;
    target.loginoneNext = null;
    target.loginoneNum = null;
    target.autheren = null;
    target.authercn = null;
    target.textcontent = null;
  }
}
