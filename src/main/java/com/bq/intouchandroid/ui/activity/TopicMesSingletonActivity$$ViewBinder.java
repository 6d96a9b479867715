/*
 * Binds the activity's view fields to the views found by resource id, and clears them again on
 * unbind. bind first lets the base activity binder fill its own fields. It then looks up each id
 * on source through the finder and casts the view to the field's declared type before assigning it
 * to target. unbind works the same way: the base class clears its fields first, then every field
 * set in bind is set to null. bind must run before the activity touches these fields, and nothing
 * may use them after unbind.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

/**
 * The type parameter is the concrete activity, so each assignment writes the activity's
 * package-private fields directly; those fields cannot be private for this to compile.
 */
public class TopicMesSingletonActivity$$ViewBinder<T extends com.bq.intouchandroid.ui.activity.TopicMesSingletonActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required: if any of the eighteen ids is absent from source, the finder
   * throws with the quoted field description, so the layout must contain them all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared on the base activity are bound before this
    // activity's own fields.
    super.bind(finder, target, source);

    // One local is reused for each lookup; it only carries the found view into the cast on the
    // following line.
    View view;
    view = finder.findRequiredView(source, R.id.tx_topic_title, "field 'txTopicTitle'");
    target.txTopicTitle = finder.castView(view, R.id.tx_topic_title, "field 'txTopicTitle'");
    view = finder.findRequiredView(source, R.id.tx_topic_titlecontent, "field 'txTopicTitlecontent'");
    target.txTopicTitlecontent = finder.castView(view, R.id.tx_topic_titlecontent, "field 'txTopicTitlecontent'");
    view = finder.findRequiredView(source, R.id.topic_votenum1, "field 'topicVotenum1'");
    target.topicVotenum1 = finder.castView(view, R.id.topic_votenum1, "field 'topicVotenum1'");
    view = finder.findRequiredView(source, R.id.topic_votenum2, "field 'topicVotenum2'");
    target.topicVotenum2 = finder.castView(view, R.id.topic_votenum2, "field 'topicVotenum2'");
    // castView checks the view against the field's type, here a SeekBar, so a different widget
    // class at this id fails during bind instead of at first use.
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.tx_topic_choose1, "field 'txTopicChoose1'");
    target.txTopicChoose1 = finder.castView(view, R.id.tx_topic_choose1, "field 'txTopicChoose1'");
    view = finder.findRequiredView(source, R.id.tx_topic_choose2, "field 'txTopicChoose2'");
    target.txTopicChoose2 = finder.castView(view, R.id.tx_topic_choose2, "field 'txTopicChoose2'");
    view = finder.findRequiredView(source, R.id.botton_topic_choose1, "field 'bottonTopicChoose1'");
    target.bottonTopicChoose1 = finder.castView(view, R.id.botton_topic_choose1, "field 'bottonTopicChoose1'");
    view = finder.findRequiredView(source, R.id.botton_topic_choose2, "field 'bottonTopicChoose2'");
    target.bottonTopicChoose2 = finder.castView(view, R.id.botton_topic_choose2, "field 'bottonTopicChoose2'");
    view = finder.findRequiredView(source, R.id.rl_square_topicnumber, "field 'rlSquareTopicnumber'");
    target.rlSquareTopicnumber = finder.castView(view, R.id.rl_square_topicnumber, "field 'rlSquareTopicnumber'");
    view = finder.findRequiredView(source, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    target.rlSquareTopicline = finder.castView(view, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    view = finder.findRequiredView(source, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
    target.dialogCommentEdittext = finder.castView(view, R.id.dialog_comment_edittext, "field 'dialogCommentEdittext'");
    // This field is a RecyclerView; the activity attaches its layout manager and adapter to it
    // after binding.
    view = finder.findRequiredView(source, R.id.include_comment_body, "field 'includeCommentBody'");
    target.includeCommentBody = finder.castView(view, R.id.include_comment_body, "field 'includeCommentBody'");
    view = finder.findRequiredView(source, R.id.include_comment_number, "field 'includeCommentNumber'");
    target.includeCommentNumber = finder.castView(view, R.id.include_comment_number, "field 'includeCommentNumber'");
    view = finder.findRequiredView(source, R.id.question_text, "field 'questionText'");
    target.questionText = finder.castView(view, R.id.question_text, "field 'questionText'");
    view = finder.findRequiredView(source, R.id.choose1_note, "field 'choose1Note'");
    target.choose1Note = finder.castView(view, R.id.choose1_note, "field 'choose1Note'");
    view = finder.findRequiredView(source, R.id.choose2_note, "field 'choose2Note'");
    target.choose2Note = finder.castView(view, R.id.choose2_note, "field 'choose2Note'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * The base fields are cleared before this class's fields; the order mirrors bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // After these assignments every bound field is null, so the activity must not read any view
    // field once unbind has run.
    target.txTopicTitle = null;
    target.txTopicTitlecontent = null;
    target.topicVotenum1 = null;
    target.topicVotenum2 = null;
    target.timeline = null;
    target.txTopicChoose1 = null;
    target.txTopicChoose2 = null;
    target.bottonTopicChoose1 = null;
    target.bottonTopicChoose2 = null;
    target.rlSquareTopicnumber = null;
    target.rlSquareTopicline = null;
    target.dialogCommentEdittext = null;
    target.includeCommentBody = null;
    target.includeCommentNumber = null;
    target.questionText = null;
    target.choose1Note = null;
    target.choose2Note = null;
    target.refreshLayout = null;
  }
}
