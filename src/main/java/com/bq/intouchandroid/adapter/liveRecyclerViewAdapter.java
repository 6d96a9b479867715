/*
 * Feeds a RecyclerView with one row per Square plus a trailing footer, or a single empty-view row
 * when the list is empty. getItemCount and getItemViewType pick the row kind by position,
 * onCreateViewHolder inflates its layout, and onBindViewHolder fills rows, choosing the media area
 * from each item's category and message type. Row clicks reach this adapter's onClick, which hands
 * the position-tagged view to the registered InnerItemOnclickListener. The static isSelected map,
 * shared by every instance, switches multi-image rows between grid and single column; changeState
 * sets the footer state and rebinds everything.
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
 * The adapter is its own click listener for the views it tags in onBindViewHolder.
 */
public class liveRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The constructor replaces this default with the caller's list.
     */
    private List<Square> squareList = new ArrayList<>();

    /**
     * Footer states; changeState stores one of them in footer_state, which LOADING_MORE starts as.
     */
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    int footer_state = LOADING_MORE;

    /**
     * View type values returned by getItemViewType; VIEW_TYPE_ITEM is never compared directly,
     * because any type other than empty or footer falls through to the item layout.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // An empty list yields exactly one row of this type, held by an anonymous holder with no
        // fields to bind.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view_tab, viewGroup, false);
            return new RecyclerView.ViewHolder(emptyView) {
            };
        } else if (viewType == TYPE_FOOTER) {
            // The footer is inflated with a null root, unlike the other two layouts, so no parent
            // is given for its layout parameters.
            View view = View.inflate(viewGroup.getContext(), R.layout.recycler_load_more_layout, null);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            return footViewHolder;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_livemessage, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Only item rows read squareList; the empty row binds nothing.
        if (holder instanceof liveRecyclerViewAdapter.ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            final Square item = squareList.get(position);
            // The day and month labels come from fixed character offsets of the creation time
            // string via StringUtils.getSubString.
            vh.data.setText(StringUtils.getSubString(8, 2, item.getCreateTime()) + "\\");
            // The month label uses the two-character form getSubString(5, 2, ...) when
            // getSubString(5, 1, ...) equals "1", otherwise only the one-character form
            // getSubString(6, 1, ...).
            if ("1".equals(StringUtils.getSubString(5, 1, item.getCreateTime()))) {

                vh.mouth.setText(StringUtils.getSubString(5, 2, item.getCreateTime()) + "月");
            } else {
                vh.mouth.setText(StringUtils.getSubString(6, 1, item.getCreateTime()) + "月");
            }
            // Long text is limited to five shown lines, and a click on the text's span is turned
            // into a click on the text view itself.
            vh.content.setMaxShowLines(5);
            vh.content.setMyText(item.getContent());
            vh.content.setOnAllSpanClickListener(new ButtonSpan.OnAllSpanClickListener() {
                @Override
                public void onClick(View widget) {
                    vh.content.performClick();
                }
            });

            // The more button appears only on the current user's own items, so MyApp.userinfo and
            // its id must be set before any item row is bound.
            if (MyApp.userinfo.getId().equals(item.getUserId())) {
                vh.livemessagemorebutton.setVisibility(View.VISIBLE);
                vh.livemessagemorebutton.setOnClickListener(this);
                vh.livemessagemorebutton.setTag(position);
            } else {
                vh.livemessagemorebutton.setVisibility(View.GONE);
            }
            // The position tag lets the InnerItemOnclickListener tell which item was clicked; the
            // tags are set on every bind, so a recycled row carries its new position.
            vh.squarelistItemNineimage.setOnClickListener(this);
            vh.squarelistItemNineimage.setTag(position);
            vh.squareItemBgclick.setOnClickListener(this);
            vh.squareItemBgclick.setTag(position);

            // Touches on the image list are forwarded to the item layout, and the return value
            // reports whether that layout handled them.
            vh.rvImageList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // 当点击的位置没有图片时传递给父布局（点击区域为加载的图片矩形框，非图片区域在父布局点击）
                    return vh.squarelistItemNineimage.onTouchEvent(event);
                }
            });

            // Attachment display depends on the information category
            switch (item.getInformationCategory()) {
                case "消息":
                    if ("图片".equals(item.getMessageType())) {
                        // 控制单列表和网格布局的效果
                        int spanCount; // 单列表或网格列数

                        // Column count from the attachment count: 2 or 4 images give 2 columns, 1
                        // image gives 1, any other count (3, 5 to 9, or 0) gives 3. The list must
                        // not be null here.
                        if (item.getAttachmentInfoList().size() == 2 || item.getAttachmentInfoList().size() == 4) {
                            spanCount = 2;
                        } else if (item.getAttachmentInfoList().size() == 1) {
                            spanCount = 1;
                        } else {
                            spanCount = 3;
                        }

                        // An entry in isSelected only matters for multi-column rows; a stored
                        // false and a missing entry both end in the same grid as the last branch.
                        if (spanCount > 1 && isSelected.containsKey(position) && !isSelected.get(position)) {
                            // Vertical scrolling is disabled on every layout manager here, so the
                            // nested image list reports it cannot scroll vertically and vertical
                            // drags are left to the outer list.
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
                        } else if (spanCount > 1 && isSelected.containsKey(position) && isSelected.get(position)) {
                            spanCount = 1;
                            // spanCount was set to 1 just above, so this layout always uses one
                            // column.
                            AutoRecyclerlayout autolinearmanager = new AutoRecyclerlayout(MyApp.getContext(), spanCount, false) {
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
                            // Reached for single images and for positions with no isSelected
                            // entry; for example, 4 images with no entry give a 2-column grid.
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
                        // A video message must carry at least one attachment, or this throws.
                        vh.jzVideo.setUp(item.getAttachmentInfoList().get(0), "", 0);

                        // The cover image is loaded into the player's thumbnail view, separately
                        // from the video source passed to setUp.
                        Glide.with(MyApp.getContext())
                                .load(item.getVideoCover())
                                .into(vh.jzVideo.thumbImageView);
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
                case "文章":
                    // Article rows always show their attachments in one column, whatever their
                    // number.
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
                case "话题":
                    // The topic background uses only the first attachment; a null or empty list
                    // clears any image the recycled panel still shows.
                    if (item.getAttachmentInfoList() != null && item.getAttachmentInfoList().size() > 0) {
                        RequestOptions options = new RequestOptions();
                        options.centerCrop();

                        // A target on the topic panel: a recycled row's next load into it clears it.
                        BackgroundTarget target = new BackgroundTarget(vh.rlSquareTopicline, R.color.jingxuan);
                        Glide.with(MyApp.getContext()).load(item.getAttachmentInfoList().get(0)).apply(options).into(target);
                    } else {
                        Glide.with(MyApp.getContext()).clear(vh.rlSquareTopicline);
                    }
                    int joinTotal = item.getJoinTotal();

                    // Renders the join count in red with a line break before the white suffix
                    // text.
                    vh.rlSquareTopicnumber.setText(Html.fromHtml("<font color='#FF0000'>" + joinTotal + "</font>" + "<font color='#ffffff'>" + "<br>" + "人已参加</font>"));
                    vh.rlSquareTopicline.setVisibility(View.VISIBLE);
                    vh.jzVideo.setVisibility(View.GONE);
                    vh.rvImageList.setVisibility(View.GONE);
                    break;
            }
        } else if (holder instanceof liveRecyclerViewAdapter.FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;

            // Both branches of the switch below overwrite these settings, so they only remain when
            // footer_state is neither known value.
            if (position == 0) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            }

            // Any other footer_state value leaves the footer views as they were.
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

    /**
     * The new state reaches the footer through notifyDataSetChanged, which rebinds every row, item
     * rows included.
     */
    public void changeState(int state) {
        footer_state = state;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any tagged view is clicked, because onClick calls it without a check.
     */
    private liveRecyclerViewAdapter.InnerItemOnclickListener mListener;

    public void setOnInnerItemOnClickListener(liveRecyclerViewAdapter.InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }

    /**
     * The same handler serves the more button, the image block and the row background; the
     * listener tells them apart by the view it receives and reads the position from its tag.
     */
    @Override
    public void onClick(View v) {
        mListener.itemClick(v);
    }

    /**
     * The list is kept by reference, so callers that change it must notify the adapter themselves.
     */
    public liveRecyclerViewAdapter(List<Square> squareList) {
        this.squareList = squareList;
    }

    /**
     * Per position: true shows the images as a single column, false as a grid.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    /**
     * Binding the annotated fields relies on each field's type matching the view found under its
     * ID.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.jz_video)
        JzvdStdVolumeAfterFullscreen jzVideo;
        @Bind(R.id.content)
        ExpandTextView content;
        @Bind(R.id.rv_image_list)
        RecyclerView rvImageList;
        @Bind(R.id.rl_square_topicnumber)
        TextView rlSquareTopicnumber;
        @Bind(R.id.rl_square_topicline)
        RelativeLayout rlSquareTopicline;

        @Bind(R.id.squarelist_item_nineimage)
        AutoRelativeLayout squarelistItemNineimage;

        @Bind(R.id.square_item_bgclick)
        com.zhy.autolayout.AutoLinearLayout squareItemBgclick;
        @Bind(R.id.data)
        TextView data;
        @Bind(R.id.mouth)
        TextView mouth;

        @Bind(R.id.live_message_morebutton)
        ImageView livemessagemorebutton;

        /**
         * The binder class for this holder fills the annotated fields from the inflated row.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The empty list still reports one row, the empty view; otherwise the count is items plus
        // one footer, e.g. 3 items give 4 rows.
        if (squareList.size() == 0)
            return 1;
        return squareList != null ? squareList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (squareList.size() == 0)
            return VIEW_TYPE_EMPTY;
        // The last position is the footer: with 3 items, position 3 is the footer and positions 0
        // to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Static, so it keeps no reference to an adapter and looks up its views by ID itself.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;
        private TextView tv_state;
        private TextView tv_line1;
        private TextView tv_line2;

        /**
         * These IDs must exist in the footer layout, because onBindViewHolder uses all four views
         * without null checks.
         */
        public FootViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressbar);
            tv_state = itemView.findViewById(R.id.foot_view_item_tv);
            tv_line1 = itemView.findViewById(R.id.tv_line1);
            tv_line2 = itemView.findViewById(R.id.tv_line2);
        }
    }

}
