/*
 * Shows a list of complaint entries, each row a radio button and a name, and keeps at most one row
 * marked as selected. The chosen index lives in one adapter field. Tapping a row's container calls
 * select, which stores the index and redraws every row. onBindViewHolder then checks only the
 * radio button whose position matches. Callers read the choice back through selectpostion and
 * isselect, where -1 means nothing is chosen.
 */
package com.bq.intouchandroid.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.model.data.Complaint;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

//违规投诉列表的适配器
public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ViewHolder> implements View.OnClickListener {

    private List<Complaint> mComplaintList;
    private GridLayoutManager glm;

    private InnerItemOnclickListener mListener;
    /**
     * Index of the checked row, or -1 when none is chosen; it is a list position, so nothing here
     * adjusts it when the list changes.
     */
    private int SelectedPostion = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AutoLinearLayout complain_button;
        private RadioButton rb_question_item;
        private TextView tv_question_item;

        public ViewHolder(View itemView) {
            super(itemView);
            complain_button = itemView.findViewById(R.id.complain_button);
            rb_question_item = itemView.findViewById(R.id.rb_question_item);
            tv_question_item = itemView.findViewById(R.id.tv_question_item);
        }
    }

    public ComplaintAdapter(List<Complaint> complaintList, GridLayoutManager glm) {
        this.mComplaintList = complaintList;
        this.glm = glm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_complaint, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The listener captures the bind-time position; because select redraws all rows, each
        // rebind replaces it with the row's current position.
        holder.complain_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(position);
            }
        });
        holder.tv_question_item.setText(mComplaintList.get(position).getName());
        // Taps reach only complain_button, so the radio button's checked state comes solely from
        // SelectedPostion below.
        holder.rb_question_item.setClickable(false);
        // Both branches run on each bind because holders are reused; a holder that last showed the
        // checked row would otherwise stay checked at another position.
        if (SelectedPostion != -1 && SelectedPostion == position) {
            holder.rb_question_item.setChecked(true);
        } else {
            holder.rb_question_item.setChecked(false);
        }

    }

    //用于RadioButton标记哪个被选中
    public void select(int postion) {
        SelectedPostion = postion;
        // A full refresh makes the previously checked row rebind as well, so it gets unchecked;
        // e.g. moving the choice from 2 to 5 rebinds both rows.
        notifyDataSetChanged();
    }

    public int selectpostion(){
        return  this.SelectedPostion ;
    }
    public boolean isselect(){
        // True whenever the stored index is not -1.
        return selectpostion()!=-1;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mComplaintList.size();
    }
}
