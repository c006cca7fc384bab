package com.calretix.library.custom.photopicker.model;

import java.io.Serializable;

/**
 * 相册中的一张图片（ImageBucket.imageList的元素）
 */
public class ImageItem implements Serializable {
}
