/** Stand-in for the com.previewlibrary (ZoomPreviewPicture) library: ThumbViewInfo holds an image URL and its thumbnail's bounds (stubs/, not the real library). */
package com.previewlibrary.enitity;

import android.graphics.Rect;

public class ThumbViewInfo implements IThumbViewInfo {
    private final String url;
    private Rect bounds;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
