/*
 * Handles its three taps in one onClick that switches on the view id. Back closes the screen,
 * change password opens the password page with type 1, and logout posts an ExitEventBean and
 * closes.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.entity.ExitEventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码（找回密码页，type为1）和退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_title_my)).setText("设置");
        findViewById(R.id.rl_left_my).setOnClickListener(this);
        findViewById(R.id.ll_change_password).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left_my:
                finish();
                break;
            case R.id.ll_change_password:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(FindPasswordActivity.class, bundle);
                break;
            case R.id.tv_logout:
                // The event is posted before finish, so every activity still registered on the
                // default bus gets it. What each subscriber does with it is up to that subscriber.
                EventBus.getDefault().post(new ExitEventBean(true));
                finish();
                break;
        }
    }
}
