/*
 * Binds the topic screen's views to the activity's fields and later releases them. bind runs the
 * parent binder first. Then, for each of ten view ids, it finds the view in source, casts it to
 * the field's type and stores it on target. unbind runs the parent's unbind and then clears those
 * same ten fields.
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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Extending the parent binder lets the inherited bindings run first, and the type parameter lets
 * one binder serve this activity or any subclass of it.
 */
public class TopicMessageActivity$$ViewBinder<T extends TopicMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent's bindings are set before any of these fields are filled.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws instead of returning null when the id is not found in source, and
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rl_topicmchoose, "field 'rlTopicmchoose'");
    // castView converts the view to the field's declared type, here RecyclerView, so a layout with
    // a different view type under this id fails at bind time.
    target.rlTopicmchoose = finder.castView(view, R.id.rl_topicmchoose, "field 'rlTopicmchoose'");
    view = finder.findRequiredView(source, R.id.tv_topicjoinnumber, "field 'tvTopicjoinnumber'");
    target.tvTopicjoinnumber = finder.castView(view, R.id.tv_topicjoinnumber, "field 'tvTopicjoinnumber'");
    view = finder.findRequiredView(source, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    target.rlSquareTopicline = finder.castView(view, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    view = finder.findRequiredView(source, R.id.tx_topic_title, "field 'txTopicTitle'");
    target.txTopicTitle = finder.castView(view, R.id.tx_topic_title, "field 'txTopicTitle'");
    view = finder.findRequiredView(source, R.id.tx_topic_titlecontent, "field 'txTopicTitlecontent'");
    target.txTopicTitlecontent = finder.castView(view, R.id.tx_topic_titlecontent, "field 'txTopicTitlecontent'");
    view = finder.findRequiredView(source, R.id.botton_topic_true, "field 'bottonTopicTrue'");
    target.bottonTopicTrue = finder.castView(view, R.id.botton_topic_true, "field 'bottonTopicTrue'");
    view = finder.findRequiredView(source, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
    target.dialogCommentEdittext = finder.castView(view, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
    view = finder.findRequiredView(source, R.id.include_comment_body, "field 'includeCommentBody'");
    target.includeCommentBody = finder.castView(view, R.id.include_comment_body, "field 'includeCommentBody'");
    view = finder.findRequiredView(source, R.id.include_comment_number, "field 'includeCommentNumber'");
    target.includeCommentNumber = finder.castView(view, R.id.include_comment_number, "field 'includeCommentNumber'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the activity's references to these views once
    // unbinding is done.
    super.unbind(target);
    target.rlTopicmchoose = null;
    target.tvTopicjoinnumber = null;
    target.rlSquareTopicline = null;
    target.txTopicTitle = null;
    target.txTopicTitlecontent = null;
    target.bottonTopicTrue = null;
    target.dialogCommentEdittext = null;
    target.includeCommentBody = null;
    target.includeCommentNumber = null;
    target.refreshLayout = null;
  }
}
