/*
 * Rebuilds a horizontal row of 32dp circular images on each call, one per address, each
 * overlapping the one before because later children draw on top.
 */
package com.bq.intouchandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bq.intouchandroid.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 叠在一起的一排头像，后一个压住前一个的一部分
 */
public class PileAvertView extends LinearLayout {

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    //显示这些头像地址
    public void setAvertImages(List<String> imageList) {
        removeAllViews();
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageList.size(); i++) {
            CircleImageView image = new CircleImageView(getContext());
            image.setBackgroundResource(R.drawable.testbg);
            LayoutParams params = new LayoutParams(size, size);
            // Example: at density 2 each image is 64 px, and -64 / 3 truncates to -21, so
            // neighbours overlap by 21 px.
            params.leftMargin = i == 0 ? 0 : -size / 3;
            addView(image, params);
            // The application context ties these requests to the app's lifecycle rather than a
            // screen's.
            Glide.with(getContext().getApplicationContext()).load(imageList.get(i)).into(image);
        }
    }
}
