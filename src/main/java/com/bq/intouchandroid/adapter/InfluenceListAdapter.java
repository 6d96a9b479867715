/*
 * Shows influence score records, one row per entry: the rule name, the change in score and the
 * business date, each read straight from the list passed to the constructor. The row count follows
 * that list's size, so changes to the list appear once the owner notifies the adapter.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.model.data.influenceMessageDetail;

import java.util.List;

public class InfluenceListAdapter extends RecyclerView.Adapter<InfluenceListAdapter.ViewHolder> {

    //存放影响力的消息
    private List<influenceMessageDetail> mInfluenceList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView influenceType,influenceChange,influenceTime;
        public ViewHolder(View itemView) {
            super(itemView);
            influenceType = itemView.findViewById(R.id.influence_type);
            influenceChange = itemView.findViewById(R.id.influence_change);
            influenceTime = itemView.findViewById(R.id.influence_time);
        }
    }

    public InfluenceListAdapter(List<influenceMessageDetail> influenceList) {
        this.mInfluenceList = influenceList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_influence, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.influenceType.setText(mInfluenceList.get(position).getRuleName());
        // A plus sign is put before the change as it stands, e.g. 5 shows as "+5".
        holder.influenceChange.setText("+"+mInfluenceList.get(position).getChangeScore());
        holder.influenceTime.setText(mInfluenceList.get(position).getBusinessDate());
    }

    @Override
    public int getItemCount() {
        // The count comes directly from the constructor's list.
        return mInfluenceList.size();
    }
}
