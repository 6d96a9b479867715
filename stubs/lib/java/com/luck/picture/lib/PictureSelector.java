/** Stand-in for the com.luck.picture.lib (PictureSelector 2.x) library: PictureSelector opens pick and camera requests, reads their results and opens previews (stubs/, not the real library). */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, PictureConfig.ACTION_PICK, mimeType);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, PictureConfig.ACTION_CAMERA, mimeType);
    }

    /** The result Intent that answers a pick or camera request with the given items. */
    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }

    /** The items a result Intent carries; an empty list when it carries none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (list instanceof List) return (List<LocalMedia>) list;
        }
        return new ArrayList<>();
    }

    /** Shows the images of the list full screen, starting at position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) paths.add(media.getPath());
        activity.startActivity(new Intent(activity, PicturePreviewActivity.class)
                .putStringArrayListExtra(PictureConfig.EXTRA_PREVIEW_PATHS, paths)
                .putExtra(PictureConfig.EXTRA_PREVIEW_POSITION, position));
    }

    /** Plays the video at path full screen. */
    public void externalPictureVideo(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        activity.startActivity(new Intent(activity, PicturePreviewActivity.class)
                .putStringArrayListExtra(PictureConfig.EXTRA_PREVIEW_PATHS, paths)
                .putExtra(PictureConfig.EXTRA_PREVIEW_VIDEO, true));
    }
}
