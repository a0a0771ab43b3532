package com.android.francis.utils;

import android.content.res.Resources;

/**
 * Description : 显示工具类
 */
public class DisplayUtils {

	/**
	 * px转换成dp
	 * @param res 资源
	 */
	public static int pxToDp(Resources res, float pxValue) {
		final float scale = res.getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive input. For example, 10 px
		// at density 1.5 gives 6.67 + 0.5 = 7.17, which becomes 7.
		return (int) (pxValue / scale + 0.5);
	}

	/**
	 * dp转换成px
	 * @param res 资源
	 */
	public static int dpToPx(Resources res, float dpValue) {
		final float scale = res.getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5);
	}

	/**
	 * px转换sp
	 * @param res 资源
	 */
	public static int pxToSp(Resources res, float pxValue) {
		// scaledDensity includes the user's font size setting, so sp conversions change with it
		// and dp conversions do not.
		final float fontScale = res.getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5);
	}

	/**
	 * sp转换成px
	 * @param res 资源
	 */
	public static int spToPx(Resources res, float spValue) {
		final float fontScale = res.getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5);
	}

}
