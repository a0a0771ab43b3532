package com.ixvaria.ebangunion.widget.adapters;

/**
 * 滚轮的数据来源
 */
public interface WheelViewAdapter {
	/** 条目个数 */
	int getItemsCount();

	/** 第index条显示的文字 */
	CharSequence getItemText(int index);
}
