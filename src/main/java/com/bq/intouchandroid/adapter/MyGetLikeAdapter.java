/*
 * Binds a list of WonThePraise entries to RecyclerView rows inflated from mes_listitem_getlike,
 * showing each entry's user name, avatar and attached image, with both images loaded through Glide
 * using the application context. The list given to the constructor is kept by reference and read
 * on every bind and count, so changes to it show only after the adapter is notified. An optional
 * OnItemClickListener, set through setOnItemClickListener, receives the tapped row's view and its
 * current position; it is checked at bind time, so it must be set before rows are bound.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.WonThePraise;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyGetLikeAdapter extends RecyclerView.Adapter<MyGetLikeAdapter.ViewHolder> {
    private ArrayList<WonThePraise> praiseList = null;

    public MyGetLikeAdapter(ArrayList<WonThePraise> praiseList){
        this.praiseList = praiseList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgportrait;
        TextView tvUsername;
        ImageView mycommentimage;
        public ViewHolder(View itemView) {
            super(itemView);
            imgportrait = itemView.findViewById(R.id.imgportrait);
            tvUsername = itemView.findViewById(R.id.tv_username);
            mycommentimage = itemView.findViewById(R.id.mycomment_image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // applying the parent's layout parameters to it.
        View view = LayoutInflater.from(parent.getContext()).inflate (R.layout.mes_listitem_getlike,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, int position) {
        vh.tvUsername.setText(praiseList.get(position).getUserName());
        Glide.with(MyApp.getContext()).load(praiseList.get(position).getUserAvatar()).into(vh.imgportrait);
        Glide.with(MyApp.getContext()).load(praiseList.get(position).getInformationAccessory()).into(vh.mycommentimage);
        if (mOnItemClickListener != null) {

            //为ItemView设置监听器
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time instead of using the bind argument, so a
                    // row that has moved since it was bound reports where it is now.
                    int position = vh.getLayoutPosition();
                    mOnItemClickListener.onItemClick(vh.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return praiseList.size();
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
}
