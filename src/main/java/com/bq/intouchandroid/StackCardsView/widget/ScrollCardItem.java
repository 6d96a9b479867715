/*
 * Builds a card whose body is a vertical RecyclerView. getView inflates a new layout each call and
 * attaches a fresh adapter. The adapter's rows come from its own string array, one TextView per
 * entry, and the constructor sets the inherited swipe direction field.
 */
package com.bq.intouchandroid.StackCardsView.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bq.intouchandroid.R;

public class ScrollCardItem extends BaseCardItem {

    public ScrollCardItem(Context context) {
        super(context);
        swipeDir = 3;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.item_scrollcard, null);

        RecyclerView recyclerView = Utils.findViewById(view, R.id.recyclerView);
        // The vertical, non-reversed LinearLayoutManager stacks rows top to bottom in array order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        VerticalAdapter verticalAdapter = new VerticalAdapter();
        recyclerView.setAdapter(verticalAdapter);
        return view;
    }



    private  class VerticalAdapter extends RecyclerView.Adapter<VerticalVH> {

        /**
         * The row count equals this array's length. With the empty initializer, getItemCount
         * returns 0 and onBindViewHolder is never called.
         */
        private String[] array = new String[]{};

        @Override
        public VerticalVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false lets the item layout take its layout params from
            // the RecyclerView without attaching it yet; the RecyclerView adds it later.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_v, parent, false);
            return new VerticalVH(itemView);
        }

        @Override
        public void onBindViewHolder(VerticalVH holder, int position) {
            holder.textView.setText(array[position]);
        }

        @Override
        public int getItemCount() {
            return array.length;
        }
    }

    private static class VerticalVH extends RecyclerView.ViewHolder {
        TextView textView;

        public VerticalVH(View itemView) {
            super(itemView);
            textView = Utils.findViewById(itemView, R.id.text_v);
        }
    }

}
