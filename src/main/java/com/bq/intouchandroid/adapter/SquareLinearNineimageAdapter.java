/*
 * Lists image URLs one per row at full width and opens a numbered full-screen preview of all of
 * them, starting at the tapped one. Rows reuse the same ImageView, so each bind resets its layout
 * and each recycle clears its Glide request.
 */
package com.bq.intouchandroid.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bumptech.glide.Glide;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图消息的单列模式：每行一张整宽图片，点击预览
 */
public class SquareLinearNineimageAdapter extends RecyclerView.Adapter<SquareLinearNineimageAdapter.ViewHolder> {

    private final List<String> mImageList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView list_item_image;

        public ViewHolder(View itemView) {
            super(itemView);
            list_item_image = itemView.findViewById(R.id.list_item_image);
        }
    }

    public SquareLinearNineimageAdapter(List<String> imageList) {
        // Kept, not copied; the preview reads the whole list at tap time.
        this.mImageList = imageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_squareimage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ViewGroup.LayoutParams parm = holder.list_item_image.getLayoutParams();
        // Full width with wrap-content height plus adjustViewBounds makes the row height follow
        // the image's aspect ratio, whatever the inflated layout set.
        parm.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.list_item_image.setLayoutParams(parm);
        holder.list_item_image.setAdjustViewBounds(true);
        holder.list_item_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(MyApp.getContext()).load(mImageList.get(position)).into(holder.list_item_image);
        //单击预览
        holder.list_item_image.setOnClickListener(v -> {
            ArrayList<ThumbViewInfo> infos = new ArrayList<>();
            for (String url : mImageList) {
                ThumbViewInfo item = new ThumbViewInfo(url);
                // Each thumbnail gets an empty Rect, since no on-screen position is measured for
                // it.
                item.setBounds(new Rect());
                infos.add(item);
            }
            // The preview is started from the first activity in MyApp.activities, with the tapped
            // position as the current index.
            GPreviewBuilder.from(MyApp.activities.get(0))
                    .to(GPreviewActivity.class)
                    .setData(infos)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the pending load and frees the image, so a late result cannot land in a row
        // rebound to another URL.
        Glide.with(MyApp.getContext()).clear(holder.list_item_image);
    }
}
