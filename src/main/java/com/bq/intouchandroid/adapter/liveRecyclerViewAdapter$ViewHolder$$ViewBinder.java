/*
 * Copies the row's ten view references into a liveRecyclerViewAdapter.ViewHolder, looking each one
 * up by resource ID in the given source and casting it to the field's declared type. bind fills
 * the fields and unbind sets the same ten fields back to null, so they always come in pairs.
 */
package com.bq.intouchandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

public class liveRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends liveRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is a required lookup, so a row layout without one of these IDs stops binding with
   * an error. The quoted text names the field that error reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup because each result is written to its
    // field right away.
    view = finder.findRequiredView(source, R.id.jz_video, "field 'jzVideo'");
    target.jzVideo = finder.castView(view, R.id.jz_video, "field 'jzVideo'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rv_image_list, "field 'rvImageList'");
    target.rvImageList = finder.castView(view, R.id.rv_image_list, "field 'rvImageList'");
    view = finder.findRequiredView(source, R.id.rl_square_topicnumber, "field 'rlSquareTopicnumber'");
    target.rlSquareTopicnumber = finder.castView(view, R.id.rl_square_topicnumber, "field 'rlSquareTopicnumber'");
    view = finder.findRequiredView(source, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    target.rlSquareTopicline = finder.castView(view, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    view = finder.findRequiredView(source, R.id.squarelist_item_nineimage, "field 'squarelistItemNineimage'");
    target.squarelistItemNineimage = finder.castView(view, R.id.squarelist_item_nineimage, "field 'squarelistItemNineimage'");
    view = finder.findRequiredView(source, R.id.square_item_bgclick, "field 'squareItemBgclick'");
    target.squareItemBgclick = finder.castView(view, R.id.square_item_bgclick, "field 'squareItemBgclick'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.mouth, "field 'mouth'");
    target.mouth = finder.castView(view, R.id.mouth, "field 'mouth'");
    view = finder.findRequiredView(source, R.id.live_message_morebutton, "field 'livemessagemorebutton'");
    target.livemessagemorebutton = finder.castView(view, R.id.live_message_morebutton, "field 'livemessagemorebutton'");
  }

  /**
   * Releases the row's view references; the holder's fields stay null until bind runs on it again.
   */
  @Override public void unbind(T target) {
    target.jzVideo = null;
    target.content = null;
    target.rvImageList = null;
    target.rlSquareTopicnumber = null;
    target.rlSquareTopicline = null;
    target.squarelistItemNineimage = null;
    target.squareItemBgclick = null;
    target.data = null;
    target.mouth = null;
    target.livemessagemorebutton = null;
  }
}
