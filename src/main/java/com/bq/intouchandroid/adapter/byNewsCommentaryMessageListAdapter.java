/*
 * Binds comment messages to rows showing the commenter's name, the creation time formatted by
 * StringUtils.formatSomeAgo, the comment text, and one name fixed for the whole adapter. The list
 * is kept by reference, so getItemCount reads its current size.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.model.data.byNewsCommentaryMessage;
import com.bq.intouchandroid.util.StringUtils;

import java.util.List;

public class byNewsCommentaryMessageListAdapter extends RecyclerView.Adapter<byNewsCommentaryMessageListAdapter.ViewHolder> {
    private List<byNewsCommentaryMessage> bynewsCommentaryMessageLists;
    private  String username;
    public byNewsCommentaryMessageListAdapter(List<byNewsCommentaryMessage> messageList,String name){
        bynewsCommentaryMessageLists = messageList;
        username=name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_dialog_bynews_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        byNewsCommentaryMessage commentaryMessage = bynewsCommentaryMessageLists.get(position);
        holder.tv_dialog_username.setText(commentaryMessage.getUserName());
        holder.tv_dialog_createtime.setText(StringUtils.formatSomeAgo(commentaryMessage.getCreationTime()));
        // Unlike the other fields, this value does not come from the message, so every row shows
        // the name given to the constructor.
        holder.huifuname.setText(username);
        holder.tv_dialog_maincomment.setText(commentaryMessage.getCommentContent());
    }

    @Override
    public int getItemCount() {
        // Changes to the shared list appear on screen only after the caller notifies the adapter.
        return bynewsCommentaryMessageLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_dialog_username;
        private TextView tv_dialog_createtime;
        private TextView tv_dialog_maincomment;
        private TextView huifuname;
        /**
         * Each text view is found once, when the row view is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_dialog_username = itemView.findViewById(R.id.tv_dialog_username);
            tv_dialog_createtime = itemView.findViewById(R.id.tv_dialog_createtime);
            tv_dialog_maincomment = itemView.findViewById(R.id.tv_dialog_maincomment);
            huifuname=itemView.findViewById(R.id.huifuname);
        }
    }

}
