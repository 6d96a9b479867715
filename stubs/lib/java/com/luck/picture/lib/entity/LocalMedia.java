/** Stand-in for the com.luck.picture.lib (PictureSelector 2.x) library: LocalMedia is one chosen file, its path and its mime type taken from the file extension (stubs/, not the real library). */
package com.luck.picture.lib.entity;

import java.io.Serializable;
import java.util.Locale;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;
    private final String pictureType;

    public LocalMedia(String path) {
        this.path = path;
        this.pictureType = typeOf(path);
    }

    public String getPath() {
        return path;
    }

    /** The mime type, e.g. "image/jpeg", "image/png" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }

    /** Unknown extensions count as "image/jpeg", the picker's default kind. */
    private static String typeOf(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gp";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            default: return "image/jpeg";
        }
    }
}
