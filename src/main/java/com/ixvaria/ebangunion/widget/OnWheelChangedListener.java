package com.ixvaria.ebangunion.widget;

import com.android.francis.view.WheelView;

/**
 * 滚轮选中项改变的监听
 */
public interface OnWheelChangedListener {
	/**
	 * @param wheel 发生改变的滚轮
	 * @param oldValue 原来选中项的下标
	 * @param newValue 现在选中项的下标
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
