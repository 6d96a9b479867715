/*
 * Connects BindPhoneActivity's phone and code inputs and its send-code and bind buttons to their
 * layout ids. bind runs the parent binder first, then looks up each required view, casts it to the
 * field's type and assigns it. unbind clears all four fields after the parent's unbind.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup passes a description naming its field, which findRequiredView reports if that id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.send_code_button, "field 'sendCodeButton'");
    target.sendCodeButton = finder.castView(view, R.id.send_code_button, "field 'sendCodeButton'");
    view = finder.findRequiredView(source, R.id.bind_phone_button, "field 'bindPhoneButton'");
    target.bindPhoneButton = finder.castView(view, R.id.bind_phone_button, "field 'bindPhoneButton'");
    view = finder.findRequiredView(source, R.id.input_Phone, "field 'inputPhone'");
    target.inputPhone = finder.castView(view, R.id.input_Phone, "field 'inputPhone'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.inputCode = null;
    target.sendCodeButton = null;
    target.bindPhoneButton = null;
    target.inputPhone = null;
  }
}
