/*
 * Checks whether a string is a mainland China mobile number by matching the whole string against a
 * regular expression.
 */
package com.solbevel.youcai.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * 中国大陆手机号：1开头的11位数字
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isPhoneNumber(String phone) {
        // Pattern.matches needs the whole string to match. "13812345678" passes, "12345678901"
        // fails on its second digit, and null returns false instead of throwing.
        return phone != null && Pattern.matches(REGEX_MOBILE, phone);
    }
}
