/*
 * Shows each Attention entry's name and photo and opens UserCenterInfoActivity for that user when
 * its row is tapped, passing the id under the "userid" key.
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
import com.bq.intouchandroid.model.data.Attention;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 关注页顶部的推荐关注用户（横向列表）：头像和名字，点头像进入个人中心
 */
public class SquareRandomAttentionAdapter extends RecyclerView.Adapter<SquareRandomAttentionAdapter.ViewHolder> {
    private ArrayList<Attention> attentionlist;

    public SquareRandomAttentionAdapter(ArrayList<Attention> list) {
        // Kept as given; count and binding read it directly.
        attentionlist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_attention, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener opens the user bound at this time.
        final Attention item = attentionlist.get(position);
        holder.name.setText(item.getName());
        // Glide loads through the application context, so the load is not bound to the hosting
        // screen's lifecycle.
        Glide.with(MyApp.getContext()).load(item.getPhoto()).into(holder.photo);
        // The listener is on the whole item view, not only the photo, and each bind replaces it,
        // so a recycled row opens its current user.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //从 Application 启动需要新任务栈
                Intent intent = new Intent(MyApp.getContext(), UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid", item.getId());
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attentionlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView photo;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.attention_photo);
            name = itemView.findViewById(R.id.attention_name);
        }
    }
}
