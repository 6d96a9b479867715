/*
 * Shows a list of comments in a RecyclerView, one row per MyCommentary with the commenter's name,
 * portrait, a picture, a label pair chosen by comment type and the comment text. onBindViewHolder
 * fills a row, wires a portrait tap that opens UserCenterInfoActivity for that commenter, and
 * wires a row tap to the OnItemClickListener when one is set. Because the row listener is attached
 * during binding, setOnItemClickListener must be called before rows are bound for them to respond.
 */
package com.bq.intouchandroid.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.MyCommentary;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {
    private ArrayList<MyCommentary> commentaryList;

    public MyCommentAdapter(ArrayList<MyCommentary> commentaryList) {
        this.commentaryList = commentaryList;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_listitem_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        vh.tvUsername.setText(commentaryList.get(position).getUserName());
        // Two images per row: the commenter's portrait and the picture of the item commented on,
        // both loaded by Glide with the application context.
        Glide.with(MyApp.getContext()).load(commentaryList.get(position).getPhoto()).into(vh.imgportrait);
        Glide.with(MyApp.getContext()).load(commentaryList.get(position).getInformationPic()).into(vh.mycommentimage);
        // Comment types 1 to 4 choose the verb and its object; for example, type 2 shows "回复"
        // followed by "你的消息". Any other value leaves both texts untouched.
        switch (commentaryList.get(position).getCommentType()) {
            case 1:
                vh.tv_Effectname.setText("评论");
                vh.tvEffect.setText("你的作品");
                break;
            case 2:
                vh.tv_Effectname.setText("回复");
                vh.tvEffect.setText("你的消息");
                break;
            case 3:
                vh.tv_Effectname.setText("评论");
                vh.tvEffect.setText("别人的作品");
                break;
            case 4:
                vh.tv_Effectname.setText("回复");
                vh.tvEffect.setText("别人的评论");
                break;

        }
        // The portrait tap opens the commenter's profile, passing the user id under "userid"; the
        // new task flag is needed because the activity is started from the application context.
        vh.imgportrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getContext(), UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid", commentaryList.get(position).getUserID());
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });
        vh.mesComment.setText(commentaryList.get(position).getCommentContent());
        // Rows bound while no listener is set get no row click handler at all.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than taken from the
                    // bind-time parameter, so it matches the row's current place in the layout.
                    int position = vh.getLayoutPosition();
                    mOnItemClickListener.onItemClick(vh.itemView, position);
                }
            });



        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Applies only to rows bound after this call.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called, which is the case onBindViewHolder checks.
     */
    private OnItemClickListener mOnItemClickListener;

    //获取数据的数量
    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, which is kept by
        // reference.
        return commentaryList.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgportrait;
        TextView tvUsername;
        TextView tv_Effectname;
        TextView tvEffect;
        TextView tvSquareIsattention;
        TextView mesComment;
        ImageView mycommentimage;
        /**
         * All seven views are looked up once here, so binding only sets their content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgportrait = itemView.findViewById(R.id.imgportrait);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tv_Effectname = itemView.findViewById(R.id.tv_Effectname);
            tvEffect = itemView.findViewById(R.id.tv_Effect);
            tvSquareIsattention = itemView.findViewById(R.id.tv_square_isattention);
            mesComment = itemView.findViewById(R.id.mes_comment);
            mycommentimage = itemView.findViewById(R.id.mycomment_image);

        }
    }


}
