package com.android.francis.utils;

import java.io.File;

/**
 * Description : 文件工具
 */
public class FileUtils {

    /**
     * 清空目录：删除其中的文件和子目录，目录本身保留
     * @param dirPath 目录路径
     */
    public static void deleteFile(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFile(file.getPath());
            }
            file.delete();
        }
    }
}
