/*
 * Checks a mainland phone number against a regex: "13800000001" passes, "12800000000" fails, and
 * null gives false.
 */
package com.welnevia.app.daoyou.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerificationUtils {
    //大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean matcherPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
