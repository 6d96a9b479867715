/*
 * Fills the rows of a list of Square posts, deciding for each row which avatar, counters, labels
 * and media layout to show, and routes taps back out. getRealView reuses the ViewHolder stored on
 * a recycled row, writes the Square at that position into it, then picks the media block from the
 * post's category and message type. visibilityset hides the other media containers, so a recycled
 * row shows only the current post's media. Most clickable views carry the row position as their
 * tag and send clicks through this adapter's onClick to one InnerItemOnclickListener. The avatar,
 * image and long-press handlers act directly instead: they open the user page, open the image
 * preview or copy the text.
 */
package com.bq.intouchandroid.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.bq.intouchandroid.util.UIUtils;
import com.bq.intouchandroid.widget.BackgroundTarget;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.ExpandableTextView;
import com.bq.intouchandroid.widget.JzvdStdVolumeAfterFullscreen;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener itself so one listener object can be given to many row views;
 * the view's tag tells which row was hit.
 */
public class SquaremessageAdapter extends ListBaseAdapter<Square> implements View.OnClickListener{

    /**
     * Replaced with a new empty list every time setData runs.
     */
    private List<View> viewlist;
    /**
     * Static, so one map is shared by every instance of this adapter and outlives any single list.
     */
    public static HashMap<Integer,Boolean> isSelected = new HashMap<>();

    /**
     * Hands the new posts to the base adapter first, then resets viewlist.
     */
    @Override
    public void setData(ArrayList<Square> data) {
        super.setData(data);
        viewlist= new ArrayList<>();
    }



    /**
     * Called for each visible position; it always rewrites the labels, counters, listeners and
     * tags it sets, because a recycled row still shows whatever the previous post put there.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View getRealView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row is reused only if it carries a holder as its tag; otherwise the row
        // layout is inflated with no parent, and a new holder is bound and stored as the tag for
        // later reuse.
        if ((convertView != null) && (convertView.getTag() != null)) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(viewGroup.getContext()).inflate(R.layout.list_item_squaremessage, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The post at this position; the anonymous listeners below capture item and holder, so
        // each callback acts on the post that was bound when it was set.
        final Square item = mDatas.get(i);
        /*头像*/
        if (item.getPhoto().equals(holder.imgportrait.getTag())) {
        } else {
            // The tag is cleared and Glide loads the photo URL into the avatar view, which
            // replaces a recycled row's previous avatar.
            holder.imgportrait.setTag(null);
            Glide.with(MyApp.getContext()).load(item.getPhoto())
                    .into(holder.imgportrait);
        }

        // The SeekBar is made non-clickable, disabled, unselected and non-focusable so that it
        // only displays a value and cannot be dragged.
        holder.timeline.setClickable(false);
        holder.timeline.setEnabled(false);
        holder.timeline.setSelected(false);
        holder.timeline.setFocusable(false);
        // Fake bold is set on the paint rather than through a typeface, so the name draws bold
        // whatever font the view uses.
        holder.tvUsername.getPaint().setFakeBoldText(true);
        /*昵称*/
        holder.tvUsername.setText(item.getUserName());

        // The follow label is chosen from isAttention on every bind, so a recycled row never keeps
        // another post's follow state.
        holder.tvSquareIsattention.setText(item.isAttention() ? "已关注" : "关注");
        /*时间*/
        holder.tvPosttime.setText(StringUtils.formatSomeAgo(item.getCreateTime()));
        /*影响值*/
        holder.tvEffect.setText("/" + item.getConsequenceValue().toString());
        //type 0 不显示 ； 1 热门 2：精选 3：广告
        switch (item.getInformationType()) {
            case "0":
                holder.informationType.setVisibility(View.GONE);
                break;
            case "1":
                holder.informationType.setVisibility(View.VISIBLE);
                holder.informationType.setText("热门");
                holder.informationType
                        .setTextColor(MyApp.getContext().getResources().getColor(R.color.remen));
                break;
            case "2":
                holder.informationType.setVisibility(View.VISIBLE);
                holder.informationType.setText("精选");
                holder.informationType
                        .setTextColor(MyApp.getContext().getResources().getColor(R.color.jingxuan));
                break;
            case "3":
                holder.informationType.setVisibility(View.VISIBLE);
                holder.informationType.setText("广告");
                holder.informationType
                        .setTextColor(MyApp.getContext().getResources().getColor(R.color.blue));
                break;
        }

        // Exactly one of the two like icons is visible at a time: the filled one when the post is
        // liked, the plain one otherwise.
        if (item.isLike()) {
            holder.imgSquarLike.setVisibility(View.GONE);
            holder.imgSquarIslike.setVisibility(View.VISIBLE);
        } else {
            holder.imgSquarLike.setVisibility(View.VISIBLE);
            holder.imgSquarIslike.setVisibility(View.GONE);
        }
        /*文本正文*/
        holder.content.setTag(i);
        // Tapping the text is reported as an item click; the position in the tag tells the
        // listener which post it was.
        holder.content.setOnClickListener(this);
        holder.content.setText(item.getContent());
        // Returning true consumes the long press, so copying the text does not also fire the click
        // listener set just above.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {   //获得系统剪贴板
                ClipboardManager cm = (ClipboardManager)MyApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                //设置要复制的内容
                cm.setText(holder.content.getText().toString());
                UIUtils.showToast("已复制到剪切板，快去粘贴吧");
                return true;
            }
        });
        /*转发数量*/
        holder.txSquareForwardtext.setText("" + item.getTransmitQuantity());
        /*评论数量*/
        holder.txSquareCommentnumber.setText("" + item.getCommentQuantity());
        /*点亮数量*/
        holder.txSquareLikenumber.setText("" + item.getLikeQuantity());
        /*关注*/
        holder.tvSquareIsattention.setOnClickListener(this);
        // The tag is set on every bind because a recycled view still holds the position of the row
        // it was last bound to.
        holder.tvSquareIsattention.setTag(i);
        /*跳转个人中心*/
        holder.imgportrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user's id goes into the extras under the key "userid" for the user-center
                // screen.
                Intent intent = new Intent(MyApp.getContext(), UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid",item.getUserId());
                intent.putExtras(bundle);
                // The activity is started from the application context rather than an activity,
                // and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });
        /*评论*/
        holder.imgSquarOmment.setOnClickListener(this);
        holder.imgSquarOmment.setTag(i);
        /*图集和视频*/
        holder.squarelistItemNineimage.setOnClickListener(this);
        holder.squarelistItemNineimage.setTag(i);
        /*点亮*/
        holder.rlLikeLine.setOnClickListener(this);
        holder.rlLikeLine.setTag(i);
        /*转发*/
        holder.forwarButton.setOnClickListener(this);
        holder.forwarButton.setTag(i);
        /*不感兴趣*/
        holder.Uninterestedbutton.setOnClickListener(this);
        holder.Uninterestedbutton.setTag(i);

        /*点击图片打开预览*/
        holder.fiveImage1.setOnClickListener(new View.OnClickListener() {
            // Each image view opens the preview at its own index in the whole attachment list: the
            // five-image views map to indexes 0 to 4 and the three-image views to 0 to 2.
            @Override
            public void onClick(View view) {
                switchimage(0,item.getAttachmentInfoList());
            }
        });
        holder.fiveImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchimage(1,item.getAttachmentInfoList());
            }
        });
        holder.fiveImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchimage(2,item.getAttachmentInfoList());
            }
        });
        holder.fiveImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchimage(3,item.getAttachmentInfoList());
            }
        });
        holder.fiveImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchimage(4,item.getAttachmentInfoList());
            }
        });
        holder.threeImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchimage(0,item.getAttachmentInfoList());
            }
        });
        holder.threeImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchimage(1,item.getAttachmentInfoList());
            }
        });
        holder.threeImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchimage(2,item.getAttachmentInfoList());
            }
        });

        // Touches on the image grid go to the media area's onTouchEvent, and its result is
        // returned as the grid's. A tap on the grid can therefore trigger the media area's click,
        // which this adapter reports as an item click.
        holder.rvImageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.squarelistItemNineimage.onTouchEvent(event);
            }
        });
        /*被转发的内容*/
        if (item.isTransmit()) {
            // The forwarded block is shown with the original author and the forward comment. It is
            // hidden otherwise, so a recycled row does not keep the previous post's forwarded
            // block.
            holder.forwardBg.setVisibility(View.VISIBLE);
            holder.forwardName.setText(item.getOriginalUserName());
            holder.forwardContent.setText(item.getTransmitComment());
        } else {
            holder.forwardBg.setVisibility(View.GONE);
        }
        /*加载数据分类：消息、话题、文章*/

        switch (item.getInformationCategory()) {
            case "消息":
                // Pictures and a video show in the media area; any other message type hides it.
                if ("图片".equals(item.getMessageType())) {//加载图片
                    // Center-crop fills each fixed image view and trims the overflow.
                    RequestOptions options = new RequestOptions().centerCrop();
                    // Attachment count picks the layout. With 1, 2 or 4 images a grid is used, 3
                    // use the three-image views, and 5 or more use the five-image views. With 0
                    // the else branch shows the media area with every media view hidden.
                    if (item.getAttachmentInfoList().size() == 1 || item.getAttachmentInfoList().size() == 2
                            || item.getAttachmentInfoList().size() == 4) {
                        // One image gets a single column; two images give one row of two, and four
                        // give a 2 by 2 grid.
                        int spanCount = item.getAttachmentInfoList().size() == 1 ? 1 : 2;
                        // A new layout manager and a new grid adapter are built on every bind, so
                        // a recycled row never keeps the previous post's grid.
                        GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), spanCount) {
                            @Override
                            public boolean canScrollVertically() {
                                //禁止RecyclerView自身纵向滚动
                                return false;
                            }
                        };
                        holder.rvImageList.setLayoutManager(glm_sys);
                        // The grid adapter receives both the attachment URLs and the layout
                        // manager it is laid out with.
                        GradNineImageAdapter mAdapter = new GradNineImageAdapter(item.getAttachmentInfoList(), glm_sys);
                        holder.rvImageList.setAdapter(mAdapter);
                        visibilityset(holder, holder.rvImageList);
                    } else if (item.getAttachmentInfoList().size() == 3) {
                        // Exactly three URLs exist here, so indexes 0 to 2 are all present.
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(0))
                                .apply(options)
                                .into(holder.threeImage1);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(1))
                                .apply(options)
                                .into(holder.threeImage2);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(2))
                                .apply(options)
                                .into(holder.threeImage3);
                        visibilityset(holder, holder.threeimagelist);
                    } else if (item.getAttachmentInfoList().size() > 4) {
                        // A sixth view and a count label appear only beyond five images. With 8
                        // attachments, images 0 to 4 load into the five views, and the sixth view
                        // and the label "+8" are shown. With exactly 5 both are hidden.
                        if (item.getAttachmentInfoList().size() > 5) {
                            holder.five_text6.setVisibility(View.VISIBLE);
                            holder.fiveImage6.setVisibility(View.VISIBLE);
                        } else {
                            holder.five_text6.setVisibility(View.GONE);
                            holder.fiveImage6.setVisibility(View.GONE);
                        }
                        // The label shows the total attachment count, not the number left over.
                        holder.five_text6.setText("+" + item.getAttachmentInfoList().size());

                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(0))
                                .apply(options)
                                .into(holder.fiveImage1);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(1))
                                .apply(options)
                                .into(holder.fiveImage2);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(2))
                                .apply(options)
                                .into(holder.fiveImage3);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(3))
                                .apply(options)
                                .into(holder.fiveImage4);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(4))
                                .apply(options)
                                .into(holder.fiveImage5);
                        visibilityset(holder, holder.fiveimagelist);
                    } else {
                        // No images at all: hide what a recycled row showed before.
                        visibilityset(holder, holder.squarelistItemNineimage);
                    }
                } else if ("视频".equals(item.getMessageType())) {//加载视频
                    // The player is set up only when there is at least one attachment, and then
                    // with the first one; the cover image still loads either way.
                    if (item.getAttachmentInfoList().size() > 0) {
                        holder.jzVideo
                                .setUp(item.getAttachmentInfoList().get(0), "", 0);
                    }
                    // The cover goes into the player's thumbnail view, which the player shows
                    // before playback.
                    Glide.with(MyApp.getContext()).load(item.getVideoCover())
                            .into(holder.jzVideo.thumbImageView);
                    // Only the player stays visible; the grid and the image layouts from a
                    // recycled row are hidden.
                    visibilityset(holder, holder.jzVideo);
                } else {
                    // A text message has no media: hide what a recycled row showed before.
                    visibilityset(holder, holder.squarelistItemNineimage);
                }
                break;
            case "话题":
                // A null list and an empty list are treated alike here; only the first attachment
                // is used, as the banner.
                if (item.getAttachmentInfoList() != null && item.getAttachmentInfoList().size() > 0) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    // A custom target is needed because the first attachment becomes the
                    // background of a layout, not the content of an ImageView; a recycled row's
                    // next load into it clears it.
                    BackgroundTarget target = new BackgroundTarget(holder.rlSquareTopiclinebg, R.color.colorPrimary);
                    Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(0))
                            .apply(options)
                            .into(target);
                } else {
                    // No banner: a recycled row's banner, or its load still under way, is cleared.
                    Glide.with(MyApp.getContext()).clear(holder.rlSquareTopiclinebg);
                }
                // Html.fromHtml turns the markup into coloured text. With joinTotal 12, the count
                // 12 shows in red and the label follows in white on the next line.
                int joinTotal = item.getJoinTotal();
                holder.rlSquareTopicnumber.setText(Html.fromHtml(
                        "<font color='#FF0000'>" + joinTotal + "</font><font color='#ffffff'><br>人已参加</font>"));
                // Topic rows show only the topic block among the media containers.
                visibilityset(holder, holder.rlSquareTopicline);
                break;
            case "文章":
                // Articles always use a single-column grid that cannot scroll and lists all
                // attachments in order, with no split by count.
                GridLayoutManager glm_sys = new GridLayoutManager(MyApp.getContext(), 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.rvImageList.setLayoutManager(glm_sys);
                GradNineImageAdapter mAdapter = new GradNineImageAdapter(item.getAttachmentInfoList(),
                        glm_sys);
                holder.rvImageList.setAdapter(mAdapter);
                visibilityset(holder, holder.rvImageList);
                break;
            // Categories other than the three above leave the media visibility exactly as the
            // recycled row had it.
            default:
                break;
        }
        // The same view, now holding its holder as tag, is handed back to the list for display.
        return convertView;
    }
    /**
     * Holds the views of one row, found once when the holder is built and then reused for every
     * post the row shows.
     */
    static
    class ViewHolder {

        @Bind(R.id.imgportrait) CircleImageView imgportrait;
        @Bind(R.id.jz_video) JzvdStdVolumeAfterFullscreen jzVideo;
        @Bind(R.id.tv_username) TextView tvUsername;
        @Bind(R.id.tv_posttime) TextView tvPosttime;
        @Bind(R.id.content) ExpandableTextView content;
        @Bind(R.id.tx_square_commentnumber) TextView txSquareCommentnumber;
        @Bind(R.id.tx_square_likenumber) TextView txSquareLikenumber;
        @Bind(R.id.tx_square_forwardtext) TextView txSquareForwardtext;
        @Bind(R.id.rv_image_list) RecyclerView rvImageList;
        @Bind(R.id.img_squar_omment) ImageView imgSquarOmment;
        @Bind(R.id.rl_square_topicnumber) TextView rlSquareTopicnumber;
        @Bind(R.id.rl_square_topicline) AutoLinearLayout rlSquareTopicline;
        @Bind(R.id.rl_square_topiclinebg) AutoRelativeLayout rlSquareTopiclinebg;
        @Bind(R.id.five_image_list) AutoRelativeLayout fiveimagelist;
        @Bind(R.id.three_image_list) AutoRelativeLayout threeimagelist;
        @Bind(R.id.timeline) SeekBar timeline;
        @Bind(R.id.tv_Effect) TextView tvEffect;
        @Bind(R.id.topic_bg) ImageView topicbg;
        @Bind(R.id.img_squar_like) ImageView imgSquarLike;
        @Bind(R.id.squarelist_item_nineimage) AutoRelativeLayout squarelistItemNineimage;
        @Bind(R.id.tv_square_isattention) TextView tvSquareIsattention;
        @Bind(R.id.img_squar_islike) ImageView imgSquarIslike;
        @Bind(R.id.rl_like_line) AutoRelativeLayout rlLikeLine;
        @Bind(R.id.forwar_button) ImageView forwarButton;
        @Bind(R.id.Uninterested_button) ImageView Uninterestedbutton;
        @Bind(R.id.forward_name) TextView forwardName;
        @Bind(R.id.forward_content) TextView forwardContent;
        @Bind(R.id.forward_bg) AutoRelativeLayout forwardBg;
        @Bind(R.id.five_image_1) ImageView fiveImage1;
        @Bind(R.id.five_image_2) ImageView fiveImage2;
        @Bind(R.id.five_image_3) ImageView fiveImage3;
        @Bind(R.id.five_image_4) ImageView fiveImage4;
        @Bind(R.id.five_image_5) ImageView fiveImage5;
        @Bind(R.id.five_image_6) ImageView fiveImage6;
        @Bind(R.id.five_text6) TextView five_text6;
        @Bind(R.id.three_image_1) ImageView threeImage1;
        @Bind(R.id.three_image_2) ImageView threeImage2;
        @Bind(R.id.three_image_3) ImageView threeImage3;
        @Bind(R.id.informationType) TextView informationType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * The single callback through which the list's owner learns of taps on tagged row views.
     */
    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    /**
     * Receives every click that reaches onClick; it must be set before the list can be tapped.
     */
    private InnerItemOnclickListener mListener;

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    /**
     * Passes the tapped view on unchanged; the receiver reads the view's id and its tag, the row
     * position, to tell what was tapped and for which post.
     */
    @Override
    public void onClick(View view) {
        mListener.itemClick(view);
    }

    /**
     * Shows exactly one media view: the grid, the five-image layout, the player, the topic block
     * and the three-image layout are hidden first, then the given view is shown. Hiding first
     * matters when the given view is one of those five. Given the outer media area, the area stays
     * visible with all five hidden.
     */
    private void visibilityset(ViewHolder viewHolder, View view) {
        viewHolder.rvImageList.setVisibility(View.GONE);
        viewHolder.fiveimagelist.setVisibility(View.GONE);
        viewHolder.jzVideo.setVisibility(View.GONE);
        viewHolder.rlSquareTopicline.setVisibility(View.GONE);
        viewHolder.threeimagelist.setVisibility(View.GONE);
        // This runs last, so it overrides the GONE set above when the view is one of the five.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one preview entry per attachment URL and opens the preview at index i; i comes from
     * the image view that was tapped.
     */
    private void switchimage(int i, List<String> stringList){
        ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
        // The list is new and therefore already empty, so this call leaves it unchanged.
        mThumbViewInfoList.clear();
        //数据源
        for (int x = 0; x < stringList.size(); x++) {
            // Each entry gets an empty Rect, so no on-screen thumbnail position is passed to the
            // preview.
            Rect bounds = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(stringList.get(x));
            thumbViewInfo.setBounds(bounds);
            mThumbViewInfoList.add(thumbViewInfo);
        }
        // The preview is started from the first activity in MyApp.activities, and the set of
        // entries, the starting index and the indicator type come from the calls chained below.
        GPreviewBuilder.from(MyApp.activities.get(0))
                .to(GPreviewActivity.class)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(i)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }
}
