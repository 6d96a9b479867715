/*
 * Shows one row per FocusUsers entry with its name and photo; rows are inflated from
 * list_item_likeuser and their views are found once in ViewHolder.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.FocusUsers;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 点赞人列表：横向显示点赞用户的头像和名字
 */
public class GetLikeListAdapter extends RecyclerView.Adapter<GetLikeListAdapter.ViewHolder> {
    private List<FocusUsers> focusUsersList;

    public GetLikeListAdapter(List<FocusUsers> focusUsersList) {
        // The list is kept, not copied; item count and binding both read it directly, so changes
        // show after a notify call.
        this.focusUsersList = focusUsersList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_likeuser, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // Each bind sets both name and photo, so a recycled row never keeps the previous user's
        // values; Glide loads through the application context, so the request is not tied to a
        // screen's lifecycle.
        vh.tvUsername.setText(focusUsersList.get(position).getName());
        Glide.with(MyApp.getContext()).load(focusUsersList.get(position).getPhoto()).into(vh.imgportrait);
    }

    @Override
    public int getItemCount() {
        return focusUsersList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgportrait;
        TextView tvUsername;

        public ViewHolder(View itemView) {
            super(itemView);
            imgportrait = itemView.findViewById(R.id.imgportrait);
            tvUsername = itemView.findViewById(R.id.tv_username);
        }
    }
}
