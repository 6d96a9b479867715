/*
 * Lists users with an avatar, a name and a score, and each row carries an "add" label that
 * forwards taps to a registered listener. Binding fills the row from the list entry at that
 * position and tags the label with the position. The listener's itemClick then receives the tapped
 * view and can read which entry was chosen from getTag. The listener must be set with
 * setOnInnerItemOnClickListener before a label is tapped, since onClick passes the view straight
 * to it.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.EasemobMessage;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

//超越列表的适配器
public class EasemobMessageAdapter extends RecyclerView.Adapter<EasemobMessageAdapter.ViewHolder> implements View.OnClickListener {
    private List<EasemobMessage> easemobMessageList;
    private InnerItemOnclickListener mListener;

    public class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imgportrait;
        TextView tvUsername,tvEffect,mesComment;
        TextView tvSquareIsattention;

        public ViewHolder(View itemView) {
            super(itemView);
            imgportrait = itemView.findViewById(R.id.imgportrait);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvEffect = itemView.findViewById(R.id.tv_Effect);
            tvSquareIsattention = itemView.findViewById(R.id.tv_square_isattention);
            mesComment = itemView.findViewById(R.id.mes_comment);
        }
    }

    public EasemobMessageAdapter(List<EasemobMessage> easemobMessageList){
        this.easemobMessageList = easemobMessageList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_listitem_attention,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        vh.tvUsername.setText(easemobMessageList.get(position).getName());
        // The avatar loads through the application context, so the Glide request follows the
        // application's lifecycle rather than one screen's.
        Glide.with(MyApp.getContext()).load(easemobMessageList.get(position).getPhoto()).into(vh.imgportrait);
        vh.tvSquareIsattention.setText("添加");
        // The score is shown after a slash, e.g. 12 becomes "/12".
        vh.tvEffect.setText("/"+easemobMessageList.get(position).getConsequenceScore());
       //单击添加事件
        vh.tvSquareIsattention.setOnClickListener(this::onClick);
        // The tag is reset on each bind, so a reused view reports its current position rather than
        // the one it was first bound to.
        vh.tvSquareIsattention.setTag(position);
    }

    public interface InnerItemOnclickListener {
        void itemClick(View v);

    }
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mListener.itemClick(v);
    }

    @Override
    public int getItemCount() {
        return easemobMessageList.size();
    }
}
