/*
 * Walks the internal cache directory, and the external one when external storage is mounted. It
 * either sums the file sizes into a readable string or deletes everything inside them.
 */
package com.bq.intouchandroid.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清理
 */
public class CleanDataUtils {

    //内部与外部缓存目录的总大小，如 "1.2MB"
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    //清空内部与外部缓存目录
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth first, so each subdirectory is already empty when its own delete runs. The top
     * directory itself is kept, and a null or unlistable directory is skipped.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Converts bytes to the largest unit that leaves a value under 1024, stopping at TB, rounded
     * half up to one decimal. Example: 1258291 bytes is 1228.8 KB, then 1.19999 MB, printed as
     * 1.2MB; anything below 1024 bytes gives 0K.
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return new BigDecimal(kb).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
