/*
 * Turns Base64 text into a UTF-8 string. It feeds six-bit values from the Shared alphabet into an
 * int accumulator and emits a byte each time eight bits are ready.
 */
package com.welnevia.app.daoyou.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 题干与解析的解码：题库中以Base64保存，字符表与填充字符见Shared
 */
public class DecodeUtils {

    /**
     * 功能：将Base64字符串解码为UTF-8文本
     * 例如 "5q2j56Gu" 解码为 "正确"；不在字符表内的字符（如换行）被跳过，遇到填充字符结束。
     */
    public static String getDecodeStr(String str) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == Shared.pad) {
                break;
            }
            int value = Shared.chars.indexOf(c);
            if (value < 0) {
                continue;
            }
            // 每个字符6位，凑满8位输出一个字节
            buffer = (buffer << 6) | value;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                // After the subtraction, bits is 4, 2 or 0, so the byte written is the eight bits
                // just above the leftover ones. Older bits pushed off the top of the int are never
                // read again, and any leftover bits at the end are dropped.
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
