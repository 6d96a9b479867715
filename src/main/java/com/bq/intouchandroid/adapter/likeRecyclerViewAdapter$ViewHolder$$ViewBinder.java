/*
 * Copies the row views of likeRecyclerViewAdapter.ViewHolder into its fields. bind looks each view
 * up by resource id inside source and casts it to the field's declared type. unbind sets the same
 * 18 fields back to null. ButterKnife.bind, called from the ViewHolder constructor with the row's
 * item view, finds this class by its name and runs bind, so every id here has to exist in the row
 * layout and match the ViewHolder's @Bind annotations.
 */
package com.bq.intouchandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

/**
 * The type bound lets one binder fill a ViewHolder or any subclass of it; the ViewHolder fields
 * have package access, so they are assigned directly here.
 */
public class likeRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends com.bq.intouchandroid.adapter.likeRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern: findRequiredView throws, naming the quoted field, if
   * the id is absent from source, and castView throws the same way if the found view is not the
   * field's type, so a layout mismatch fails when the row is created instead of leaving a null
   * field for onBindViewHolder to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message; jzVideo is cast to the custom video
    // player type declared on the field.
    view = finder.findRequiredView(source, R.id.jz_video, "field 'jzVideo'");
    target.jzVideo = finder.castView(view, R.id.jz_video, "field 'jzVideo'");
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
    view = finder.findRequiredView(source, R.id.img_squar_like, "field 'imgSquarLike'");
    target.imgSquarLike = finder.castView(view, R.id.img_squar_like, "field 'imgSquarLike'");
    view = finder.findRequiredView(source, R.id.squarelist_item_nineimage, "field 'squarelistItemNineimage'");
    target.squarelistItemNineimage = finder.castView(view, R.id.squarelist_item_nineimage, "field 'squarelistItemNineimage'");
    view = finder.findRequiredView(source, R.id.img_squar_islike, "field 'imgSquarIslike'");
    target.imgSquarIslike = finder.castView(view, R.id.img_squar_islike, "field 'imgSquarIslike'");
    view = finder.findRequiredView(source, R.id.rl_like_line, "field 'rlLikeLine'");
    target.rlLikeLine = finder.castView(view, R.id.rl_like_line, "field 'rlLikeLine'");
    view = finder.findRequiredView(source, R.id.square_item_bgclick, "field 'squareItemBgclick'");
    target.squareItemBgclick = finder.castView(view, R.id.square_item_bgclick, "field 'squareItemBgclick'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.mouth, "field 'mouth'");
    target.mouth = finder.castView(view, R.id.mouth, "field 'mouth'");
    view = finder.findRequiredView(source, R.id.forwar_button, "field 'forwarButton'");
    target.forwarButton = finder.castView(view, R.id.forwar_button, "field 'forwarButton'");
    // The id live_message_morebutton goes into the field spelled livemessagemorebutton, the same
    // spelling the ViewHolder declares.
    view = finder.findRequiredView(source, R.id.live_message_morebutton, "field 'livemessagemorebutton'");
    target.livemessagemorebutton = finder.castView(view, R.id.live_message_morebutton, "field 'livemessagemorebutton'");
  }

  /**
   * Clears every reference that bind set, in the same order, so a holder kept after its row is
   * gone no longer holds those views; calling bind again restores them.
   */
  @Override public void unbind(T target) {
    target.jzVideo = null;
    target.content = null;
    target.txSquareCommentnumber = null;
    target.txSquareLikenumber = null;
    target.txSquareForwardtext = null;
    target.rvImageList = null;
    target.imgSquarOmment = null;
    target.rlSquareTopicnumber = null;
    target.rlSquareTopicline = null;
    target.imgSquarLike = null;
    target.squarelistItemNineimage = null;
    target.imgSquarIslike = null;
    target.rlLikeLine = null;
    target.squareItemBgclick = null;
    target.data = null;
    target.mouth = null;
    target.forwarButton = null;
    target.livemessagemorebutton = null;
  }
}
