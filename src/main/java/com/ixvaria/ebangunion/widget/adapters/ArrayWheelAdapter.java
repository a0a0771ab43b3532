/*
 * Serves a wheel's items straight from the given array: the count is the array's length, and each
 * label is the element turned into text.
 */
package com.ixvaria.ebangunion.widget.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，直接使用传入的数组
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		// String.valueOf gives "null" for a null element, and index must lie within 0 to length -
		// 1.
		return String.valueOf(items[index]);
	}
}
