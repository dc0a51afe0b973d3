/*
 * Holds the standard Base64 alphabet and its '=' padding character.
 */
package com.welnevia.app.daoyou.util;

/**
 * Base64 字符表与填充字符
 */
class Shared {

    static String chars="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    static char pad = '=';

}
