/*
 * Signs in with a phone number and password; the fields can be pre-filled from "phone" and
 * "password" extras. login validates the input locally, then posts the phone, an MD5 hash of the
 * password and a fixed type value to the login URL. On status 1 with a parsed user, it stores
 * login state, phone, token, name and avatar in preferences, posts LoginSuccessBean and closes.
 * The register and forgot-password links open their screens and finish this one.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.constant.URL;
import com.welnevia.app.daoyou.entity.LoginSuccessBean;
import com.welnevia.app.daoyou.entity.UserBean;
import com.welnevia.app.daoyou.okhttp3.OkHttpClientManager;
import com.welnevia.app.daoyou.okhttp3.PostUtil;
import com.welnevia.app.daoyou.util.JsonUtils;
import com.welnevia.app.daoyou.util.MD5Utils;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.util.VerificationUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Request;

/**
 * 手机号密码登录；注册和找回密码成功后带"phone"、"password"回到这里
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_title_my)).setText("登录");
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        // Either extra may be absent. getString then returns null, and setText shows an empty
        // field.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            etPhone.setText(bundle.getString("phone"));
            etPassword.setText(bundle.getString("password"));
        }
        findViewById(R.id.rl_left_my).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left_my:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            //注册、找回密码成功后会重新打开登录页
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.tv_forget_password:
                startActivity(FindPasswordActivity.class);
                finish();
                break;
        }
    }

    private void login() {
        final String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // Checks run in order and stop at the first failure: empty phone, then phone format via
        // VerificationUtils, then empty password. The password is not checked beyond being
        // non-empty.
        if (TextUtils.isEmpty(phone)) {
            showtoast(getString(R.string.login_input_phone));
            return;
        }
        if (!VerificationUtils.matcherPhoneNum(phone)) {
            showtoast(getString(R.string.login_phone_error));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showtoast(getString(R.string.login_input_pwd));
            return;
        }
        showloading("登录中....");
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The request carries the hash produced by MD5Utils, not the typed text.
        params.put("password", MD5Utils.getMd5(password));
        params.put("type", "7");
        PostUtil.post(this, URL.USER_LOGIN_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both callbacks hide the loading indicator first, so it closes on success and on
                // error alike.
                hideloading();
                showtoast(getString(R.string.network_error_msg));
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                // Any info message from the server is shown whether or not the login succeeded.
                String info = JsonUtils.getInfo(response);
                if (!TextUtils.isEmpty(info)) {
                    showtoast(info);
                }
                UserBean user = JsonUtils.getJson(JsonUtils.getData(response), UserBean.class);
                // Success needs both status 1 and a user parsed from the data part. Otherwise the
                // screen stays open after the toast.
                if (JsonUtils.getStatus(response) == 1 && user != null) {
                    SpUtils.saveLoginState(true, LoginActivity.this);
                    SpUtils.saveOtherLogin(false, LoginActivity.this);
                    SpUtils.savePhone(phone, LoginActivity.this);
                    SpUtils.saveToken(user.getToken(), LoginActivity.this);
                    SpUtils.saveUserName(user.getUserName(), LoginActivity.this);
                    SpUtils.saveUserImg(user.getUserImg(), LoginActivity.this);
                    // Preferences are written before the event is posted, so subscribers that read
                    // them see the new user.
                    EventBus.getDefault().post(new LoginSuccessBean(true));
                    finish();
                }
            }
        }, this);
    }
}
