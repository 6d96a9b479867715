/*
 * Shows the same grid layout as for picked media, but over a list of path strings, and getView
 * sets content only for the first cell. With at least one path, that cell shows the first path's
 * thumbnail and a remove button; with none, it shows the add icon. The cell count is one more than
 * the number of paths, capped at nine. A tap on a remove button reports the cell position to the
 * RemoveListener.
 */
package com.bq.intouchandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bq.intouchandroid.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class FabVoideAdapter extends BaseAdapter {
    private List<String> data;
    private FabVoideAdapter.RemoveListener mItemClickListener;
    //点击事件接口
    public interface RemoveListener {
        void onItemClick(View v, int position);
    }

    private LayoutInflater mInflater;
    private Context context;

    public FabVoideAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        this.mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // No paths give 1 cell, 1 path gives 2 cells, and 8 or more give 9.
        return data.size() + 1 < 9 ? data.size() + 1 : 9;
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        FabVoideAdapter.Holder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_fab, viewGroup, false);
            holder = new FabVoideAdapter.Holder();
            view.setTag(holder);
        } else {
            holder = (FabVoideAdapter.Holder) view.getTag();
        }
        //适配图片，文本
        holder.showimg =  view.findViewById(R.id.img);
        holder.addresstext = view.findViewById(R.id.text);
        holder.addresspic = view.findViewById(R.id.center);
        holder.det = view.findViewById(R.id.det);
        holder.det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bind-time position; a RemoveListener must be registered before a
                // remove button is tapped.
                mItemClickListener.onItemClick(v, position);
            }
        });
        // With one or more paths, cell 0 shows the first path, which Glide loads straight from the
        // string.
        if (data.size() > 0  && position == 0) {
                holder.addresspic.setVisibility(View.GONE);
                Glide.with(context).load(data.get(position)).into(holder.showimg);
                holder.det.setVisibility(View.VISIBLE);
        } else {
            // With no paths, cell 0 becomes the add cell, and any thumbnail left on a reused view
            // is cleared.
            if (position==0) {
                holder.addresspic.setVisibility(View.VISIBLE);
                holder.addresspic.setImageResource(R.mipmap.add_photo);
                holder.det.setVisibility(View.GONE);
                holder.showimg.setImageDrawable(null);
            }
        }
        return view;
    }
    /**
     * 给FAB图片右上角添加监听事件
     */
    public void setRemoveListener(FabVoideAdapter.RemoveListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    private class Holder {
        ImageView showimg, addresspic, det;
        TextView addresstext;
    }
}
