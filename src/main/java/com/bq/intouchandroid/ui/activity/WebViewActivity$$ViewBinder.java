package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.bq.intouchandroid.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class binds its own fields first; the fields below belong to this activity
        // only.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the layout has no view with this id. castView throws if the
        // view is not of the field's type. The quoted field name is used in those error messages.
        view = (View) finder.findRequiredView(source, R.id.wb_WebviewACT, "field 'wbWebviewACT'");
        target.wbWebviewACT = (WebView) finder.castView(view, R.id.wb_WebviewACT, "field 'wbWebviewACT'");
        view = (View) finder.findRequiredView(source, R.id.imgportrait, "field 'imgportrait'");
        target.imgportrait = (CircleImageView) finder.castView(view, R.id.imgportrait, "field 'imgportrait'");
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = (View) finder.findRequiredView(source, R.id.tv_posttime, "field 'tvPosttime'");
        target.tvPosttime = (TextView) finder.castView(view, R.id.tv_posttime, "field 'tvPosttime'");
        view = (View) finder.findRequiredView(source, R.id.tv_Effect, "field 'tvEffect'");
        target.tvEffect = (TextView) finder.castView(view, R.id.tv_Effect, "field 'tvEffect'");
        view = (View) finder.findRequiredView(source, R.id.tx_webview_title, "field 'txWebviewTitle'");
        target.txWebviewTitle = (TextView) finder.castView(view, R.id.tx_webview_title, "field 'txWebviewTitle'");
        view = (View) finder.findRequiredView(source, R.id.include_comment_body, "field 'includeCommentBody'");
        target.includeCommentBody = (RecyclerView) finder.castView(view, R.id.include_comment_body, "field 'includeCommentBody'");
        view = (View) finder.findRequiredView(source, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
        target.dialogCommentEdittext = (EditText) finder.castView(view, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
        view = (View) finder.findRequiredView(source, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
        target.tvSquareIsattention = (TextView) finder.castView(view, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
        view = (View) finder.findRequiredView(source, R.id.include_comment_number, "field 'includeCommentNumber'");
        target.includeCommentNumber = (TextView) finder.castView(view, R.id.include_comment_number, "field 'includeCommentNumber'");
        view = (View) finder.findRequiredView(source, R.id.ibToolbarMore, "field 'ibToolbarMore'");
        target.ibToolbarMore = (ImageButton) finder.castView(view, R.id.ibToolbarMore, "field 'ibToolbarMore'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.include_comment_name, "field 'includecommentname'");
        target.includecommentname = (AutoLinearLayout) finder.castView(view, R.id.include_comment_name, "field 'includecommentname'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every view field is null, so any code that touches these fields later gets
        // null.
        super.unbind(target);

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
