/** Stand-in for the com.previewlibrary (ZoomPreviewPicture) library: GPreviewBuilder starts the preview activity with the image URLs and the index to show (stubs/, not the real library). */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    /** ArrayList<String>: the URLs of the images, in order. */
    public static final String EXTRA_URLS = "com.previewlibrary.extra.URLS";
    /** int: the index of the image to show first. */
    public static final String EXTRA_POSITION = "com.previewlibrary.extra.POSITION";
    /** boolean and IndicatorType: carried as asked; the stand-in activity does not use them. */
    public static final String EXTRA_SINGLE_FLING = "com.previewlibrary.extra.SINGLE_FLING";
    public static final String EXTRA_TYPE = "com.previewlibrary.extra.TYPE";

    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> target = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<?> className) {
        target = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        ArrayList<String> urls = new ArrayList<>();
        for (T info : data) urls.add(info.getUrl());
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(EXTRA_POSITION, index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(EXTRA_TYPE, type);
        return this;
    }

    public void start() {
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }
}
