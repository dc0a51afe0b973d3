/*
 * Loads an image into an ImageView with Glide, and turns relative image paths from the server into
 * full addresses under URL.getHost().
 */
package com.welnevia.app.daoyou.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnevia.app.daoyou.constant.URL;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    public static void myinto(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 服务器返回的图片路径（相对服务器地址）拼成完整地址，已是完整地址时原样返回
     */
    public static String getImageUrl(String path) {
        // The "http" prefix also matches https addresses.
        if (path.startsWith("http")) {
            return path;
        }
        // One leading slash is removed, so "/img/a.png" and "img/a.png" both become the host
        // followed by "img/a.png".
        return URL.getHost() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
