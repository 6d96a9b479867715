/*
 * Binds the QR-code screen's views after the base binder has bound its own: it finds the image
 * view and the share button in the inflated layout, casts each and stores it in the activity's
 * field. unbind first lets the base clear its fields, then nulls these two.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class MyQRcodeActivity$$ViewBinder<T extends MyQRcodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The base binder runs first, so fields the parent class declares are set before this screen's
    // fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.QRimage, "field 'QRimage'");
    target.QRimage = finder.castView(view, R.id.QRimage, "field 'QRimage'");
    view = finder.findRequiredView(source, R.id.shar_button, "field 'sharButton'");
    target.sharButton = finder.castView(view, R.id.shar_button, "field 'sharButton'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.QRimage = null;
    target.sharButton = null;
  }
}
