package com.android.francis.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Description : 表单加图片上传（multipart，经HttpClientUtils发送）。须在子线程中调用。
 * 返回服务器的响应内容，状态码不是200时返回null；路径为空的图片位和值为null的参数不上传。
 */
public class UploadUtils {

    /**
     * 上传参数和图片，每张图片的字段名都是"file"
     * @param url 地址
     * @param params 参数
     * @param paths 图片路径，""表示该位置没有图片
     */
    public static String upload(String url, Map<String, String> params, List<String> paths)
            throws IOException {
        List<FormFile> formFiles = new ArrayList<FormFile>();
        for (String path : paths) {
            if (StringUtils.isNotEmpty(path)) {
                formFiles.add(new FormFile(new File(path)));
            }
        }
        params.values().removeAll(Collections.singleton(null));
        return HttpClientUtils.getInstance().doPostFileStringRequest(url, params, formFiles);
    }

    /**
     * 完工提交用，与upload相同
     */
    public static String uploadnew(String url, Map<String, String> params, List<String> paths)
            throws IOException {
        return upload(url, params, paths);
    }

    /**
     * 上传参数和图片，每张图片的字段名为它在files中的键（如cardFront、headPortrait）
     * @param url 地址
     * @param params 参数
     * @param files 字段名到图片路径，路径为""的不上传
     */
    public static String uploadreal(String url, Map<String, String> params,
                                    Map<String, String> files) throws IOException {
        List<FormFile> formFiles = new ArrayList<FormFile>();
        for (Map.Entry<String, String> entry : files.entrySet()) {
            if (StringUtils.isNotEmpty(entry.getValue())) {
                formFiles.add(new FormFile(entry.getKey(), new File(entry.getValue())));
            }
        }
        params.values().removeAll(Collections.singleton(null));
        return HttpClientUtils.getInstance().doPostFileStringRequest(url, params, formFiles);
    }
}
