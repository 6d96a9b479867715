/** Stand-in for the com.previewlibrary (ZoomPreviewPicture) library: IThumbViewInfo is one image to preview, its URL and its thumbnail's bounds (stubs/, not the real library). */
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {
    String getUrl();

    Rect getBounds();
}
