/*
 * Lays out a post's images as a grid whose cell size is worked out from the grid manager's current
 * width and height, and opens a full-screen preview when a cell is tapped. Each bind sets the cell
 * width to the manager's width divided by its span count. The cell height is the full height, a
 * half or a third, for up to three images, up to six, or more. The image is then loaded with
 * Glide. Recycled holders have their Glide request cleared.
 */
package com.bq.intouchandroid.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.app.MyApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GradNineImageAdapter extends RecyclerView.Adapter<GradNineImageAdapter.ViewHolder> {

    private List<String> mImageList;
    /**
     * Sizing reads this manager's width, height and span count, so it must be attached and laid
     * out before binding for the sizes to be nonzero.
     */
    private GridLayoutManager glm;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView list_item_image;

        public ViewHolder(View itemView) {
            super(itemView);
            list_item_image = itemView.findViewById(R.id.list_item_image);
        }
    }

    public GradNineImageAdapter(List<String> imageList, GridLayoutManager glm) {
        this.mImageList = imageList;
        this.glm = glm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_squareimage, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //适配九宫图
    @Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final ViewGroup.LayoutParams parm = holder.list_item_image.getLayoutParams();
		final RequestOptions requestOptions=new RequestOptions();
		requestOptions.format(DecodeFormat.PREFER_RGB_565);
		//该属性是确定瀑布流中图片的大小
		parm.width = glm.getWidth() / glm.getSpanCount();
		//根据不同的张数点切割
		if (mImageList.size() <= 3) {
			// The height shrinks as the image count grows: e.g. a height of 900 gives 900 for 1 to
			// 3 images, 450 for 4 to 6, and 300 for 7 or more.
			parm.height = glm.getHeight();
		} else if (mImageList.size() > 3 && mImageList.size() <= 6) {
			parm.height = glm.getHeight() / 2;
		} else {
			parm.height = glm.getHeight() / 3;
		}
		holder.list_item_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The changed params are set back on the view so the new size takes effect.
		holder.list_item_image.setLayoutParams(parm);
		Glide.with(MyApp.getContext()).load(mImageList.get(position)).into(holder.list_item_image);
        //单击预览
		holder.list_item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is built on each tap, so the preview always reflects mImageList as it
                // is at that moment.
                ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
                mThumbViewInfoList.clear();
                // Each image gets a ThumbViewInfo with an empty Rect as its bounds.
                for (int i = 0; i < mImageList.size(); i++) {
                    Rect bounds = new Rect();
                    ThumbViewInfo item = new ThumbViewInfo(mImageList.get(i));
                    item.setBounds(bounds);
                    mThumbViewInfoList.add(item);
                }
                // The preview is launched from the first activity in MyApp.activities and opens at
                // the tapped image's index.
                GPreviewBuilder.from(MyApp.activities.get(0))
                        .to(GPreviewActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the position.
        return position;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.list_item_image;
        if (imageView!= null) {
            // Clearing the request keeps a pending load from landing on this view after it is
            // rebound to another URL.
            Glide.with(MyApp.getContext()).clear(imageView);
        }
    }
}
