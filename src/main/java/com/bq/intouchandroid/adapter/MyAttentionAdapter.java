/*
 * Shows a list of followed users in a RecyclerView, with name, portrait, a score and a comment per
 * row. The type given to the constructor decides whether the per-row "取消" text is hidden. Taps on
 * that text go through onClick to the InnerItemOnclickListener, with the row position in the
 * view's tag; taps on the portrait open UserCenterInfoActivity for that user.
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
import com.bq.intouchandroid.model.data.FocusUsers;
import com.bq.intouchandroid.ui.activity.UserCenterInfoActivity;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<FocusUsers> focusUsersList;
    /**
     * Fixed for the adapter's lifetime; it applies to every row.
     */
    private int type = 0;
    private InnerItemOnclickListener mListener;

    // type 0 hides the cancel button
    public MyAttentionAdapter(ArrayList<FocusUsers> FocusUsersList, int type) {
        focusUsersList = FocusUsersList;
        this.type = type;
    }


    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_listitem_attention, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        vh.tvUsername.setText(focusUsersList.get(position).getName());
        Glide.with(MyApp.getContext()).load(focusUsersList.get(position).getPhoto()).into(vh.imgportrait);
        // With type 0 the "取消" text is hidden; any other value only sets its text.
        if (type == 0) {
            vh.tvSquareIsattention.setVisibility(View.GONE);
        } else {
            vh.tvSquareIsattention.setText("取消");
        }
        // The score follows a slash, so a score of 80 shows "/80".
        vh.tvEffect.setText("/" + focusUsersList.get(position).getConsequenceScore());
        vh.mesComment.setText(focusUsersList.get(position).getComment());
        // The adapter itself handles the tap, and the tag holds the row position so the listener
        // can find the user.
        vh.tvSquareIsattention.setOnClickListener(this);
        vh.tvSquareIsattention.setTag(position);

        // The position captured here is the one at bind time and is used to read the user id when
        // the portrait is tapped.
        vh.imgportrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApp.getContext(), UserCenterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userid", focusUsersList.get(position).getId());
                intent.putExtras(bundle);
                // The activity is started from the application context, which has no task of its
                // own, so a new task flag is required.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });
    }

    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;

    }

    @Override
    public void onClick(final View view) {
        // Forwards the tapped view unchanged; mListener must be set through
        // setOnInnerItemOnClickListener before the first tap.
        mListener.itemClick(view);


    }

    public interface InnerItemOnclickListener {
        void itemClick(View view);
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return focusUsersList.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgportrait;
        TextView tvUsername;
        TextView tvEffect;
        TextView tvSquareIsattention;
        TextView mesComment;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once, when the holder is created.
            imgportrait = itemView.findViewById(R.id.imgportrait);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvEffect = itemView.findViewById(R.id.tv_Effect);
            tvSquareIsattention = itemView.findViewById(R.id.tv_square_isattention);
            mesComment = itemView.findViewById(R.id.mes_comment);

        }
    }
}
