/*
 * Connects each view field of LivemessageAdapter.ViewHolder to the matching child of a row layout,
 * and later clears those fields. bind looks up each of the thirteen views by resource id inside
 * source through the Finder, casts it to the field's declared type and stores it on target. unbind
 * sets the same thirteen fields back to null. ButterKnife.bind in the ViewHolder constructor
 * reaches this class, so bind has finished for a row before getRealView reads any of its fields.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.bq.intouchandroid.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The bound type is a type parameter limited to LivemessageAdapter.ViewHolder, so the same binder
 * also serves any subclass of that holder.
 */
public class LivemessageAdapter$ViewHolder$$ViewBinder<T extends LivemessageAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and only carries the found view until it is cast
        // and stored.
        View view;
        // findRequiredView fails at once when the id is absent from source instead of leaving the
        // field null, and the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.jz_video, "field 'jzVideo'");
        // castView converts to whatever type the target field declares, so a layout view of a
        // different class fails here, naming the field, rather than later in the adapter.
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
        // rlSquareTopicnumber is declared as a TextView in the holder, so the cast here is to
        // TextView whatever its name suggests.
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
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is cleared, so a holder kept after unbinding no longer holds
        // the row's views; the order of these assignments does not matter.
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
    }
}
