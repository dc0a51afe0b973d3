/*
 * Shows a fixed "关于我们" title and a back control that closes the screen. It also reads the
 * installed package's version name from the package manager and displays it.
 */
package com.welnevia.app.daoyou.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_title_my)).setText("关于我们");
        findViewById(R.id.rl_left_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looking up the app's own package normally succeeds. If it throws, the version line keeps
        // whatever text the layout gave it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
