/*
 * A title-less dialog from dialog_login with a WeChat option and a phone option. Both go through
 * onClick to the listener set with setLoginDialogListener. The dialog never dismisses itself;
 * PermissionUtil, for example, dismisses it inside its listener.
 */
package com.welnevia.app.daoyou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.welnevia.app.daoyou.R;

/**
 * 登录方式选择框：左为微信登录，右为手机号登录，由调用方决定是否关闭
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
    private OnLoginDialogListener loginDialogListener;

    public interface OnLoginDialogListener {
        //微信登录
        void onLeft();

        //手机号登录
        void onRight();
    }

    public LoginDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        findViewById(R.id.tv_login_wx).setOnClickListener(this);
        findViewById(R.id.tv_login_phone).setOnClickListener(this);
    }

    public void setLoginDialogListener(OnLoginDialogListener loginDialogListener) {
        this.loginDialogListener = loginDialogListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored and the dialog stays open.
        if (loginDialogListener == null) {
            return;
        }
        // Any view other than the WeChat option goes to onRight.
        if (v.getId() == R.id.tv_login_wx) {
            loginDialogListener.onLeft();
        } else {
            loginDialogListener.onRight();
        }
    }
}
