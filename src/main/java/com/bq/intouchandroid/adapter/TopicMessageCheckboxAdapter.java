/*
 * Lists topic options as rows with a picture, note text and a checkbox. Checked state lives in a
 * static position-to-Boolean map. The constructor rebuilds that map with false for every option,
 * so all instances share the map of the newest adapter. Checkbox taps toggle the map entry, and
 * taps on the row itself go to OnItemClickListener with the position read from the view's tag.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bq.intouchandroid.model.data.Option;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class TopicMessageCheckboxAdapter extends RecyclerView.Adapter<TopicMessageCheckboxAdapter.ViewHolder> implements View.OnClickListener {
    private List<Option> mOptionList;
    private OnItemClickListener mItemClickListener;
    private static HashMap<Integer, Boolean> isSelected;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public TopicMessageCheckboxAdapter(List<Option> optionList){
        mOptionList = optionList;
        initData();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_topicchoose, parent, false);
        // The adapter handles row clicks itself; onClick reads the position that onBindViewHolder
        // stored in the tag.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Re-tagging on every bind keeps the position current as RecyclerView reuses this view for
        // other rows.
        holder.itemView.setTag(position);
        Glide.with(MyApp.getContext()).load(mOptionList.get(position).getPath()).into(holder.img_topic_picture);
        holder.tx_topic_content.setText(mOptionList.get(position).getNote());
        // Unboxing needs an entry for this position; initData supplies one for each option present
        // at construction.
        holder.main_list_item_checkBox.setChecked(getIsSelected().get(position));
        holder.main_list_item_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the map entry; the CheckBox has already redrawn its own state, so no
                // refresh is needed.
                isSelected.put(position, !isSelected.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }

    @Override
    public void onClick(View v) {
        if(mItemClickListener != null){
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setItemClickListener(OnItemClickListener clickListener){
         mItemClickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public  CheckBox main_list_item_checkBox;
        private TextView tx_topic_content;
        private ImageView img_topic_picture;

        public ViewHolder(View itemView) {
            super(itemView);
            main_list_item_checkBox = itemView.findViewById(R.id.main_list_item_checkBox);
            tx_topic_content = itemView.findViewById(R.id.tx_topic_content);
            img_topic_picture = itemView.findViewById(R.id.img_topic_picture);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    private void initData(){
        isSelected = new HashMap<Integer, Boolean>();
        for(int i = 0; i< mOptionList.size();i++){
            isSelected.put(i,false);
        }
    }
    /**
     * Replaces the map for every instance; it needs an entry for each bound position.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        TopicMessageCheckboxAdapter.isSelected = isSelected;
    }

    public void singlesel(int postion)
    {
        // Sets only this position to true and leaves other entries as they are, then rebinds all
        // rows so the boxes match the map.
        isSelected.put(postion, true);

        notifyDataSetChanged();
    }

}
