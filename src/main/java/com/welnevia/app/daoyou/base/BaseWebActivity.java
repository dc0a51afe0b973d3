/*
 * Shows a WebView page whose title and address come from the intent extras. Its back control
 * simply closes the screen.
 */
package com.welnevia.app.daoyou.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;

/**
 * 网页页面：extra "title"为标题，"url"为地址；"local4"是随应用打包的考试须知页（assets/local4.html）
 */
public class BaseWebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ((TextView) findViewById(R.id.tv_title_my)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.rl_left_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Only the exact value "local4" is rewritten; any other value is passed to loadUrl as
        // given.
        if ("local4".equals(url)) {
            url = "file:///android_asset/local4.html";
        }
        webView.loadUrl(url);
    }
}
