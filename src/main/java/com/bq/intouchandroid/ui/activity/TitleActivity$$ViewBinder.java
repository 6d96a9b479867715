/*
 * ButterKnife binder for TitleActivity. It runs the base binder first, then finds the two required
 * Switch views by id, casts them and assigns them to BeSearchedButton and openPushButton. unbind
 * calls the base unbind and then clears both fields, so the activity does not keep the views after
 * unbinding.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class TitleActivity$$ViewBinder<T extends TitleActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, naming the field in its message, if the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.BeSearched_button, "field 'BeSearchedButton'");
        target.BeSearchedButton = finder.castView(view, R.id.BeSearched_button, "field 'BeSearchedButton'");
        view = finder.findRequiredView(source, R.id.open_push_button, "field 'openPushButton'");
        target.openPushButton = finder.castView(view, R.id.open_push_button, "field 'openPushButton'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.BeSearchedButton = null;
        target.openPushButton = null;
    }
}
