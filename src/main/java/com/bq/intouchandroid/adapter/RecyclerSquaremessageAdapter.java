/*
 * Binds a list of Square posts to feed rows, each a list_item_squaremessage layout held in a
 * ViewHolder whose views ButterKnife fills. onBindViewHolder fills the header, counters and like
 * state, then switches the media area by information category and message type between an image
 * list, a video player and a topic banner. Clickable child views carry their adapter position as a
 * tag and all route through this adapter's onClick to one InnerItemOnclickListener, registered
 * with setOnInnerItemOnClickListener before any click arrives. The static isSelected map, keyed by
 * position, picks grid or list layout for multi-image posts.
 */
package com.bq.intouchandroid.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Square;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.bq.intouchandroid.util.StringUtils;
import com.bq.intouchandroid.widget.AutoRecyclerlayout;
import com.bq.intouchandroid.widget.BackgroundTarget;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.JzvdStdVolumeAfterFullscreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerSquaremessageAdapter extends RecyclerView.Adapter<RecyclerSquaremessageAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The constructor replaces this empty list with the caller's own reference, so later changes
     * to that list show here once the adapter is notified.
     */
    private List<Square> squareList = new ArrayList<>();
    /**
     * Static, so shared by every instance of this adapter; keys are adapter positions, not item
     * ids, so an entry stays with a position if items are inserted or removed, and positions with
     * no entry fall back to the grid.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();//多图时的显示方式：true按列表显示，false按网格显示


    /**
     * Fields are package-private because the companion binder class assigns them directly by name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imgportrait)
        CircleImageView imgportrait;
        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.tv_posttime)
        TextView tvPosttime;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tx_square_commentnumber)
        TextView txSquareCommentnumber;
        @Bind(R.id.tx_square_likenumber)
        TextView txSquareLikenumber;
        @Bind(R.id.tx_square_forwardtext)
        TextView txSquareForwardtext;
        @Bind(R.id.img_squar_like)
        ImageView imgSquarLike;
        @Bind(R.id.rv_image_list)
        RecyclerView rvImageList;
        @Bind(R.id.squarelist_item_nineimage)
        AutoRelativeLayout squarelistItemNineimage;
        @Bind(R.id.tv_square_isattention)
        TextView tvSquareIsattention;
        @Bind(R.id.img_squar_islike)
        ImageView imgSquarIslike;
        @Bind(R.id.rl_like_line)
        AutoRelativeLayout rlLikeLine;
        @Bind(R.id.img_squar_omment)
        ImageView imgSquarOmment;

        @Bind(R.id.rl_square_topicnumber)
        TextView rlSquareTopicnumber;
        @Bind(R.id.rl_square_topicline)
        AutoLinearLayout rlSquareTopicline;
        @Bind(R.id.forwar_button)
        ImageView forwarButton;
        @Bind(R.id.Uninterested_button)
        ImageView Uninterestedbutton;
        @Bind(R.id.rl_square_topiclinebg)
        AutoRelativeLayout rlSquareTopiclinebg;
        @Bind(R.id.timeline)
        SeekBar timeline;
        @Bind(R.id.tv_Effect)
        TextView tvEffect;
        @Bind(R.id.jz_video)
        JzvdStdVolumeAfterFullscreen jzVideo;
        @Bind(R.id.forward_bg)
        AutoRelativeLayout forwardBg;
        @Bind(R.id.forward_name)
        TextView forwardName;
        @Bind(R.id.forward_content)
        TextView forwardContent;
        @Bind(R.id.topic_bg)
        ImageView topicbg;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here gives every holder all its views before onBindViewHolder first runs.
            ButterKnife.bind(this, itemView);


        }
    }


    public RecyclerSquaremessageAdapter(List<Square> squareList) {

        // A null list is tolerated by getItemCount, which then reports no rows.
        this.squareList = squareList;
    }


    @Override
    public RecyclerSquaremessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // root's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_squaremessage, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, int position) {
        final Square item = squareList.get(position);

        // The avatar request is made only when the photo value differs from the view's tag, and
        // the tag is reset to null first.
        if (!item.getPhoto().equals(vh.imgportrait.getTag())) {
            vh.imgportrait.setTag(null);
            //头像
            Glide.with(MyApp.getContext())
                    .load(item.getPhoto())
                    .into(vh.imgportrait);
        }
        // The timeline bar is display-only: these calls stop it taking taps, drags or focus within
        // the row.
        vh.timeline.setClickable(false);
        vh.timeline.setEnabled(false);
        vh.timeline.setSelected(false);
        vh.timeline.setFocusable(false);
        vh.tvUsername.getPaint().setFakeBoldText(true);
        vh.tvUsername.setText(item.getUserName());//用户名字
        // Shows "已关注" when the user is followed and "关注" otherwise.
        vh.tvSquareIsattention.setText(item.isAttention() ? "已关注" : "关注");//是否关注
        vh.tvPosttime.setText(StringUtils.formatSomeAgo(item.getCreateTime()));
        vh.tvEffect.setText("/"+item.getConsequenceValue().toString());//有效果
        // Exactly one of the two like icons is made visible, so a reused row never shows both or
        // keeps the previous item's state.
        if(item.isLike()){
            vh.imgSquarLike.setVisibility(View.GONE);
            vh.imgSquarIslike.setVisibility(View.VISIBLE);
        }else{
            vh.imgSquarLike.setVisibility(View.VISIBLE);
            vh.imgSquarIslike.setVisibility(View.GONE);
        }
        vh.content.setText(item.getContent());//文本内容
        // Appending "" passes a String; a numeric count given straight to setText would be read as
        // a string resource id.
        vh.txSquareForwardtext.setText(item.getTransmitQuantity() + "");//转发text
        vh.txSquareCommentnumber.setText(item.getCommentQuantity() + "");//评论text

        vh.txSquareLikenumber.setText(item.getLikeQuantity() + "");//点赞数

        vh.tvSquareIsattention.setOnClickListener(this::onClick);
        // The tag is rewritten on every bind because holders are reused at other positions; the
        // listener reads it to tell which item was tapped.
        vh.tvSquareIsattention.setTag(position);

        // A new listener per bind captures this row's item, so the profile screen receives that
        // item's user id under "userid"; FLAG_ACTIVITY_NEW_TASK is required because the start
        // comes from the application context rather than an Activity.
        vh.imgportrait.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyApp.getContext(),UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid",item.getUserId());
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);

            }

        });
        //评论
        vh.imgSquarOmment.setOnClickListener(this::onClick);
        vh.imgSquarOmment.setTag(position);
        //九宫格
        vh.squarelistItemNineimage.setOnClickListener(this::onClick);
        vh.squarelistItemNineimage.setTag(position);
        //点赞按钮
        vh.rlLikeLine.setOnClickListener(this::onClick);
        vh.rlLikeLine.setTag(position);
        //转发
        vh.forwarButton.setOnClickListener(this::onClick);
        vh.forwarButton.setTag(position);
        //不感兴趣
        vh.Uninterestedbutton.setOnClickListener(this::onClick);
        vh.Uninterestedbutton.setTag(position);
        // Touches on the image list are handed to the container's own touch handling, so a tap on
        // an image triggers the container's click listener; the returned value reports whether the
        // container consumed the event.
        vh.rvImageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vh.squarelistItemNineimage.onTouchEvent(event);

            }
        });
        // Visibility is set in both branches so a reused row never keeps another post's forward
        // panel.
        if(item.isTransmit()){
            vh.forwardBg.setVisibility(View.VISIBLE);
            vh.forwardName.setText(item.getOriginalUserName());
            vh.forwardContent.setText(item.getTransmitComment());
        }else{
            vh.forwardBg.setVisibility(View.GONE);
        }
        //根据不同的类型 显示不同的详情
        switch (item.getInformationCategory()) {
            case "消息":
                if("图片".equals(item.getMessageType())) {
                    // Column count from image count: 1 gives 1, 2 or 4 give 2 (a 2×2 grid for
                    // four), any other count gives 3; five images, for example, fill a row of 3
                    // then a row of 2.
                    int spanCount = 3;
                    if (item.getAttachmentInfoList().size() == 2||item.getAttachmentInfoList().size()==4) {
                        spanCount = 2;
                    } else if (item.getAttachmentInfoList().size() == 1) {
                        spanCount = 1;

                    } else {
                        spanCount = 3;

                    }
                    // false selects the grid, true the vertical list; a single image or a position
                    // with no entry takes the last branch. containsKey is tested first so get
                    // never returns null for a missing key, which unboxing would turn into a
                    // NullPointerException.
                    if (spanCount != 1 && isSelected.containsKey(position) && !isSelected.get(position)) {//isSelected.containsKey(position)防止出现多条数据的错误
                        GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), spanCount) {
                            // Scrolling is disabled so the inner list sizes to its content and
                            // vertical drags go to the outer feed.
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        vh.rvImageList.setLayoutManager(glm_sys);
                        final GradNineImageAdapter mAdapter = new GradNineImageAdapter(item.getAttachmentInfoList(), glm_sys);
                        vh.rvImageList.setAdapter(mAdapter);
                        vh.rvImageList.setVisibility(View.VISIBLE);
                        vh.jzVideo.setVisibility(View.GONE);
                        vh.rlSquareTopicline.setVisibility(View.GONE);
                    } else if (spanCount != 1 && isSelected.containsKey(position) && isSelected.get(position)) {//防止出现多条数据的错误
                        // Same as the grid branches but as a vertical list, one image per row,
                        // with its own scrolling likewise disabled.
                        AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(), LinearLayoutManager.VERTICAL, false){
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        vh.rvImageList.setLayoutManager(autolinearmanager);
                        final SquareLinearNineimageAdapter mAdapter = new SquareLinearNineimageAdapter(item.getAttachmentInfoList());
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
                        final GradNineImageAdapter mAdapter = new GradNineImageAdapter(item.getAttachmentInfoList(), glm_sys);
                        vh.rvImageList.setAdapter(mAdapter);
                        vh.rvImageList.setVisibility(View.VISIBLE);
                        vh.jzVideo.setVisibility(View.GONE);
                        vh.rlSquareTopicline.setVisibility(View.GONE);
                    }
                }else if("视频".equals(item.getMessageType())) {
                    // Plays the first attachment, so a video post needs at least one; on an empty
                    // list get(0) throws IndexOutOfBoundsException.
                    vh.jzVideo.setUp(item.getAttachmentInfoList().get(0), "", 0);
                    //视频封面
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
                // The banner loads only when there is at least one attachment. Otherwise the
                // background from a recycled row is cleared.
                if(item.getAttachmentInfoList()!=null&&item.getAttachmentInfoList().size()>0) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    // The image becomes the background of the topic layout, so a custom target is
                    // used instead of an ImageView; a recycled row's next load into it clears it.
                    BackgroundTarget target = new BackgroundTarget(vh.rlSquareTopiclinebg, R.color.colorPrimary);
                    Glide.with(MyApp.getContext())
                            .load(item.getAttachmentInfoList().get(0))
                            .apply(options)
                            .into(target);
                } else {
                    Glide.with(MyApp.getContext()).clear(vh.rlSquareTopiclinebg);
                }
                // For example, joinTotal 12 renders "12" in red, then a line break and "人已参加" in
                // white.
                int joinTotal = item.getJoinTotal();
                vh.rlSquareTopicnumber.setText(Html.fromHtml("<font color='#FF0000'>"+joinTotal+"</font><font color='#ffffff'>"+"<br>人已参加"+"</font>"));
                vh.rlSquareTopicline.setVisibility(View.VISIBLE);
                vh.jzVideo.setVisibility(View.GONE);
                vh.rvImageList.setVisibility(View.GONE);
                break;
            case "文章":
                // Articles use a one-column grid, so each attachment gets its own full-width row.
                GridLayoutManager glm_item = new GridLayoutManager(MyApp.getContext(), 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };


                vh.rvImageList.setLayoutManager(glm_item);
                final GradNineImageAdapter mAdapter = new GradNineImageAdapter(item.getAttachmentInfoList(), glm_item);
                vh.rvImageList.setAdapter(mAdapter);
                vh.rvImageList.setVisibility(View.VISIBLE);
                vh.jzVideo.setVisibility(View.GONE);
                vh.rlSquareTopicline.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return squareList != null ? squareList.size() : 0;
    }

    /**
     * 设置Item子View 点击监听
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        // onClick calls this listener without a null test, so it must be set before any row can be
        // tapped.
        this.mListener = listener;
    }

    public interface InnerItemOnclickListener {
        /**
         * v is the tapped child view; its id tells which control it was, and its tag holds the
         * Integer adapter position set in onBindViewHolder.
         */
        void itemClick(View v);
    }

    private InnerItemOnclickListener mListener;

    @Override
    public void onClick(View v) {
        // Every tagged child in every row arrives here through the method references set in
        // onBindViewHolder, and all are forwarded unchanged.
        mListener.itemClick(v);


    }

}
