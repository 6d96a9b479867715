/*
 * Wires the label-editing screen's two views for ButterKnife. bind lets the base binder attach the
 * inherited views first, then looks up the required addlabel and select_text views and casts them
 * into the target's fields. unbind clears the base fields, then nulls these two.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class LabelTitleActivity$$ViewBinder<T extends LabelTitleActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.addlabel, "field 'AddLabel'");
        target.AddLabel = finder.castView(view, R.id.addlabel, "field 'AddLabel'");
        view = finder.findRequiredView(source, R.id.select_text, "field 'selectText'");
        target.selectText = finder.castView(view, R.id.select_text, "field 'selectText'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.AddLabel = null;
        target.selectText = null;
    }
}
