/*
 * Copies view references from an inflated square-message row into the fields of
 * RecyclerSquaremessageAdapter.ViewHolder, and clears them again. ButterKnife.bind in the holder's
 * constructor reaches bind, which looks up each resource id under the source view and casts the
 * result to the field's declared type. unbind sets every field that bind assigned back to null, so
 * the two methods must be kept in step whenever a bound field is added to or removed from the
 * holder.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

/**
 * The type parameter lets this binder serve the holder or any subclass of it; fields are assigned
 * directly, so the holder's fields must stay non-private and in this package.
 */
public class RecyclerSquaremessageAdapter$ViewHolder$$ViewBinder<T extends RecyclerSquaremessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's itemView and finder searches under it; the quoted third argument of each
   * call only names the field in the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair follows one pattern: findRequiredView throws if the id is absent from the inflated
    // layout, so a missing view fails at holder creation instead of leaving a null field; castView
    // then fails if the view's class does not match the field, such as anything other than a
    // SeekBar under R.id.timeline.
    view = finder.findRequiredView(source, R.id.imgportrait, "field 'imgportrait'");
    target.imgportrait = finder.castView(view, R.id.imgportrait, "field 'imgportrait'");
    view = finder.findRequiredView(source, R.id.jz_video, "field 'jzVideo'");
    target.jzVideo = finder.castView(view, R.id.jz_video, "field 'jzVideo'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_posttime, "field 'tvPosttime'");
    target.tvPosttime = finder.castView(view, R.id.tv_posttime, "field 'tvPosttime'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tx_square_commentnumber, "field 'txSquareCommentnumber'");
    target.txSquareCommentnumber = finder.castView(view, R.id.tx_square_commentnumber, "field 'txSquareCommentnumber'");
    view = finder.findRequiredView(source, R.id.tx_square_likenumber, "field 'txSquareLikenumber'");
    target.txSquareLikenumber = finder.castView(view, R.id.tx_square_likenumber, "field 'txSquareLikenumber'");
    view = finder.findRequiredView(source, R.id.tx_square_forwardtext, "field 'txSquareForwardtext'");
    target.txSquareForwardtext = finder.castView(view, R.id.tx_square_forwardtext, "field 'txSquareForwardtext'");
    // rvImageList only gets its reference here; its layout manager and adapter are replaced per
    // row by the adapter's onBindViewHolder.
    view = finder.findRequiredView(source, R.id.rv_image_list, "field 'rvImageList'");
    target.rvImageList = finder.castView(view, R.id.rv_image_list, "field 'rvImageList'");
    view = finder.findRequiredView(source, R.id.img_squar_omment, "field 'imgSquarOmment'");
    target.imgSquarOmment = finder.castView(view, R.id.img_squar_omment, "field 'imgSquarOmment'");
    view = finder.findRequiredView(source, R.id.rl_square_topicnumber, "field 'rlSquareTopicnumber'");
    target.rlSquareTopicnumber = finder.castView(view, R.id.rl_square_topicnumber, "field 'rlSquareTopicnumber'");
    view = finder.findRequiredView(source, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    target.rlSquareTopicline = finder.castView(view, R.id.rl_square_topicline, "field 'rlSquareTopicline'");
    view = finder.findRequiredView(source, R.id.rl_square_topiclinebg, "field 'rlSquareTopiclinebg'");
    target.rlSquareTopiclinebg = finder.castView(view, R.id.rl_square_topiclinebg, "field 'rlSquareTopiclinebg'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.tv_Effect, "field 'tvEffect'");
    target.tvEffect = finder.castView(view, R.id.tv_Effect, "field 'tvEffect'");
    view = finder.findRequiredView(source, R.id.topic_bg, "field 'topicbg'");
    target.topicbg = finder.castView(view, R.id.topic_bg, "field 'topicbg'");
    view = finder.findRequiredView(source, R.id.img_squar_like, "field 'imgSquarLike'");
    target.imgSquarLike = finder.castView(view, R.id.img_squar_like, "field 'imgSquarLike'");
    // squarelistItemNineimage is the container that receives the touches the adapter forwards from
    // rvImageList.
    view = finder.findRequiredView(source, R.id.squarelist_item_nineimage, "field 'squarelistItemNineimage'");
    target.squarelistItemNineimage = finder.castView(view, R.id.squarelist_item_nineimage, "field 'squarelistItemNineimage'");
    view = finder.findRequiredView(source, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
    target.tvSquareIsattention = finder.castView(view, R.id.tv_square_isattention, "field 'tvSquareIsattention'");
    view = finder.findRequiredView(source, R.id.img_squar_islike, "field 'imgSquarIslike'");
    target.imgSquarIslike = finder.castView(view, R.id.img_squar_islike, "field 'imgSquarIslike'");
    view = finder.findRequiredView(source, R.id.rl_like_line, "field 'rlLikeLine'");
    target.rlLikeLine = finder.castView(view, R.id.rl_like_line, "field 'rlLikeLine'");
    view = finder.findRequiredView(source, R.id.forwar_button, "field 'forwarButton'");
    target.forwarButton = finder.castView(view, R.id.forwar_button, "field 'forwarButton'");
    view = finder.findRequiredView(source, R.id.Uninterested_button, "field 'Uninterestedbutton'");
    target.Uninterestedbutton = finder.castView(view, R.id.Uninterested_button, "field 'Uninterestedbutton'");
    view = finder.findRequiredView(source, R.id.forward_name, "field 'forwardName'");
    target.forwardName = finder.castView(view, R.id.forward_name, "field 'forwardName'");
    view = finder.findRequiredView(source, R.id.forward_content, "field 'forwardContent'");
    target.forwardContent = finder.castView(view, R.id.forward_content, "field 'forwardContent'");
    view = finder.findRequiredView(source, R.id.forward_bg, "field 'forwardBg'");
    target.forwardBg = finder.castView(view, R.id.forward_bg, "field 'forwardBg'");
  }

  /**
   * After this the holder's view fields are null and must not be used until bind runs again; the
   * holder can then no longer keep the row's views reachable through them.
   */
  @Override public void unbind(T target) {
    target.imgportrait = null;
    target.jzVideo = null;
    target.tvUsername = null;
    target.tvPosttime = null;
    target.content = null;
    target.txSquareCommentnumber = null;
    target.txSquareLikenumber = null;
    target.txSquareForwardtext = null;
    target.rvImageList = null;
    target.imgSquarOmment = null;
    target.rlSquareTopicnumber = null;
    target.rlSquareTopicline = null;
    target.rlSquareTopiclinebg = null;
    target.timeline = null;
    target.tvEffect = null;
    target.topicbg = null;
    target.imgSquarLike = null;
    target.squarelistItemNineimage = null;
    target.tvSquareIsattention = null;
    target.imgSquarIslike = null;
    target.rlLikeLine = null;
    target.forwarButton = null;
    target.Uninterestedbutton = null;
    target.forwardName = null;
    target.forwardContent = null;
    target.forwardBg = null;
  }
}
