/*
 * Card that shows one image, loaded with Glide from the URL given at construction.
 */
package com.bq.intouchandroid.StackCardsView.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 只显示一张图片的卡片
 */
public class ImageCardItem extends BaseCardItem {
    private String url;

    public ImageCardItem(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A convertView is reused only when it is already an ImageView, anything else is replaced
        // by a new view, and Glide's into on a reused view replaces its earlier request.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(url).into(view);
        return view;
    }
}
