/*
 * Binds MyCommentActivity's comment list and its empty-state layout by resource id, on top of the
 * views the base binder handles. unbind clears both fields.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> 
                  extends BaseActivity$$ViewBinder<T> {

    /**
     * Each castView names the target type explicitly, RecyclerView or AutoRelativeLayout, matching
     * the field it fills.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rl_mycomment, "field 'rlMycomment'");
        target.rlMycomment = finder.<RecyclerView>castView(view, R.id.rl_mycomment, "field 'rlMycomment'");
        view = finder.findRequiredView(source, R.id.lack_background, "field 'lackBackground'");
        target.lackBackground = finder.<AutoRelativeLayout>castView(view, R.id.lack_background, "field 'lackBackground'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.rlMycomment = null;
        target.lackBackground = null;
    }
}
