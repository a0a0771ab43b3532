package com.android.francis.view;

/**
 * 圆形图片显示（头像），即Universal-Image-Loader自带的圆形显示
 */
public class CircleBitmapDisplayer extends
        com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
