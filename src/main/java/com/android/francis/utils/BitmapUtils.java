package com.android.francis.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Description : 图片工具
 */
public class BitmapUtils {

    /**
     * 按指定宽高读取图片的缩略图：先只读尺寸，算出缩小倍数后再解码，避免大图占满内存
     * @param path 图片路径
     * @param width 目标宽度
     * @param height 目标高度
     */
    public static Bitmap decodeThumbBitmapForFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeScale(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩小倍数：宽高都不小于目标时按较小的比例缩小
     */
    private static int computeScale(BitmapFactory.Options options, int width, int height) {
        int inSampleSize = 1;
        if (options.outWidth > width && options.outHeight > height) {
            int widthScale = Math.round((float) options.outWidth / (float) width);
            int heightScale = Math.round((float) options.outHeight / (float) height);
            inSampleSize = Math.min(widthScale, heightScale);
        }
        return inSampleSize;
    }

    /**
     * 旋转图片
     * @param bitmap 原图
     * @param degrees 旋转角度
     */
    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }
}
