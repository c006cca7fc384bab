/*
 * Plain data holder for a named group of images, with a count, a selection flag and an image list.
 */
package com.calretix.library.custom.photopicker.model;

import java.util.List;

public class ImageBucket {
	
	public int count = 0;
	public String bucketName;
	public boolean selected = false;
	public List<ImageItem> imageList;
}
