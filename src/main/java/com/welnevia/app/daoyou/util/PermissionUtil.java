/*
 * Decides whether the user may keep practising. It reads the limit switch, VIP flag, current
 * level, limit and login state from SpUtils, and counts practised questions in the AccountInfo
 * table through the greenDAO session. Over the limit it shows either LoginDialog or MyDialog.
 * Their buttons lead to WeChat login, LoginActivity or PayActivity.
 */
package com.welnevia.app.daoyou.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnevia.app.daoyou.activity.LoginActivity;
import com.welnevia.app.daoyou.activity.PayActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.view.LoginDialog;

/**
 * 练习次数限制
 */
public class PermissionUtil {

    /**
     * 限制开启时，非会员最多练习SpUtils.getLimitTimes道题（当前科目练习过的题数）
     *
     * @param num 将要多练习的题数：进入页面为0，翻到下一题为1
     * @return 可以继续练习返回true；超出时未登录弹登录框，已登录弹开通会员框，返回false
     */
    public static boolean isJeep(final Context context, MyDialog customDialog, int num, LoginDialog loginDialog) {
        // With the limit off or for a VIP user, no database query is made.
        if (!SpUtils.getLimit(context) || SpUtils.getVip(context)) {
            return true;
        }
        // A question counts once it has any practice in the current level, however many times it
        // was practised.
        long practiced = MyApplication.getDaosession().getAccountInfoDao().queryBuilder()
                .where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(context)), AccountInfoDao.Properties.Practice_times.gt(0))
                .count();
        // With a limit of 100 and 100 questions practised, opening a page (num 0) passes, but
        // moving on (num 1) gives 101 and is refused.
        if (practiced + num <= SpUtils.getLimitTimes(context)) {
            return true;
        }
        if (!SpUtils.getLoginState(context)) {
            // A dialog created here is not handed back, so a caller that passes null gets a new
            // dialog on each refused call.
            if (loginDialog == null) {
                loginDialog = new LoginDialog(context);
            }
            final LoginDialog dialog = loginDialog;
            // Setting the listener again replaces any listener from an earlier call on the same
            // dialog.
            dialog.setLoginDialogListener(new LoginDialog.OnLoginDialogListener() {
                @Override
                public void onLeft() {
                    // 微信登录
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MyApplication.getWxApi().sendReq(req);
                    dialog.dismiss();
                }

                @Override
                public void onRight() {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            if (customDialog == null) {
                // The limit is written into the text only when the dialog is created here; a
                // dialog passed in keeps its own text.
                customDialog = new MyDialog(context, "非会员最多可练习" + SpUtils.getLimitTimes(context) + "道题，开通会员后可继续练习", "取消", "开通会员");
            }
            final MyDialog dialog = customDialog;
            dialog.setDialogListener(new MyDialog.OnDialogListener() {
                @Override
                public void onLeft() {
                    dialog.dismiss();
                }

                @Override
                public void onRight() {
                    context.startActivity(new Intent(context, PayActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        return false;
    }
}
