package com.android.francis.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description : 图片保存工具
 */
public class ScreenShotUtils {

    /**
     * 将图片以JPEG格式保存到文件，出错时只打印异常
     */
    public static void savePic(Bitmap bitmap, File file) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.freeResource(bos, null);
        }
    }
}
