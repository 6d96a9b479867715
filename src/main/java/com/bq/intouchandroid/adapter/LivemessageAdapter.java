/*
 * Builds the rows of a list of Square items and forwards taps on three parts of each row to one
 * listener. getRealView reuses or inflates a row, shows the like state and counts, tags the
 * tappable parts with the row position, then picks which media area to show from the item's
 * information category and message type. For image messages the static isSelected map chooses
 * between a grid and a vertical list. onClick hands the tapped view to the
 * InnerItemOnclickListener, which must be registered before the first tap.
 */
package com.bq.intouchandroid.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.widget.AutoRecyclerlayout;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LivemessageAdapter extends ListBaseAdapter<Square> implements View.OnClickListener {
    /**
     * Keyed by row position and shared by every instance because it is static; true shows an image
     * message as a vertical list, false as a grid, and a missing key falls back to the grid.
     * Nothing in this class writes to it.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    /**
     * Receives every tap that reaches onClick; it stays null until setOnInnerItemOnClickListener
     * is called.
     */
    private InnerItemOnclickListener mListener;

    /**
     * Only delegates to the base class and adds no behaviour of its own.
     */
    @Override
    public void setData(ArrayList<Square> data) {
        super.setData(data);
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is reused only when it carries a holder in its tag; otherwise it is inflated
        // without a parent, which is the reason the lint warning is suppressed, and the holder is
        // stored as the tag for later reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_item_livemessage, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Square item = mDatas.get(position);

        // Exactly one of the two like icons is visible, chosen by isLike.
        if (item.isLike()) {
            vh.imgSquarLike.setVisibility(View.GONE);
            vh.imgSquarIslike.setVisibility(View.VISIBLE);
        } else {
            vh.imgSquarLike.setVisibility(View.VISIBLE);
            vh.imgSquarIslike.setVisibility(View.GONE);
        }
        vh.content.setText(item.getContent());
        // Concatenating with an empty string turns each count into text; passing the int directly
        // would make setText treat it as a resource id.
        vh.txSquareForwardtext.setText("" + item.getTransmitQuantity());
        vh.txSquareCommentnumber.setText("" + item.getCommentQuantity());
        vh.txSquareLikenumber.setText("" + item.getLikeQuantity());
        // The adapter itself is the click listener, and each tag holds the row position so the
        // listener can find the item through view.getTag().
        vh.imgSquarOmment.setOnClickListener(this);
        vh.imgSquarOmment.setTag(position);
        vh.squarelistItemNineimage.setOnClickListener(this);
        vh.squarelistItemNineimage.setTag(position);
        vh.rlLikeLine.setOnClickListener(this);
        vh.rlLikeLine.setTag(position);
        // Touches on the image list are passed on to squarelistItemNineimage, so a touch on the
        // images is handled by that container, and its return value decides whether the touch is
        // consumed.
        vh.rvImageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vh.squarelistItemNineimage.onTouchEvent(event);
            }
        });
        // Only the three cases below change the media area.
        switch (item.getInformationCategory()) {
            case "消息":
                if ("图片".equals(item.getMessageType())) {
                    int spancount;
                    // Column count from the number of attachments: 2 or 4 give 2 columns (4 images
                    // make a 2×2 grid), 1 gives a single column, and any other count, including 0,
                    // 3 and 5 to 9, gives 3.
                    if (item.getAttachmentInfoList().size() == 2 || item.getAttachmentInfoList().size() == 4) {
                        spancount = 2;
                    } else if (item.getAttachmentInfoList().size() == 1) {
                        spancount = 1;
                    } else {
                        spancount = 3;
                    }
                    // A grid is used when there is more than one column and the map entry for this
                    // position is false.
                    if (spancount != 1 && isSelected.containsKey(position) && !isSelected.get(position)) {
                        //九宫格
                        final GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), spancount) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        vh.rvImageList.setLayoutManager(glm_sys);
                        // The grid adapter also receives the layout manager it is shown in.
                        GradNineImageAdapter mAdapter = new GradNineImageAdapter(item.getAttachmentInfoList(), glm_sys);
                        vh.rvImageList.setItemAnimator(new DefaultItemAnimator());
                        vh.rvImageList.setAdapter(mAdapter);
                        vh.rvImageList.setVisibility(View.VISIBLE);
                        vh.jzVideo.setVisibility(View.GONE);
                        // The video and topic areas are hidden explicitly because a recycled row
                        // may still show them from another item.
                        vh.rlSquareTopicline.setVisibility(View.GONE);
                    } else if (spancount != 1 && isSelected.containsKey(position) && isSelected.get(position)) {
                        //线性布局
                        AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(), LinearLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        vh.rvImageList.setLayoutManager(autolinearmanager);
                        SquareLinearNineimageAdapter mAdapter = new SquareLinearNineimageAdapter(item.getAttachmentInfoList());
                        vh.rvImageList.setItemAnimator(new DefaultItemAnimator());
                        vh.rvImageList.setAdapter(mAdapter);
                        vh.rvImageList.setVisibility(View.VISIBLE);
                        vh.jzVideo.setVisibility(View.GONE);
                        vh.rlSquareTopicline.setVisibility(View.GONE);

                    } else {
                        //九宫格
                        final GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), spancount) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        vh.rvImageList.setLayoutManager(glm_sys);
                        GradNineImageAdapter mAdapter = new GradNineImageAdapter(item.getAttachmentInfoList(), glm_sys);
                        vh.rvImageList.setItemAnimator(new DefaultItemAnimator());
                        vh.rvImageList.setAdapter(mAdapter);
                        vh.rvImageList.setVisibility(View.VISIBLE);
                        vh.jzVideo.setVisibility(View.GONE);
                        vh.rlSquareTopicline.setVisibility(View.GONE);
                    }
                } else if ("视频".equals(item.getMessageType())) {
                    // The first attachment is used as the video source, with an empty title.
                    vh.jzVideo.setUp(item.getAttachmentInfoList().get(0), "", 0);
                    // The cover image is loaded by Glide into the player's thumbnail view.
                    Glide.with(MyApp.getContext()).load(item.getVideoCover()).into(vh.jzVideo.thumbImageView);
                    vh.jzVideo.setVisibility(View.VISIBLE);
                    vh.rvImageList.setVisibility(View.GONE);
                    vh.rlSquareTopicline.setVisibility(View.GONE);
                } else {
                    // A text message has no media: hide what a recycled row showed before.
                    vh.rvImageList.setVisibility(View.GONE);
                    vh.jzVideo.setVisibility(View.GONE);
                    vh.rlSquareTopicline.setVisibility(View.GONE);
                }
                break;
            case "话题":

                // The join count is drawn in red, then a line break and the "人已参加" text in white;
                // for example, 25 shows "25" in red on the first line.
                int jointotal = item.getJoinTotal();
                vh.rlSquareTopicnumber.setText(Html.fromHtml("<font color='#FF0000'>" + jointotal + "</font>" + "<font color='#ffffff'><br>人已参加</font>"));
                vh.rlSquareTopicline.setVisibility(View.VISIBLE);
                vh.jzVideo.setVisibility(View.GONE);
                vh.rvImageList.setVisibility(View.GONE);


                break;
            case "文章":

                // An article shows its one photo from getPhoto, wrapped in a one-element list, as
                // a one-column grid.
                GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                vh.rvImageList.setLayoutManager(glm_sys);
                ArrayList<String> imglist = new ArrayList<String>();
                imglist.add(item.getPhoto());
                GradNineImageAdapter mAdapter = new GradNineImageAdapter(imglist, glm_sys);
                vh.rvImageList.setItemAnimator(new DefaultItemAnimator());
                vh.rvImageList.setAdapter(mAdapter);
                vh.rvImageList.setVisibility(View.VISIBLE);
                vh.jzVideo.setVisibility(View.GONE);
                vh.rlSquareTopicline.setVisibility(View.GONE);

                break;
        }


        return convertView;
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;

    }

    /**
     * Forwards the tapped view unchanged; which part was tapped and its position must be read from
     * the view's id and tag.
     */
    @Override
    public void onClick(final View view) {
        mListener.itemClick(view);


    }

    public interface InnerItemOnclickListener {
        void itemClick(View view);
    }


    static class ViewHolder {
        @Bind(R.id.jz_video)
        JzvdStd jzVideo;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tx_square_commentnumber)
        TextView txSquareCommentnumber;
        @Bind(R.id.tx_square_likenumber)
        TextView txSquareLikenumber;
        @Bind(R.id.tx_square_forwardtext)
        TextView txSquareForwardtext;
        @Bind(R.id.rv_image_list)
        RecyclerView rvImageList;
        @Bind(R.id.img_squar_omment)
        ImageView imgSquarOmment;
        @Bind(R.id.rl_square_topicnumber)
        TextView rlSquareTopicnumber;
        @Bind(R.id.rl_square_topicline)
        RelativeLayout rlSquareTopicline;
        @Bind(R.id.img_squar_like)
        ImageView imgSquarLike;
        @Bind(R.id.squarelist_item_nineimage)
        AutoRelativeLayout squarelistItemNineimage;
        @Bind(R.id.img_squar_islike)
        ImageView imgSquarIslike;
        @Bind(R.id.rl_like_line)
        AutoRelativeLayout rlLikeLine;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
