package com.android.francis.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description : IO工具
 */
public class IOUtils {

    /**
     * 创建文件，上级目录不存在时一并创建；文件已存在时直接返回
     */
    public static File createNewFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * 在目录dir下创建文件name
     */
    public static File createNewFile(String dir, String name) throws IOException {
        return createNewFile(new File(dir, name).getPath());
    }

    /**
     * 关闭输出流和输入流，可传null
     */
    public static void freeResource(OutputStream out, InputStream in) {
        closeQuietly(out);
        closeQuietly(in);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
