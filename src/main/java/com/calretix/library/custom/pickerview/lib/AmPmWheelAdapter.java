/*
 * Wheel adapter over two fixed labels, morning and afternoon, for the picker wheel.
 */
package com.calretix.library.custom.pickerview.lib;

public class AmPmWheelAdapter implements WheelAdapter {
	private String []  weekArray = {"上午","下午"};

	public AmPmWheelAdapter() {
	}

	@Override
	public String getItem(int index) {
		// Indexes outside 0..1, such as -1 or 2, return null.
		if (index >= 0 && index < getItemsCount()) {
			return weekArray[index];
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return weekArray.length;
	}

	@Override
	public int getMaximumLength() {
		// Both labels are two characters long, so this returns 2.
		int max = 0;
		for (String item : weekArray) {
			max = Math.max(max, item.length());
		}
		return max;
	}
}
