/*
 * Looks up the four views that LoginStepstwo uses by resource id and stores each one in the
 * matching field of the target, after the base binder has handled the inherited views. unbind
 * clears the same four fields so the activity stops holding them.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.bq.intouchandroid.widget.PhoneCode;

public class LoginStepstwo$$ViewBinder<T extends LoginStepstwo> 
                  extends BaseActivity$$ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted field description when the layout lacks the id, so a
     * missing view stops binding at that point.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.phoneNumber, "field 'PhoneNumber'");
        target.PhoneNumber = finder.castView(view, R.id.phoneNumber, "field 'PhoneNumber'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.pc_1, "field 'pc_1'");
        target.pc_1 = finder.castView(view, R.id.pc_1, "field 'pc_1'");
        view = finder.findRequiredView(source, R.id.sendcode, "field 'sendcode'");
        target.sendcode = finder.castView(view, R.id.sendcode, "field 'sendcode'");
    }

    /**
     * Must mirror bind: any field bound there needs clearing here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.PhoneNumber = null;
        target.cancel = null;
        target.pc_1 = null;
        target.sendcode = null;
    }
}
