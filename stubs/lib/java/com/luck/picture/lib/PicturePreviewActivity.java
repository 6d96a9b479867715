/** Stand-in for the com.luck.picture.lib (PictureSelector 2.x) library: PicturePreviewActivity shows one chosen image, or plays one video, full screen; a tap, the video's end or back closes it (stubs/, not the real library). */
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;

import java.util.List;

public class PicturePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> paths = getIntent().getStringArrayListExtra(PictureConfig.EXTRA_PREVIEW_PATHS);
        int position = getIntent().getIntExtra(PictureConfig.EXTRA_PREVIEW_POSITION, 0);
        // Only the item at the position is shown here. PictureSelector's own preview lets the user
        // page through the whole list in a ViewPager.
        String path = paths != null && position >= 0 && position < paths.size() ? paths.get(position) : null;

        View content;
        if (getIntent().getBooleanExtra(PictureConfig.EXTRA_PREVIEW_VIDEO, false)) {
            VideoView video = new VideoView(this);
            video.setOnCompletionListener(mp -> finish());
            if (path != null) {
                video.setVideoPath(path);
                video.start();
            }
            content = video;
        } else {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setBackgroundColor(Color.BLACK);
            if (path != null) Glide.with(this).load(path).into(image);
            content = image;
        }
        content.setContentDescription(path);
        content.setOnClickListener(v -> finish());
        setContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
