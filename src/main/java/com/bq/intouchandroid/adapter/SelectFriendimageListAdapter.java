/*
 * Shows each photo URL in the given list as a circular image inflated from
 * list_item_selectfriend_image.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 已选好友的头像横条：每项一个圆形头像（列表里是好友头像地址）
 */
public class SelectFriendimageListAdapter extends RecyclerView.Adapter<SelectFriendimageListAdapter.ViewHolder> {

    private final ArrayList<String> mPhotoList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView select_friend_image;

        public ViewHolder(View itemView) {
            super(itemView);
            select_friend_image = itemView.findViewById(R.id.select_friend_image);
        }
    }

    public SelectFriendimageListAdapter(ArrayList<String> mPhotoList) {
        // The list is kept, not copied, so added or removed photos appear once the caller notifies
        // the adapter.
        this.mPhotoList = mPhotoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_selectfriend_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind starts a fresh Glide load into the recycled image, replacing any earlier
        // request on it.
        Glide.with(holder.itemView.getContext()).load(mPhotoList.get(position)).into(holder.select_friend_image);
    }

    @Override
    public int getItemCount() {
        return mPhotoList.size();
    }
}
