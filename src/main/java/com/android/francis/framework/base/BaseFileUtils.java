package com.android.francis.framework.base;

import com.android.francis.utils.IOUtils;

import java.io.File;
import java.io.IOException;

/**
 * <p>文件类<p>
 * 
 */
public class BaseFileUtils {

    /**
     * 创建文件，与IOUtils.createNewFile相同
     * @param path 文件路径
     * @return 文件
     */
    public static File createNewFile(String path) throws IOException {
        return IOUtils.createNewFile(path);
    }
}
