/*
 * Binds the fourth login step's views for ButterKnife. After the base binder runs, bind finds the
 * next button, the picture view, the progress bar and the output text, fails if any required view
 * is absent, and casts each into the target's field. unbind clears the base fields first, then
 * nulls these four so the activity no longer holds the views.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class LoginStepsfour$$ViewBinder<T extends LoginStepsfour> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.loginfour_next, "field 'LoginFouurnext'");
        target.LoginFouurnext = finder.castView(view, R.id.loginfour_next, "field 'LoginFouurnext'");
        view = finder.findRequiredView(source, R.id.picture1, "field 'picture1'");
        target.picture1 = finder.castView(view, R.id.picture1, "field 'picture1'");
        view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.bar = finder.castView(view, R.id.bar, "field 'bar'");
        view = finder.findRequiredView(source, R.id.output_info, "field 'outputinfo'");
        target.outputinfo = finder.castView(view, R.id.output_info, "field 'outputinfo'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.LoginFouurnext = null;
        target.picture1 = null;
        target.bar = null;
        target.outputinfo = null;
    }
}
