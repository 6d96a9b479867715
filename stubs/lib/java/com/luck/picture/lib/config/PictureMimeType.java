/** Stand-in for the com.luck.picture.lib (PictureSelector 2.x) library: PictureMimeType names the kinds of media a request asks for (stubs/, not the real library). */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
