/*
 * Attaches the complaint screen's four annotated view fields to their layout views and clears them
 * on unbind. The base screen's binder runs first in each direction, so the inherited views are
 * bound before these, and released before these fields are nulled.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.bq.intouchandroid.widget.CircleImageView;

public class ComplaintPeppleActivity$$ViewBinder<T extends ComplaintPeppleActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, and castView does the same if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.complain_button, "field 'complainButton'");
        target.complainButton = finder.castView(view, R.id.complain_button, "field 'complainButton'");
        view = finder.findRequiredView(source, R.id.head_icon, "field 'headIcon'");
        target.headIcon = finder.castView(view, R.id.head_icon, "field 'headIcon'");
        view = finder.findRequiredView(source, R.id.namecontent, "field 'namecontent'");
        target.namecontent = finder.castView(view, R.id.namecontent, "field 'namecontent'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
        target.complainButton = null;
        target.headIcon = null;
        target.namecontent = null;
    }
}
