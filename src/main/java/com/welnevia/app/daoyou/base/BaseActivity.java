/*
 * Gives every screen the same helpers for toasts, a reusable loading dialog, starting activities
 * by class and setting the status-bar color. It ties the activity's EventBus registration to
 * onCreate and onDestroy.
 */
package com.welnevia.app.daoyou.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welnevia.app.daoyou.view.TipsToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 页面基类：提示、加载框、页面跳转、状态栏颜色，并为带有@Subscribe方法的页面注册EventBus
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // EventBus throws EventBusException when the class and its superclasses have no
            // @Subscribe method. Catching it lets screens without subscribers extend this class.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 页面没有@Subscribe方法，无需注册
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, which avoids leaking a window from a
        // destroyed activity.
        hideloading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showtoast(String msg) {
        TipsToast.makeText(this, msg).show();
    }

    public void showloading(String msg) {
        // One dialog is created lazily and reused, so repeated calls only change its message. Back
        // and outside taps cannot dismiss it, so each show needs a matching hideloading.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideloading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
