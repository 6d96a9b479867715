/*
 * Feeds a RecyclerView of square posts. getItemCount and getItemViewType map positions to one post
 * row per Square plus a trailing load-more footer, or to a single empty placeholder when the list
 * is empty, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills a post row
 * from its Square, picks an image grid, a video player or a topic panel from the category and
 * message type, and tags each clickable view with the row position. Clicks go through onClick to
 * the one InnerItemOnclickListener, and changeState switches the footer between loading and
 * finished text and redraws the list.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.util.StringUtils;
import com.bq.intouchandroid.widget.AutoRecyclerlayout;
import com.bq.intouchandroid.widget.BackgroundTarget;
import com.bq.intouchandroid.widget.ButtonSpan;
import com.bq.intouchandroid.widget.ExpandTextView;
import com.bq.intouchandroid.widget.JzvdStdVolumeAfterFullscreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态适配器
 */
@SuppressWarnings("ALL")
public class likeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Replaced by the caller's list in the constructor, which holds that same reference, so the
     * caller's later edits show up after a notify call.
     */
    private List<Square> squareList = new ArrayList<>();
    private static final int HEAD_COUNT = 1;
    private static final int FOOT_COUNT = 1;
    /**
     * Read only when the footer is bound: LOADING_MORE shows the progress bar, and NO_MORE shows
     * the two lines and the end text. It starts as loading.
     */
    int footer_state = LOADING_MORE;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private static final int TYPE_HEAD = 0;
    public static final int TYPE_FOOTER = 3;
    /**
     * Static and keyed by adapter position, so one map is shared by every adapter instance and its
     * entries follow positions, not posts. A true entry switches a multi-image post to a vertical
     * list, and false or no entry keeps the grid.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    /**
     * Changes to the list must be followed by a notify call, or by changeState, before they are
     * drawn.
     */
    public likeRecyclerViewAdapter(List<Square> squareList) {
        this.squareList = squareList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder needs no field access, so an anonymous ViewHolder is enough.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_view_tab, parent, false);
            return new RecyclerView.ViewHolder(emptyView) {};
        } else if (viewType == TYPE_FOOTER) {
            // Inflated with a null parent, so the layout parameters on the footer XML's root are
            // not applied against the RecyclerView.
            View view = View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            return footViewHolder;
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_likemessage, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only post rows and the footer are filled; the empty placeholder's holder matches neither
        // class and stays as inflated.
        if (holder instanceof ViewHolder) {

            final ViewHolder vh = (ViewHolder) holder;
            // Positions index squareList directly because there is no header row; the footer sits
            // at index size and never reaches this branch.
            final Square item = squareList.get(position);
            // Exactly one of the two like icons is shown, chosen by the post's like flag.
            if (item.isLike()){
                vh.imgSquarLike.setVisibility(View.GONE);
                vh.imgSquarIslike.setVisibility(View.VISIBLE);
            }else {
                vh.imgSquarLike.setVisibility(View.VISIBLE);
                vh.imgSquarIslike.setVisibility(View.GONE);
            }

            // The day label is getSubString(8,2,…) of createTime followed by one backslash, which
            // is what the "\\" literal holds.
            vh.data.setText(StringUtils.getSubString(8,2,item.getCreateTime())+ "\\");
            // The month label uses getSubString(5,2,…) when getSubString(5,1,…) is "1", and
            // getSubString(6,1,…) otherwise; 月 is appended in both cases.
            if ("1".equals(StringUtils.getSubString(5,1,item.getCreateTime()))){
                vh.mouth.setText(StringUtils.getSubString(5,2,item.getCreateTime())+ "月");
            }else{
                vh.mouth.setText( StringUtils.getSubString(6,1,item.getCreateTime())+ "月");
            }

            // The position tag is how the listener learns which post was clicked, since onClick
            // passes on only the view.
            vh.content.setTag(position);
            vh.content.setOnClickListener(this::onClick);
            vh.content.setMaxShowLines(5);
            vh.content.setMyText(item.getContent());
            // A click on one of the text's spans is turned into a click on the text view itself,
            // so it also reaches onClick with the position tag set above.
            vh.content.setOnAllSpanClickListener(new ButtonSpan.OnAllSpanClickListener() {
                @Override
                public void onClick(View v) {
                    vh.content.performClick();
                }
            });

            // The empty-string prefix makes setText get a String; an int argument would be read as
            // a resource id.
            vh.txSquareForwardtext.setText("" + item.getTransmitQuantity());
            vh.txSquareCommentnumber.setText("" + item.getCommentQuantity());
            vh.txSquareLikenumber.setText("" + item.getLikeQuantity());

            vh.imgSquarOmment.setOnClickListener(this::onClick);
            vh.imgSquarOmment.setTag(position);
            vh.squarelistItemNineimage.setOnClickListener(this::onClick);
            vh.squarelistItemNineimage.setTag(position);
            vh.squareItemBgclick.setOnClickListener(this::onClick);
            vh.squareItemBgclick.setTag(position);
            vh.rlLikeLine.setOnClickListener(this::onClick);
            vh.rlLikeLine.setTag(position);
            vh.forwarButton.setOnClickListener(this::onClick);
            vh.forwarButton.setTag(position);
            // Touches on the nested image list are passed to the item container's onTouchEvent,
            // whose click listener is set above, so tapping the images acts as tapping that
            // container. The return value tells the list whether the container used the event.
            vh.rvImageList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return vh.squarelistItemNineimage.onTouchEvent(event);
                }
            });

            // A category other than the three cases leaves the media views as the recycled row
            // last had them.
            switch (item.getInformationCategory()) {
                case "消息":
                    if ("图片".equals(item.getMessageType())) {
                        // The column count comes from the number of attachments: 2 or 4 give two
                        // columns, 1 gives one, and any other count, 0 and 3 included, gives
                        // three. For example, 5 images lay out as a row of 3 and a row of 2.
                        int spanCount = 1;
                        if (item.getAttachmentInfoList().size() == 2 || item.getAttachmentInfoList().size() == 4) {
                            spanCount = 2;
                        } else if (item.getAttachmentInfoList().size() == 1) {
                        } else {
                            spanCount = 3;
                        }
                        // A one-column post always takes the last branch. For other posts only an
                        // isSelected entry of true picks the vertical list; false or no entry
                        // gives the same grid as the last branch.
                        if (spanCount != 1
                                && isSelected.containsKey(position)
                                && !(isSelected.get(position))) {
                            // Vertical scrolling is turned off so drags are not consumed by the
                            // nested grid and the outer list handles them.
                            GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), spanCount) {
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
                        } else if (spanCount != 1
                                && isSelected.containsKey(position)
                                && (isSelected.get(position))) {
                            // A new layout manager and adapter are built on every bind, so a
                            // recycled row shows only the current post's attachments.
                            AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(),
                                    LinearLayout.VERTICAL, false) {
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
                            GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), spanCount) {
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
                        // The first attachment is used as the video source, so
                        // a video post needs at least one attachment.
                        vh.jzVideo.setUp(item.getAttachmentInfoList().get(0), "", 0);
                        // The cover is loaded into the player's thumbnail view, which stays as the
                        // preview until playback starts.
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
                    // Only the first attachment becomes the panel background, center-cropped; the
                    // colour passed to the target is given along with it.
                    if (item.getAttachmentInfoList() != null && item.getAttachmentInfoList().size() > 0) {
                        RequestOptions options = new RequestOptions().centerCrop();
                        // A target on the topic panel: a recycled row's next load into it clears it.
                        BackgroundTarget target = new BackgroundTarget(vh.rlSquareTopicline, R.color.jingxuan);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(0)).apply(options).into(target);
                    } else {
                        Glide.with(MyApp.getContext()).clear(vh.rlSquareTopicline);
                    }
                    int joinTotal = item.getJoinTotal();
                    // The join count is drawn in red, with the white label on the line below
                    // through the <br> in the HTML.
                    vh.rlSquareTopicnumber.setText(Html.fromHtml("<font color='#FF0000'>"+joinTotal+"</font><font color='#ffffff'><br>" +
                            "人已参加</font>"));
                    vh.rlSquareTopicline.setVisibility(View.VISIBLE);
                    vh.jzVideo.setVisibility(View.GONE);
                    vh.rvImageList.setVisibility(View.GONE);
                    break;
                case "文章":
                    // An article always uses a one-column grid of its attachments, whatever their
                    // count or isSelected entry.
                    GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), 1) {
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
                    break;
            }
        }else if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            if (position == 0){
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            }
            // The footer content depends only on footer_state, so changeState is the way to switch
            // it; a value other than the two constants leaves the views unchanged.
            switch (footer_state) {
                case LOADING_MORE:
                    footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_line1.setVisibility(View.GONE);
                    footViewHolder.tv_line2.setVisibility(View.GONE);
                    footViewHolder.tv_state.setText("正在加载...");
                    break;
                case NO_MORE:
                    footViewHolder.mProgressBar.setVisibility(View.GONE);
                    footViewHolder.tv_line1.setVisibility(View.VISIBLE);
                    footViewHolder.tv_line2.setVisibility(View.VISIBLE);
                    footViewHolder.tv_state.setText("没有更多了");
                    break;
            }
        }
    }

    private class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up its four views by id once, when the holder is created, so each bind only changes
     * visibility and text.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder{
        private ProgressBar mProgressBar;  //加载更多进度条
        private  TextView tv_state,tv_line1,tv_line2;  //提示文字
        public FootViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressbar);
            tv_state = itemView.findViewById(R.id.foot_view_item_tv);
            tv_line1 = itemView.findViewById(R.id.tv_line1);
            tv_line2 = itemView.findViewById(R.id.tv_line2);
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.jz_video)
        JzvdStdVolumeAfterFullscreen jzVideo;
        @Bind(R.id.content)
        ExpandTextView content;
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
        @Bind(R.id.square_item_bgclick)
        AutoLinearLayout squareItemBgclick;
        @Bind(R.id.data)
        TextView data;
        @Bind(R.id.mouth)
        TextView mouth;
        @Bind(R.id.forwar_button)
        ImageView forwarButton;
        @Bind(R.id.live_message_morebutton)
        ImageView livemessagemorebutton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the footer, so the new state appears on the
     * next layout pass.
     */
    public void changeState(int state) {
        this.footer_state = state;
        notifyDataSetChanged();
    }

    /**
     * Holds a single receiver for all row clicks; setting a new one replaces the old one.
     */
    private InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener = listener;
    }

    /**
     * Each click calls mListener directly, so setOnInnerItemOnClickListener has to be called
     * before the first click on a bound row.
     */
    @Override
    public void onClick(View v) {
        mListener.itemClick(v);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (squareList.size() == 0){
            return 1;
        }else{
            return squareList != null?squareList.size() + 1 :0 ;
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (squareList.size()==0){
            return VIEW_TYPE_EMPTY;
        }else if (position+1 == getItemCount()){
            return TYPE_FOOTER;
        }else{
            return VIEW_TYPE_ITEM;
        }
    }
}
