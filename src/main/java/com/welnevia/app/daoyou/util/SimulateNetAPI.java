/*
 * Reads a file from the app's assets into one UTF-8 string. getOriginalFundData opens the asset
 * and passes the stream to convertStreamToString, which reads the whole stream and closes it. Both
 * methods return null when reading fails.
 */
package com.welnevia.app.daoyou.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 作用：本地硬数据源
 * <p>
 * 实现步骤：
 * 1.读取assets目录下的一个文件
 * 2.将内容封装到string并且返回
 */
public class SimulateNetAPI {

    /**
     * 功能：获取本地json文件内容，失败时返回null
     */
    public static String getOriginalFundData(Context context, String fileName) {

        try {
            // fileName is a path relative to the assets root. A missing file throws an
            // IOException, which the catch below turns into a null result.
            InputStream in = context.getAssets().open(fileName);
            return convertStreamToString(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 功能：将得到的inputStream转换成String
     */
    private static String convertStreamToString(InputStream is) {
        String s = null;
        try {

            Scanner scanner;
            // The \\A delimiter matches only at the start of input, so next() returns the entire
            // stream as one token.
            scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");

            // An empty file has no token, so s stays null and null is returned.
            if (scanner.hasNext()) {
                s = scanner.next();
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return s;
    }

}
