/*
 * Backs a grid for picking media. It shows the chosen items as thumbnails with a remove button
 * and, while there is room, one extra cell for adding more, up to nine cells in all. For each
 * cell, getView compares the position with the list size to decide between a thumbnail and the add
 * icon. A tap on a remove button reports the cell's position to the RemoveListener. When the first
 * item's type is not an image, only the first cell is filled with a thumbnail.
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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FabAdapter extends BaseAdapter {
    private List<LocalMedia> data;
    private RemoveListener mItemClickListener;
    //点击事件接口
    public interface RemoveListener {
        void onItemClick(View v, int position);
    }

    private LayoutInflater mInflater;
    private Context context;

    public FabAdapter(Context context, List<LocalMedia> data) {
        this.context = context;
        this.data = data;
        this.mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // One more cell than items, capped at nine: 3 items give 4 cells, 8 items give 9, and 9
        // items give 9 with no add cell.
        return data.size() + 1 < 9 ? data.size() + 1 : 9;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than a data item.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_fab, viewGroup, false);
            holder = new Holder();
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        //适配图片，文本
        holder.showimg = view.findViewById(R.id.img);
        holder.addresstext = view.findViewById(R.id.text);
        holder.addresspic = view.findViewById(R.id.center);
        holder.det = view.findViewById(R.id.det);
        holder.det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this view was last bound to; the RemoveListener must be set
                // before a remove button is tapped.
                mItemClickListener.onItemClick(v, position);
            }
        });
        // Only the part of the media type before "/" is compared; e.g. "video/mp4" gives "video",
        // so a non-image first item takes this branch and only cell 0 shows its thumbnail.
        if (data.size() > 0 && !data.get(0).getPictureType().split("/")[0].equals("image")) {
            if (position == 0) {
                holder.addresspic.setVisibility(View.GONE);
                holder.det.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position).getPath()).into(holder.showimg);
            }
        } else {
            // Cells below the item count show that item; e.g. with 4 items, cells 0 to 3 are
            // thumbnails and cell 4 is the add cell.
            if (position < data.size()) {
                holder.addresspic.setVisibility(View.GONE);
                Glide.with(context).load(data.get(position).getPath()).into(holder.showimg);
                holder.det.setVisibility(View.VISIBLE);
            } else if (data.size() == 9) {
                holder.addresstext.setVisibility(View.GONE);
                holder.addresspic.setVisibility(View.GONE);
                holder.det.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.get(position).getPath()).into(holder.showimg);
            } else {
                // Add cell: shows the add icon, hides the remove button and clears any thumbnail a
                // reused view still holds.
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
    public void setRemoveListener(RemoveListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    private class Holder {
        ImageView showimg, addresspic, det;
        TextView addresstext;
    }
}
