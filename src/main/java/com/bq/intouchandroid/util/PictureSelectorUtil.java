package com.bq.intouchandroid.util;

import android.app.Activity;
import android.content.Context;

import com.bq.intouchandroid.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Every choose method opens PictureSelector using the static context and list. A constructor call
 * replaces them for all callers, so the most recent instance wins. The context must be an
 * Activity, or the cast throws ClassCastException.
 */
public class PictureSelectorUtil {
    static Context context;
    /**
     * A preselected list shared by all callers. Only the two-argument constructor sets it.
     */
    static List<LocalMedia> list;
    public PictureSelectorUtil(Context context, List<LocalMedia> list) {
        this.context=context;
        this.list=list;
    }

    /**
     * Leaves list as the last two-argument constructor set it, or null if none has.
     */
    public PictureSelectorUtil(Context context) {
        this.context=context;
    }

    /**
     * Multi-image pick capped at limitnum, with crop-compress quality 60 and no preselection. The
     * result comes back under the caller's chooseresultcode.
     */
    public static void choose(boolean isCompress,int limitnum,int chooseresultcode){
        //多选
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.MyChoosePic)//主题样式设置 具体参考 values/styles
                .maxSelectNum(limitnum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想明显加载速度可以调低，调低后有可能模糊
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(isCompress)// 是否压缩
                .cropCompressQuality(60)// 裁剪压缩质量
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(chooseresultcode);//结果回调请求码
    }
    /**
     * Multi-image pick capped at 20, preselecting list, with quality 30. The result comes back
     * under request code 188.
     */
    public static void choose(boolean isCompress){
        //多选
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.MyChoosePic)//主题样式设置 具体参考 values/styles
                .maxSelectNum(20)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想明显加载速度可以调低，调低后有可能模糊
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(isCompress)// 是否压缩
                .cropCompressQuality(30)// 裁剪压缩质量
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(list)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);//结果回调请求码
    }
    /**
     * Multi-image pick capped at number. Compression is always on, list is preselected, and the
     * result comes back under the caller's chooseresultcode.
     */
    public static void choose(int number,int chooseresultcode){
        //多选
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.MyChoosePic)//主题样式设置 具体参考 values/styles
                .maxSelectNum(number)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想明显加载速度可以调低，调低后有可能模糊
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(30)// 裁剪压缩质量
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(list)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(chooseresultcode);//结果回调请求码
    }

    /**
     * Like choose(boolean) with compression forced off and no quality setting. It also uses
     * request code 188, so onActivityResult cannot tell the two calls apart.
     */
    public static void chooseImage(){
        //多选图片
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.MyChoosePic)//主题样式设置 具体参考 values/styles
                .maxSelectNum(20)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想明显加载速度可以调低，调低后有可能模糊
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(list)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);//结果回调请求码
    }

    /**
     * Single video pick with list preselected. Its request code 108 is the only one here that
     * separates it from the 188 image picks.
     */
    public static void chooseVideo(){
        //单选视频
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.MyChoosePic)//主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想明显加载速度可以调低，调低后有可能模糊
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(list)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(108);//结果回调请求码
    }

    /**
     * Single image pick that opens the cropper at a width:height ratio. For example, 16 and 9 give
     * a 16:9 frame, and 1 and 1 give a square. The frame cannot be dragged to another shape.
     * Nothing is preselected, and the result uses the caller's request code.
     */
    public static void chooseCrop(int request,int width,int height){
        //单选并且裁剪
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.MyChoosePic)//主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想明显加载速度可以调低，调低后有可能模糊
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .withAspectRatio(width,height)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(request);//结果回调请求码

    }
}
