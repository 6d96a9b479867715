/*
 * Connects InformationActivity's view fields to the views of its layout and releases them again.
 * bind lets the base binder attach the inherited views first, then looks up each of the sixteen
 * ids through the finder and casts every view to its field's declared type. unbind mirrors it: the
 * base unbind runs, then the same sixteen fields are set to null. InformationActivity calls
 * ButterKnife.bind in its onCreate, and refreshLayout is used right after that call.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.JzvdStdVolumeAfterFullscreen;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The bound type may be InformationActivity or any subclass; fields the activity inherits are left
 * to BaseActivity$$ViewBinder.
 */
public class InformationActivity$$ViewBinder<T extends InformationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first, so inherited views are attached before any of the activity's
        // own.
        super.bind(finder,target,source);
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks the
        // id, so each id below must exist in the inflated layout; castView then checks the view
        // fits the field's type.
        view = finder.findRequiredView(source, R.id.imgportrait, "field 'imgportrait'");
        target.imgportrait = finder.castView(view, R.id.imgportrait, "field 'imgportrait'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_posttime, "field 'tvPosttime'");
        target.tvPosttime = finder.castView(view, R.id.tv_posttime, "field 'tvPosttime'");
        view = finder.findRequiredView(source, R.id.tv_Effect, "field 'tvEffect'");
        target.tvEffect = finder.castView(view, R.id.tv_Effect, "field 'tvEffect'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.jz_video, "field 'jzVideo'");
        target.jzVideo = finder.castView(view, R.id.jz_video, "field 'jzVideo'");
        view = finder.findRequiredView(source, R.id.include_comment_number, "field 'includeCommentNumber'");
        target.includeCommentNumber = finder.castView(view, R.id.include_comment_number, "field 'includeCommentNumber'");
        view = finder.findRequiredView(source, R.id.include_comment_body, "field 'includeCommentBody'");
        target.includeCommentBody = finder.castView(view, R.id.include_comment_body, "field 'includeCommentBody'");
        view = finder.findRequiredView(source, R.id.rv_image_list, "field 'rvImageList'");
        target.rvImageList = finder.castView(view, R.id.rv_image_list, "field 'rvImageList'");
        view = finder.findRequiredView(source, R.id.tv_Effectname, "field 'tvEffectname'");
        target.tvEffectname = finder.castView(view, R.id.tv_Effectname, "field 'tvEffectname'");
        view = finder.findRequiredView(source, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
        target.dialogCommentEdittext = finder.castView(view, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
        view = finder.findRequiredView(source, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
        target.tvSquareIsattention = finder.castView(view, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
        view = finder.findRequiredView(source, R.id.GetLikelist, "field 'GetLikelist'");
        target.GetLikelist = finder.castView(view, R.id.GetLikelist, "field 'GetLikelist'");
        view = finder.findRequiredView(source, R.id.huifu, "field 'huifu'");
        target.huifu = finder.castView(view, R.id.huifu, "field 'huifu'");
        view = finder.findRequiredView(source, R.id.include_comment_name, "field 'includecommentname'");
        target.includecommentname = finder.castView(view, R.id.include_comment_name, "field 'includecommentname'");
        // refreshLayout must be bound here, because the activity's initRefreshLayout sets its
        // delegate right after bind returns.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are released before the activity's own, the reverse of the order in bind.
        super.unbind(target);
        // Nulling each field drops the activity's references to the views; any use of these fields
        // after unbind gets null.
        target.imgportrait = null;
        target.tvUsername = null;
        target.tvPosttime = null;
        target.tvEffect = null;
        target.content = null;
        target.jzVideo = null;
        target.includeCommentNumber = null;
        target.includeCommentBody = null;
        target.rvImageList = null;
        target.tvEffectname = null;
        target.dialogCommentEdittext = null;
        target.tvSquareIsattention = null;
        target.GetLikelist = null;
        target.huifu = null;
        target.includecommentname = null;
        target.refreshLayout = null;
    }
}
