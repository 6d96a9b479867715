/** Stand-in for the com.luck.picture.lib (PictureSelector 2.x) library: PictureConfig holds the Intent protocol between the app and whatever answers its pick requests (stubs/, not the real library). */
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {
    }

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Action of a gallery pick request (PictureSelector.openGallery(...).forResult(code)). */
    public static final String ACTION_PICK = "com.luck.picture.lib.action.PICK";
    /** Action of a camera request (PictureSelector.openCamera(...).forResult(code)). */
    public static final String ACTION_CAMERA = "com.luck.picture.lib.action.CAMERA";

    /** int, PictureMimeType.ofImage() or ofVideo(). */
    public static final String EXTRA_MIME_TYPE = "com.luck.picture.lib.extra.MIME_TYPE";
    /** int, the most items the request accepts. */
    public static final String EXTRA_MAX_SELECT_NUM = "com.luck.picture.lib.extra.MAX_SELECT_NUM";
    /** int, SINGLE or MULTIPLE. */
    public static final String EXTRA_SELECTION_MODE = "com.luck.picture.lib.extra.SELECTION_MODE";
    /** ArrayList<LocalMedia> (Serializable), the chosen items carried by a result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "com.luck.picture.lib.extra.RESULT_SELECTION";

    /** Preview activity extras: ArrayList<String> paths, int position, boolean video. */
    public static final String EXTRA_PREVIEW_PATHS = "com.luck.picture.lib.extra.PREVIEW_PATHS";
    public static final String EXTRA_PREVIEW_POSITION = "com.luck.picture.lib.extra.PREVIEW_POSITION";
    public static final String EXTRA_PREVIEW_VIDEO = "com.luck.picture.lib.extra.PREVIEW_VIDEO";
}
