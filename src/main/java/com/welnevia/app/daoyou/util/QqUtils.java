/*
 * Uses the PackageManager to check whether a QQ client is installed, by scanning installed package
 * names. It also checks whether any activity can handle a given Intent before that Intent is
 * started.
 */
package com.welnevia.app.daoyou.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * QQ客服相关：是否安装了QQ，联系客服的Intent能否被处理
 */
public class QqUtils {

    /**
     * 判断手机上是否安装了QQ（手机QQ或QQ轻聊版）
     */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Either of the two package names is enough, and the scan stops at the first
                // match; a null list counts as no QQ installed.
                if (pn.equals("com.tencent.mobileqq") || pn.equals("com.tencent.qqlite")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有页面能处理该Intent
     */
    public static boolean isValidIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        // Returns true when at least one activity resolves. Starting an Intent that no activity
        // resolves throws ActivityNotFoundException, so callers can check first.
        return !activities.isEmpty();
    }
}
