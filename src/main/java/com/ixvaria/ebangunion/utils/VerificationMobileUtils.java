/*
 * Checks user input with regular expressions and pulls an SMS code out of a message text. The two
 * checks must match the whole string, while patternCode searches inside it.
 */
package com.ixvaria.ebangunion.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号、证件号、密码和短信验证码的校验
 */
public class VerificationMobileUtils {

    /**
     * 是否为手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobile(String mobile) {
        return mobile.matches("1[3-9][0-9]{9}");
    }

    /**
     * 是否只含字母和数字（密码、身份证号、营业执照号），不限长度，长度由调用处另行判断
     */
    public static boolean IsCard(String str) {
        return str.matches("[A-Za-z0-9]+");
    }

    /**
     * 从短信内容中取出验证码：第一段4到6位连续数字，没有时返回""
     */
    public static String patternCode(String smsBody) {
        // The lookarounds reject digits that sit inside a longer run, so in "7654321 code 4821"
        // the seven digits are skipped and "4821" is returned.
        Matcher matcher = Pattern.compile("(?<![0-9])[0-9]{4,6}(?![0-9])").matcher(smsBody);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }
}
