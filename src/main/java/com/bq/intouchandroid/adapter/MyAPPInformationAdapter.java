/*
 * Shows a list of APPInformation entries in a RecyclerView, one row per entry with user name,
 * portrait, business date and content. onCreateViewHolder inflates a row and caches its views in
 * ViewHolder, onBindViewHolder fills those views for one position, and getItemCount reports the
 * list size. The list is kept by reference, so changes made to it by the caller appear only after
 * the adapter is notified.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.APPInformation;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyAPPInformationAdapter extends RecyclerView.Adapter<MyAPPInformationAdapter.ViewHolder> {
    /**
     * Stored as passed in, not copied.
     */
    private ArrayList<APPInformation> informationList;

    public MyAPPInformationAdapter(ArrayList<APPInformation> informationList) {
        this.informationList = informationList;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves adding it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_listitem_appinformation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        vh.tvUsername.setText(informationList.get(position).getUserName());
        // Glide is given the application context, so the image load is not tied to an activity's
        // lifecycle.
        Glide.with(MyApp.getContext()).load(informationList.get(position).getPhoto()).into(vh.imgportrait);
        vh.informationtime.setText(informationList.get(position).getBusinessDate());
        vh.mesComment.setText(informationList.get(position).getContent());
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        return informationList.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgportrait;
        TextView tvUsername;
        TextView informationtime;
        TextView mesComment;

        public ViewHolder(View itemView) {
            super(itemView);
            // The four lookups happen once per holder, so binding only sets content.
            imgportrait = itemView.findViewById(R.id.imgportrait);
            tvUsername = itemView.findViewById(R.id.tv_username);
            informationtime = itemView.findViewById(R.id.tv_information_time);
            mesComment = itemView.findViewById(R.id.mes_comment);

        }
    }

}
