/*
 * Binds comment entries to rows inflated from comment_dialog_item, each showing the author, a
 * relative creation time, like count, content and avatar, plus a nested RecyclerView that lists
 * that comment's replies through its own byNewsCommentaryMessageListAdapter. There are two
 * separate callbacks: OnItemClickListener for taps on a whole row, and InnerItemOnclickListener
 * for taps on the like area. The adapter itself receives like-area taps as a View.OnClickListener
 * and forwards them, with the row index stored in the tapped view's tag. Both listener fields are
 * read at bind or click time, so they should be set before rows are bound or tapped.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;
import com.bq.intouchandroid.util.StringUtils;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.RecycleViewDividerNobottom;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentAdapter.ViewHolder> implements View.OnClickListener {
    private List<newsCommentaryMessageList> newsCommentaryMessageLists;
    /**
     * Holds only the reply adapter created by the most recent bind; each bind replaces it.
     */
    private byNewsCommentaryMessageListAdapter byNewsAdapter;
    public NewsCommentAdapter(List<newsCommentaryMessageList> commentList) {
        newsCommentaryMessageLists = commentList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_dialog_username;
        private TextView tv_dialog_createtime;
        private TextView tv_dialog_maincomment;
        private TextView tv_dialog_likenumbers;
        private CircleImageView img_dialog_headimage;
        private RecyclerView rl_comment_replymessage;
        private ImageView img_dialog_like;
        private ImageView img_squar_islike;
        private AutoRelativeLayout rl_like_line;
        private View linegary;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dialog_username = itemView.findViewById(R.id.tv_dialog_username);
            tv_dialog_createtime = itemView.findViewById(R.id.tv_dialog_createtime);
            tv_dialog_maincomment = itemView.findViewById(R.id.tv_dialog_maincomment);
            tv_dialog_likenumbers = itemView.findViewById(R.id.tv_dialog_likenumbers);
            tv_dialog_username = itemView.findViewById(R.id.tv_dialog_username);
            img_dialog_headimage = itemView.findViewById(R.id.img_dialog_headimage);
            rl_comment_replymessage = itemView.findViewById(R.id.rl_comment_replymessage);
            img_dialog_like = itemView.findViewById(R.id.img_dialog_like);
            img_squar_islike = itemView.findViewById(R.id.img_squar_islike);
            rl_like_line = itemView.findViewById(R.id.rl_like_line);
            linegary = itemView.findViewById(R.id.linegary);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_dialog_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        newsCommentaryMessageList commentitem=newsCommentaryMessageLists.get(position);
        holder.tv_dialog_username.setText(commentitem.getUserName());
        holder.tv_dialog_createtime.setText(StringUtils.formatSomeAgo(commentitem.getCreationTime()));
        // Concatenation makes the count a CharSequence, so the text overload of setText is used
        // rather than the one that takes a resource id.
        holder.tv_dialog_likenumbers.setText(commentitem.getLikeQuantity()+"");
        holder.tv_dialog_maincomment.setText(commentitem.getCommentContent());
        Glide.with(MyApp.getContext()).load(commentitem.getPhoto()).into(holder.img_dialog_headimage);
        // Both icons are set on every bind because holders are reused, and leaving one untouched
        // would keep the like state of the comment the holder showed before.
        if (commentitem.isLike()){
            holder.img_dialog_like.setVisibility(View.GONE);
            holder.img_squar_islike.setVisibility(View.VISIBLE);
        }else {
            holder.img_dialog_like.setVisibility(View.VISIBLE);
            holder.img_squar_islike.setVisibility(View.GONE);
        }

        // The grey line under the comment appears only when the comment has at least one reply.
        if (newsCommentaryMessageLists.get(position).getByNewsCommentaryMessageList().size()>0){
            holder.linegary.setVisibility(View.VISIBLE);
        }else {
            holder.linegary.setVisibility(View.GONE);
        }
        // The reply list gets a fresh vertical layout manager and adapter on each bind, built from
        // this comment's replies and the comment author's name, so a recycled holder never shows
        // another comment's replies.
        holder.rl_comment_replymessage.setLayoutManager(new LinearLayoutManager(MyApp.getContext(),LinearLayoutManager.VERTICAL,false));
        byNewsAdapter = new byNewsCommentaryMessageListAdapter(newsCommentaryMessageLists.get(position).getByNewsCommentaryMessageList(),newsCommentaryMessageLists.get(position).getUserName());
        holder.rl_comment_replymessage.setItemAnimator(new DefaultItemAnimator());
        holder.rl_comment_replymessage.setAdapter(byNewsAdapter);
        // The divider is added once per holder: a recycled holder already has it.
        if (holder.rl_comment_replymessage.getItemDecorationCount() == 0) {
            holder.rl_comment_replymessage.addItemDecoration(new RecycleViewDividerNobottom(MyApp.getContext(), LinearLayoutManager.VERTICAL,1, MyApp.getContext().getResources().getColor(R.color.linegray)));
        }
        holder.rl_like_line.setOnClickListener(this::onClick);
        // The tag carries the bound position as an Integer so the inner listener can tell which
        // row's like area was tapped; it is rewritten on each bind.
        holder.rl_like_line.setTag(position);
        if (mOnItemClickListener != null) {

            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when the tap happens, not taken from the bind argument,
                    // so it stays correct after rows above are inserted or removed.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return newsCommentaryMessageLists.size();
    }




    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    //setter方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private InnerItemOnclickListener mListener;
    @Override
    public void onClick(View view) {
        // Forwards like-area taps to the listener given through setOnInnerItemOnClickListener,
        // passing the view so its tag identifies the row.
        mListener.itemClick(view);

    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }
    /**
     * Lets the owner handle taps on the like area separately from taps on the whole row.
     */
    public interface InnerItemOnclickListener{
        public void itemClick(View v);}

}
