/*
 * Connects each field of SquaremessageAdapter.ViewHolder to the view with the matching id in an
 * inflated square-message row, and releases those references again. bind runs when the ViewHolder
 * constructor calls ButterKnife.bind. For every field it looks up the view by id and casts it to
 * the field's declared type. unbind sets the same thirty-nine fields back to null. Both methods
 * must stay in step with the @Bind annotations in the holder: a field added there needs a
 * find-and-cast pair in bind and a null assignment in unbind.
 */
package com.bq.intouchandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

/**
 * The type parameter lets this binder fill the holder or any subclass of it; source is the row
 * view that the holder passed to ButterKnife.bind.
 */
public class SquaremessageAdapter$ViewHolder$$ViewBinder<T extends SquaremessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is filled by the same two steps: find the view by id, using the quoted field name
   * as the label in any error, then cast it to the field's type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; it only carries each found view from the find step to
    // the cast step.
    View view;
    // findRequiredView throws, naming the quoted field, if the id is not in the row layout, so
    // every one of these ids must exist there. castView then checks the view against the field's
    // type; for example, jz_video must really be the custom video player class.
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
    // The five-image and three-image containers and their child image views are all required, even
    // though a row shows at most one of them; the adapter decides what is seen through visibility,
    // not through presence.
    view = finder.findRequiredView(source, R.id.five_image_list, "field 'fiveimagelist'");
    target.fiveimagelist = finder.castView(view, R.id.five_image_list, "field 'fiveimagelist'");
    view = finder.findRequiredView(source, R.id.three_image_list, "field 'threeimagelist'");
    target.threeimagelist = finder.castView(view, R.id.three_image_list, "field 'threeimagelist'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    view = finder.findRequiredView(source, R.id.tv_Effect, "field 'tvEffect'");
    target.tvEffect = finder.castView(view, R.id.tv_Effect, "field 'tvEffect'");
    view = finder.findRequiredView(source, R.id.topic_bg, "field 'topicbg'");
    target.topicbg = finder.castView(view, R.id.topic_bg, "field 'topicbg'");
    view = finder.findRequiredView(source, R.id.img_squar_like, "field 'imgSquarLike'");
    target.imgSquarLike = finder.castView(view, R.id.img_squar_like, "field 'imgSquarLike'");
    // This is the media area that the adapter passes to visibilityset when no single media view
    // should be shown, and the view that receives touches forwarded from the image grid.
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
    // Names such as Uninterestedbutton and five_text6 are the holder's own field names, so
    // renaming a holder field means changing both the assignment and the quoted name in its error
    // label.
    view = finder.findRequiredView(source, R.id.Uninterested_button, "field 'Uninterestedbutton'");
    target.Uninterestedbutton = finder.castView(view, R.id.Uninterested_button, "field 'Uninterestedbutton'");
    view = finder.findRequiredView(source, R.id.forward_name, "field 'forwardName'");
    target.forwardName = finder.castView(view, R.id.forward_name, "field 'forwardName'");
    view = finder.findRequiredView(source, R.id.forward_content, "field 'forwardContent'");
    target.forwardContent = finder.castView(view, R.id.forward_content, "field 'forwardContent'");
    view = finder.findRequiredView(source, R.id.forward_bg, "field 'forwardBg'");
    target.forwardBg = finder.castView(view, R.id.forward_bg, "field 'forwardBg'");
    view = finder.findRequiredView(source, R.id.five_image_1, "field 'fiveImage1'");
    target.fiveImage1 = finder.castView(view, R.id.five_image_1, "field 'fiveImage1'");
    view = finder.findRequiredView(source, R.id.five_image_2, "field 'fiveImage2'");
    target.fiveImage2 = finder.castView(view, R.id.five_image_2, "field 'fiveImage2'");
    view = finder.findRequiredView(source, R.id.five_image_3, "field 'fiveImage3'");
    target.fiveImage3 = finder.castView(view, R.id.five_image_3, "field 'fiveImage3'");
    view = finder.findRequiredView(source, R.id.five_image_4, "field 'fiveImage4'");
    target.fiveImage4 = finder.castView(view, R.id.five_image_4, "field 'fiveImage4'");
    view = finder.findRequiredView(source, R.id.five_image_5, "field 'fiveImage5'");
    target.fiveImage5 = finder.castView(view, R.id.five_image_5, "field 'fiveImage5'");
    view = finder.findRequiredView(source, R.id.five_image_6, "field 'fiveImage6'");
    target.fiveImage6 = finder.castView(view, R.id.five_image_6, "field 'fiveImage6'");
    view = finder.findRequiredView(source, R.id.five_text6, "field 'five_text6'");
    target.five_text6 = finder.castView(view, R.id.five_text6, "field 'five_text6'");
    view = finder.findRequiredView(source, R.id.three_image_1, "field 'threeImage1'");
    target.threeImage1 = finder.castView(view, R.id.three_image_1, "field 'threeImage1'");
    view = finder.findRequiredView(source, R.id.three_image_2, "field 'threeImage2'");
    target.threeImage2 = finder.castView(view, R.id.three_image_2, "field 'threeImage2'");
    view = finder.findRequiredView(source, R.id.three_image_3, "field 'threeImage3'");
    target.threeImage3 = finder.castView(view, R.id.three_image_3, "field 'threeImage3'");
    // informationType is the last lookup; if any earlier required view is missing, the method
    // stops with an exception and the remaining fields stay unassigned.
    view = finder.findRequiredView(source, R.id.informationType, "field 'informationType'");
    target.informationType = finder.castView(view, R.id.informationType, "field 'informationType'");
  }

  /**
   * Drops every view reference that bind gave the holder, so a holder kept after its row is gone
   * no longer holds on to that row's views.
   */
  @Override
  public void unbind(T target) {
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
    target.fiveimagelist = null;
    target.threeimagelist = null;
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
    target.fiveImage1 = null;
    target.fiveImage2 = null;
    target.fiveImage3 = null;
    target.fiveImage4 = null;
    target.fiveImage5 = null;
    target.fiveImage6 = null;
    target.five_text6 = null;
    target.threeImage1 = null;
    target.threeImage2 = null;
    target.threeImage3 = null;
    // After this all thirty-nine fields are null, so any code touching the holder's views before a
    // new bind would meet null references.
    target.informationType = null;
  }
}
