/*
 * Builds the chat-list rows by pairing two parallel lists. The user entries supply name, avatar,
 * score and user id, and the conversation at the same index supplies the last message text and
 * time. Both lists must be in the same order, and the conversation list must be at least as long
 * as the user list. The row count comes from the user list alone, while each bind reads both lists
 * by position. Tapping the avatar opens that user's profile screen; tapping the row reports it to
 * the click listener, if one was set before binding.
 */
package com.bq.intouchandroid.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.EasemobMessage;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.bq.intouchandroid.util.LogUtils;
import com.bq.intouchandroid.util.StringUtils;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EasemobMessageListAdapter extends RecyclerView.Adapter<EasemobMessageListAdapter.ViewHolder> {
    /**
     * Parallel to conversationList: index i in each describes the same chat.
     */
    protected List<EasemobMessage> EasemobMessageLists = new ArrayList<>();
    protected List<EMConversation> conversationList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgportrait;
        TextView tvUsername, tvEffect, mesComment;
        TextView tvEasemessageTime;

        public ViewHolder(View itemView) {
            super(itemView);
            imgportrait = itemView.findViewById(R.id.imgportrait);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvEffect = itemView.findViewById(R.id.tv_Effect);
            tvEasemessageTime = itemView.findViewById(R.id.tv_easemessage_time);
            mesComment = itemView.findViewById(R.id.mes_comment);

        }
    }

    public EasemobMessageListAdapter(List<EasemobMessage> EasemobMessageLists, List<EMConversation> conversationList) {
        this.EasemobMessageLists = EasemobMessageLists;
        this.conversationList = conversationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_listitem_mobmessage, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        // Read by the same position as the user list, so both lists must line up entry for entry.
        EMConversation conversation = conversationList.get(position);
        vh.tvUsername.setText(EasemobMessageLists.get(position).getName());
        Glide.with(MyApp.getContext()).load(EasemobMessageLists.get(position).getPhoto()).into(vh.imgportrait);

        //头像点击事件
        vh.imgportrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile screen is started from the application context, which has no task of
                // its own, hence FLAG_ACTIVITY_NEW_TASK below.
                Intent intent = new Intent(MyApp.getContext(), UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                // The key "userid" carries the entry's user id to the profile screen.
                bundle.putString("userid", EasemobMessageLists.get(position).getUserId());
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });

        vh.tvEffect.setText("/" + EasemobMessageLists.get(position).getConsequenceScore());
        // Only conversations holding at least one message fill in the preview text and the time.
        if (conversation.getAllMsgCount() != 0) {
            //获取最后一条消息
            EMMessage lastMessage = conversation.getLastMessage();
            //会话内容
            String content = lastMessage.getBody().toString();
            LogUtils.d("消息列表" + content);
            if (content != null) {
                vh.mesComment.setText(content);
            }
            // The message timestamp is in milliseconds; it is wrapped in a Date and formatted by
            // StringUtils.getDateString.
            vh.tvEasemessageTime.setText(StringUtils.getDateString(new Date(lastMessage.getMsgTime())));
        }
        //单击事件
        if (mOnItemClickListener != null) {
            // The row listener is attached only if a listener was set before this bind; a listener
            // set later reaches only rows bound after that.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time, not taken from the
                    // bind-time argument, so it matches the row's current place in the layout.
                    int position = vh.getLayoutPosition();
                    mOnItemClickListener.onItemClick(vh.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

    }

    /**
     * 单击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the user list only.
        return EasemobMessageLists.size();
    }
}
