package com.bq.intouchandroid.im.domain;

/**
 * Plain public fields with no checks; unset ints stay 0.
 */
public class VideoEntity {
	public int ID;
	public String title;// 视频的标题
	public String filePath;// 视频的路径
	public int size;// 视频大小
	public int duration;// 视频时长
}
