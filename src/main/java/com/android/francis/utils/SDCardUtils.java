package com.android.francis.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Description : SD卡工具
 */
public class SDCardUtils {

    /**
     * SD卡是否可用
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡根目录
     */
    public static File getExternalFile() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getExternalPath() {
        return getExternalFile().getAbsolutePath();
    }

    /**
     * 将图片保存到目录dir下，文件名为fileName
     */
    public static void saveImage(Bitmap bitmap, String dir, String fileName) {
        ScreenShotUtils.savePic(bitmap, new File(dir, fileName));
    }
}
