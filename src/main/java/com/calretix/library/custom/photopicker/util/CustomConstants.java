package com.calretix.library.custom.photopicker.util;

/**
 * 放置一些自定义的常量
 */
public class CustomConstants {

	/**
	 * 图片全局选择的max n 张图片
	 */
	public static final int MAX_IMAGE_SIZE = 5;

}
