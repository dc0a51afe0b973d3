/*
 * Collects a phone number, a password typed twice, a habit text and an image captcha answer,
 * checks them locally and posts them to the registration endpoint. On creation it reads an
 * optional prefilled phone from the launching intent and wires the password-field watchers. It
 * then requests a captcha at once; the captcha reply sets the uid field and loads the captcha
 * image. A tap on the register button runs checkData, which copies the field texts into the phone,
 * password, habit and code fields that registerUser then sends, so checkData must succeed first.
 * On a status of 1, phone and the plain password are handed to LoginActivity and this screen
 * closes.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.constant.URL;
import com.welnevia.app.daoyou.okhttp3.OkHttpClientManager;
import com.welnevia.app.daoyou.okhttp3.PostUtil;
import com.welnevia.app.daoyou.util.GlideUtils;
import com.welnevia.app.daoyou.util.JsonUtils;
import com.welnevia.app.daoyou.util.MD5Utils;
import com.welnevia.app.daoyou.util.VerificationUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title_my)
    TextView titleText;
    @BindView(R.id.et_phone )
    EditText etPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView( R.id.et_password)
    EditText etPassword;
    @BindView( R.id.iv_pass_show)
    ImageView ivPassShow;
    @BindView( R.id.iv_delete_psd)
    ImageView ivDeletePsd;
    @BindView( R.id.et_habit )
    EditText etHabit;
    @BindView( R.id.et_verification )
    EditText etVerification;
    @BindView(R.id.iv_verification)
    ImageView ivVerification;
    @BindView( R.id.et_password_sure )
    EditText etPasswordSure;
    @BindView( R.id.iv_pass_show_sure )
    ImageView ivPassShowSure;
    @BindView( R.id.iv_delete_psd_sure)
    ImageView ivDeletePsdSure;
    /**
     * Snapshot of the form values, filled by checkData (phone also by initView) and read by
     * registerUser; later edits to the fields do not update them until checkData runs again.
     */
    private String phone;
    private String password;
    private String habit;
    private String code;
    /**
     * Whether each password field currently shows its text in plain form; toggled by the eye
     * buttons, and both start hidden.
     */
    private boolean isShow=false;
    private boolean isShowSure=false;
    /**
     * Captcha id stored by a successful getVerificationCode reply and sent with the registration;
     * it stays null until a reply with status 1 arrives and is replaced on each new captcha.
     */
    private String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);

        // initView runs before the captcha request so the phone prefill and watchers are in place;
        // the request shows a loading indicator straight away.
        initView();
        getVerificationCode();
    }

    public void initView() {
        // Extras are optional; without them the phone field stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            phone = bundle.getString("phone");
            etPhone.setText(phone);
        }
        titleText.setText(getString( R.string. login_title));
        // Shows the clear and eye icons only while the password has text, e.g. typing one
        // character shows both and deleting it hides both again.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pass = etPassword.getText().toString();

                if (!TextUtils.isEmpty(pass)&&pass.length()>0){
                    ivDeletePsd.setVisibility(View.VISIBLE);
                    ivPassShow.setVisibility(View.VISIBLE);
                }else{
                    ivDeletePsd.setVisibility(View.GONE);
                    ivPassShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same visibility rule for the confirm field, driving its own clear and eye icons.
        etPasswordSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pass = etPasswordSure.getText().toString();

                if (!TextUtils.isEmpty(pass)&&pass.length()>0){
                    ivDeletePsdSure.setVisibility(View.VISIBLE);
                    ivPassShowSure.setVisibility(View.VISIBLE);
                }else{
                    ivDeletePsdSure.setVisibility(View. GONE);
                    ivPassShowSure.setVisibility(View. GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * One handler for every clickable view on the screen, dispatched by view id.
     */
    @OnClick({R.id.rl_left_my, R.id.btn_reg,R.id.iv_pass_show, R.id.iv_verification,R.id.iv_pass_show_sure,R. id.iv_delete_psd,R.id.iv_delete_psd_sure })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id. rl_left_my:
                finish();
                break;
            case R.id.btn_reg:   //注册按钮
                // Registration is sent only when every local check passes; checkData has already
                // shown the toast for the first failed check.
                if (checkData()) {
                    registerUser();
                }
                break;

            case R.id.iv_pass_show:   //眼睛显示按钮
                // The flag flips first, so the first tap (false to true) reveals the text and
                // shows the blue eye icon.
                isShow=!isShow;
                if (isShow){
                    etPassword.setInputType(InputType. TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPassShow.setImageResource(R.drawable.ic_reg_eye_blue);
                }else {

                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivPassShow.setImageResource(R.drawable.ic_reg_eye);
                }
                // After the input type changes, the cursor is put back at the end of the text,
                // e.g. position 7 for a 7-character password.
                etPassword.postInvalidate();
                Editable editable = etPassword.getText();
                int len = editable.length();
                Selection.setSelection(editable,len);
                break;
            case R.id. iv_pass_show_sure:   //确认眼睛显示按钮
                // Mirrors the password toggle for the confirm field with its own flag, so the two
                // fields are shown or hidden independently.
                isShowSure=!isShowSure;
                if (isShowSure){
                    etPasswordSure.setInputType(InputType. TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPassShowSure.setImageResource(R.drawable.ic_reg_eye_blue);
                }else {

                    etPasswordSure.setInputType(InputType. TYPE_TEXT_VARIATION_PASSWORD | InputType. TYPE_CLASS_TEXT);
                    ivPassShowSure.setImageResource(R.drawable.ic_reg_eye);
                }
                etPasswordSure.postInvalidate();
                Editable editableSure = etPasswordSure.getText();
                int sureLen = editableSure.length();
                Selection.setSelection(editableSure,sureLen);
                break;
            case R.id. iv_delete_psd:  //清除密码
                // Clearing the text also fires the watcher, which hides the clear and eye icons.
                etPassword.setText("");
                break;
            case R.id. iv_delete_psd_sure:    //清楚确认密码
                etPasswordSure.setText("");
                break;
            case R.id. iv_verification:
                // Tapping the captcha image fetches a new image and a new uid, replacing the
                // previous ones.
                getVerificationCode();
                break;


        }
    }

    //检查提交的注册数据
    public boolean checkData() {
        // Checks run in a fixed order and stop at the first failure with one toast: phone empty,
        // phone format, password empty, confirmation empty, password length, habit empty, captcha
        // empty, then mismatch. For example, a 5-character password with a filled confirmation
        // fails at the length check before habit is read.
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showtoast(getString( R.string.reg_phone_num_error));
            return false;
        }
        if (!VerificationUtils.matcherPhoneNum(etPhone.getText().toString())) {
            showtoast(getString( R.string.reg_phone_account_error));
            return false;
        }
        password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showtoast(getString( R.string.validate_error_passwordempty));
            return false;
        }

        if (TextUtils.isEmpty(etPasswordSure.getText().toString())) {
            showtoast("确认密码不能为空");
            return false;
        }
        // Both ends are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        if (password.length() < 6 || password.length() > 20) {
            showtoast(getString( R.string.reg_password_length_error));
            return false;
        }
        habit = etHabit.getText().toString();
        if (TextUtils.isEmpty(habit)) {
            showtoast(getString( R.string.reg_password_sport_error));
            return false;
        }

        code = etVerification.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showtoast(getString( R.string.reg_password_verification_error));
            return false;
        }

        // Mismatch is checked last, so a differing confirmation is reported only once all other
        // fields are valid.
        if (!etPassword.getText().toString().equals(etPasswordSure.getText().toString())){
            showtoast("两次密码输入不一致");
            return false;
        }

        return true;
    }

    //请求注册接口
    public void registerUser() {
        // Only the MD5Utils digest is posted; the plain password field is kept for the login
        // hand-off on success.
        String passWord = MD5Utils.getMd5(password);
        showloading(getString( R.string.reg_ing));
        Map<String, String> param = new HashMap<>();
        param.put("phone", phone);
        // uid is whatever the last successful captcha reply stored, or null if none has succeeded.
        param.put("uid", uid);
        param.put("habit", habit);
        param.put("password", passWord);
        param.put("code", code);
        param.put("type", "7");
        PostUtil.post(RegisterActivity.this, URL.USER_REGISTER_URL, param, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The loading indicator is hidden before anything else on both the error and the
                // response path.
                hideloading();
                e.printStackTrace();
                showtoast(getString( R.string.network_error_msg));
            }
            @Override
            public void onResponse(String response) {
                hideloading();
                int status = JsonUtils.getStatus(response);
                String info = JsonUtils.getInfo(response);
                // Any server message is shown whatever the status, so a failure reason reaches the
                // user too.
                if (!TextUtils.isEmpty(info)) {
                    showtoast(info);
                }
                // Status 1 is the only success case: phone and the unhashed password go to
                // LoginActivity in a Bundle and this screen finishes; any other status leaves the
                // form as typed.
                if (status == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("password", password);
                    startActivity(LoginActivity.class, bundle);
                    finish();
                }
            }
        }, this);
    }


    //请求变更验证码接口
    public void getVerificationCode() {
        // Posts an empty parameter map; no form data is needed to fetch a captcha.
        showloading(getString( R.string.reg_getValidate));
        Map<String, String> param = new HashMap<>();
        PostUtil.post(RegisterActivity.this, URL.GET_VALIDATE_CODE, param, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                e.printStackTrace();
                showtoast(getString( R.string.network_error_msg));
            }

            @Override
            public void onResponse(String response) {
                int status = JsonUtils.getStatus(response);
                hideloading();
                // On status 1 the data part is parsed as a JSON object with uid and an image path;
                // uid is stored for registerUser, and the path is expanded by GlideUtils into the
                // URL loaded into the captcha view.
                if (status == 1) {
                    try {
                        String data = JsonUtils.getData(response);
                        JSONObject jsonObject = new JSONObject(data);
                        uid=jsonObject.getString("uid");
                        String imageUrl = jsonObject.getString("path");
                        GlideUtils.myinto(RegisterActivity.this,GlideUtils.getImageUrl(imageUrl),ivVerification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other status shows the server's info text.
                    showtoast(JsonUtils.getInfo(response));
                }

            }
        }, this);
    }
}
