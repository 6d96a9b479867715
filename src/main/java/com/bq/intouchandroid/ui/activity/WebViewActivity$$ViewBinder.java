/*
 * Connects the activity's annotated view fields to views in its layout, and lets them go again.
 * bind runs the base binder first, then looks up each view by resource id, fails if one is
 * missing, and casts it to its field's type. unbind runs the base unbind and then sets the same
 * thirteen fields back to null.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so fields declared in the base activity are set before this
        // class's own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // names the field in that error. A layout lacking any of these ids stops binding at that
        // view.
        view = finder.findRequiredView(source, R.id.wb_WebviewACT, "field 'wbWebviewACT'");
        // castView casts to the declared type of wbWebviewACT, so a view of another class under
        // this id makes the cast fail here.
        target.wbWebviewACT = finder.castView(view, R.id.wb_WebviewACT, "field 'wbWebviewACT'");
        view = finder.findRequiredView(source, R.id.imgportrait, "field 'imgportrait'");
        target.imgportrait = finder.castView(view, R.id.imgportrait, "field 'imgportrait'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_posttime, "field 'tvPosttime'");
        target.tvPosttime = finder.castView(view, R.id.tv_posttime, "field 'tvPosttime'");
        view = finder.findRequiredView(source, R.id.tv_Effect, "field 'tvEffect'");
        target.tvEffect = finder.castView(view, R.id.tv_Effect, "field 'tvEffect'");
        view = finder.findRequiredView(source, R.id.tx_webview_title, "field 'txWebviewTitle'");
        target.txWebviewTitle = finder.castView(view, R.id.tx_webview_title, "field 'txWebviewTitle'");
        view = finder.findRequiredView(source, R.id.include_comment_body, "field 'includeCommentBody'");
        target.includeCommentBody = finder.castView(view, R.id.include_comment_body, "field 'includeCommentBody'");
        view = finder.findRequiredView(source, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
        target.dialogCommentEdittext = finder.castView(view, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
        view = finder.findRequiredView(source, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
        target.tvSquareIsattention = finder.castView(view, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
        view = finder.findRequiredView(source, R.id.include_comment_number, "field 'includeCommentNumber'");
        target.includeCommentNumber = finder.castView(view, R.id.include_comment_number, "field 'includeCommentNumber'");
        view = finder.findRequiredView(source, R.id.ibToolbarMore, "field 'ibToolbarMore'");
        target.ibToolbarMore = finder.castView(view, R.id.ibToolbarMore, "field 'ibToolbarMore'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // The field keeps the all-lowercase name includecommentname. Renaming it means changing
        // this pair of lines, the description string and the matching unbind line together.
        view = finder.findRequiredView(source, R.id.include_comment_name, "field 'includecommentname'");
        target.includecommentname = finder.castView(view, R.id.include_comment_name, "field 'includecommentname'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then this class's own. After unbind the activity must not
        // read any of these fields.
        super.unbind(target);

        // Dropping each reference lets the views be collected once the layout is gone.
        target.wbWebviewACT = null;
        target.imgportrait = null;
        target.tvUsername = null;
        target.tvPosttime = null;
        target.tvEffect = null;
        target.txWebviewTitle = null;
        target.includeCommentBody = null;
        target.dialogCommentEdittext = null;
        target.tvSquareIsattention = null;
        target.includeCommentNumber = null;
        target.ibToolbarMore = null;
        target.refreshLayout = null;
        target.includecommentname = null;
    }
}
