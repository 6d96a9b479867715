/** Stand-in for the com.luck.picture.lib (PictureSelector 2.x) library: PictureFileUtils clears the picker's cache folder (stubs/, not the real library). */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    /** The picker's cache folder, under the app's cache dir. */
    public static final String CACHE_DIR_NAME = "picture_selector";

    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        delete(new File(context.getCacheDir(), CACHE_DIR_NAME));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
