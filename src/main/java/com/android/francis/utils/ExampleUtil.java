package com.android.francis.utils;

/**
 * Description : 推送消息处理用的工具
 */
public class ExampleUtil {

    /**
     * 消息内容是否为空，与StringUtils.isEmpty相同
     */
    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }
}
