package com.android.francis.utils;

/**
 * Description : 字符串工具
 */
public class StringUtils {

    /**
     * 是否为空：null或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 对象（如服务器返回的JSONObject）是否有内容：非null且文本非空
     */
    public static boolean isNotEmpty(Object obj) {
        return obj != null && isNotEmpty(obj.toString());
    }

    /**
     * 服务器返回的内容是否为空：除null和""外，JSON中的null读出的"null"也算空
     */
    public static boolean isNotEmptyOrNullText(String str) {
        return isNotEmpty(str) && !"null".equals(str);
    }

    /**
     * 是否为整数（只含数字），如订单数
     */
    public static boolean isNumeric(String str) {
        return isNotEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 是否为数字（可带小数），如金额"100.5"
     */
    public static boolean isDecimal(String str) {
        return isNotEmpty(str) && str.matches("[0-9]+(\\.[0-9]+)?");
    }
}
