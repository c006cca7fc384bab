package com.calretix.library.custom.photopicker.util;

/**
 * 意图常量
 */
public class IntentConstants {

	/**
	 * 用于查看的图片列表
	 */
	public static final String EXTRA_IMAGE_LIST = "image_list";
	/**
	 * 用于查看的当前图片
	 */
	public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";
	/**
	 * 还可以选择的图片数量
	 */
	public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";

	/**
	 * 预览的时候是否可以删除图片
	 */
	public static final String EXTRA_CAN_DEL = "EXTRA_CAN_DEL";

	/**
	 * 分组名
	 */
	public static final String EXTRA_BUCKET_NAME = "buck_name";

}
