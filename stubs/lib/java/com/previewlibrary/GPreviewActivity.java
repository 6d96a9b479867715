/** Stand-in for the com.previewlibrary (ZoomPreviewPicture) library: GPreviewActivity shows the chosen image full screen; a tap or back closes it (stubs/, not the real library). */
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class GPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        List<String> urls = getIntent().getStringArrayListExtra(GPreviewBuilder.EXTRA_URLS);
        int position = getIntent().getIntExtra(GPreviewBuilder.EXTRA_POSITION, 0);
        if (urls != null && position >= 0 && position < urls.size()) {
            image.setContentDescription(urls.get(position));
            Glide.with(this).load(urls.get(position)).into(image);
        }
    }
}
