package com.calretix.library.custom.pickerview.lib;

public interface WheelAdapter {
	/**
	 * Gets items count
	 *
	 * @return the count of wheel items
	 */
	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
