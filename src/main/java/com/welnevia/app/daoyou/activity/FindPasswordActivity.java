/*
 * Resets a user's password. On creation it binds the views, sets up the form and immediately asks
 * for an image verification code; that response supplies the uid which the reset request later
 * sends back. When the launching intent's type is 1, the phone field is filled from stored
 * preferences and locked. Tapping submit runs checkData, which copies the fields into phone,
 * password, habit and code and stops at the first failing rule with a toast. Only after it passes
 * does findUserPassword post the MD5 of the password together with those fields. On status 1 it
 * opens LoginActivity with the phone and plain password and finishes, posting an ExitEventBean
 * first in type 1.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import com.welnevia.app.daoyou.entity.ExitEventBean;
import com.welnevia.app.daoyou.okhttp3.OkHttpClientManager;
import com.welnevia.app.daoyou.okhttp3.PostUtil;
import com.welnevia.app.daoyou.util.GlideUtils;
import com.welnevia.app.daoyou.util.JsonUtils;
import com.welnevia.app.daoyou.util.MD5Utils;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.util.VerificationUtils;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title_my)
    TextView titleText;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_pass_show)
    ImageView ivPassShow;
    @BindView(R.id.iv_delete_psd)
    ImageView ivDeletePsd;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.iv_verification)
    ImageView ivVerification;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.iv_pass_show_sure)
    ImageView ivPassShowSure;
    @BindView(R.id.iv_delete_psd_sure)
    ImageView ivDeletePsdSure;
    @BindView(R.id.et_habit)
    EditText etHabit;
    /**
     * Whether the first password field currently shows its text; starts false to match the masked
     * field and flips on each eye tap.
     */
    private boolean isShow=false;
    /**
     * phone, password, code and habit are filled only by checkData, so they hold the last
     * validated input when findUserPassword reads them.
     */
    private String phone;
    private String password;
    /**
     * Set from each successful verification-code response and replaced whenever a new code image
     * loads; stays null until the first one succeeds.
     */
    private String uid;
    private String code;
    private int type=0;//是否为修改密码
    private String habit;
    /**
     * Same toggle state as isShow, for the confirm-password field.
     */
    private boolean isShowSure=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Binding has to come before initView, which reads and sets listeners on the bound fields;
        // they would still be null otherwise.
        ButterKnife.bind(this);
        initView();
        getVerificationCode();
    }

    public void  initView(){
        Bundle b=getIntent().getExtras();
        if(b!=null){
            // Missing extras or a missing key leave type at 0, the plain find-password mode.
            type=b.getInt("type",0);
        }
        if(type==1){
            // In type 1 the phone comes from stored preferences and cannot be focused, so the user
            // cannot change which account is reset.
            etPhone.setText(SpUtils.getPhone(this));
            etPhone.setFocusable(false);
        }
        titleText.setText(getString(R.string.find_password_title));
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete and eye icons are visible only while the field is non-empty.
                String pass=etPassword.getText().toString();
                if(!TextUtils.isEmpty(pass)&&pass.length()>0){
                    ivDeletePsd.setVisibility(View.VISIBLE);
                    ivPassShow.setVisibility(View.VISIBLE);
                }else {
                    ivDeletePsd.setVisibility(View.GONE);
                    ivPassShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPasswordSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first field: both icons show only while the confirm field has
                // text.
                String pass=etPasswordSure.getText().toString();
                if(!TextUtils.isEmpty(pass)&&pass.length()>0){
                    ivDeletePsdSure.setVisibility(View.VISIBLE);
                    ivPassShowSure.setVisibility(View.VISIBLE);
                }else {
                    ivDeletePsdSure.setVisibility(View.GONE);
                    ivPassShowSure.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false, so only
     * one message appears per tap. For example, password "12345" with an empty habit stops at the
     * 6–20 length rule, not at habit. A mismatched confirmation is reported last, after every
     * required field is present. The assignments along the way are what findUserPassword sends, so
     * it must only run after this returns true.
     */
    public boolean checkData(){
        phone=etPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showtoast(getString(R.string.login_input_phone));
            return false;
        }
        if(!VerificationUtils.matcherPhoneNum(etPhone.getText().toString())){
            showtoast(getString(R.string.login_phone_error));
            return false;
        }
        password=etPassword.getText().toString();
        if(TextUtils.isEmpty(password)){
            showtoast(getString(R.string.login_input_pwd));
            return false;
        }
        if(TextUtils.isEmpty(etPasswordSure.getText().toString())){
            showtoast("确认密码不能为空");
            return false;
        }
        // Inclusive bounds: 6 and 20 characters pass, 5 and 21 fail. Only the first field is
        // measured; the confirm field is held to it by the equality check below.
        if(password.length()<6||password.length()>20){
            showtoast(getString(R.string.reg_password_tips));
            return false;
        }
        habit=etHabit.getText().toString();
        if(TextUtils.isEmpty(habit)){
            showtoast(getString(R.string.reg_habit_error));
            return false;
        }
        code=etVerification.getText().toString();
        if(TextUtils.isEmpty(code)){
            showtoast(getString(R.string.reg_verification_error));
            return false;
        }
        if(!etPassword.getText().toString().equals(etPasswordSure.getText().toString())){
            showtoast("两次密码输入不一致");
            return false;
        }
        return true;
    }


    @OnClick({R.id.rl_left_my,R.id.iv_verification,R.id.btn_reg,R.id.iv_delete_psd,R.id.iv_pass_show
    ,R.id.iv_delete_psd_sure,R.id.iv_pass_show_sure})
    public void onClick(View v) {
        // All seven bound clickable views arrive here and are told apart by id.
        switch (v.getId()) {
            case R.id.rl_left_my:
                finish();
                break;
            case R.id.iv_verification:
                // Tapping the code image requests a fresh image and uid.
                getVerificationCode();
                break;
            case R.id.btn_reg:
                // No request is sent unless every check passes.
                if(checkData()){
                    findUserPassword();
                }
                break;
            case R.id.iv_pass_show:
                isShow=!isShow;
                if(isShow){
                    // Each tap flips isShow, then picks the input type and eye icon that match the
                    // new state.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPassShow.setImageResource(R.drawable.ic_reg_eye_blue);
                }else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPassShow.setImageResource(R.drawable.ic_reg_eye);
                }
                etPassword.postInvalidate();
                // Changing the input type can move the cursor, so it is put back at the end of the
                // existing text.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.iv_pass_show_sure:
                isShowSure=!isShowSure;
                if(isShowSure){
                    etPasswordSure.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivPassShowSure.setImageResource(R.drawable.ic_reg_eye_blue);
                }else {
                    etPasswordSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPassShowSure.setImageResource(R.drawable.ic_reg_eye);
                }
                etPasswordSure.postInvalidate();
                etPasswordSure.setSelection(etPasswordSure.getText().length());
                break;
            case R.id.iv_delete_psd:
                // Clearing the text fires the watcher, which hides the delete and eye icons again.
                etPassword.setText("");
                break;
            case R.id.iv_delete_psd_sure:
                etPasswordSure.setText("");
                break;
        }
    }

    /**
     * Only the MD5 hash goes into the request; the plain password stays in the field so it can be
     * handed to the login screen.
     */
    public void findUserPassword(){
        String pwd= MD5Utils.getMd5(password);
        HashMap<String,String> params=new HashMap<String, String>();
        params.put("phone",phone);
        params.put("uid",uid);
        params.put("habit",habit);
        params.put("password",pwd);
        params.put("code",code);
        params.put("type","7");
        PostUtil.post(FindPasswordActivity.this, URL.USER_FIND_PASSWORD_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network failures are only printed; the user sees no message.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                int status= JsonUtils.getStatus(response);
                String info=JsonUtils.getInfo(response);
                // The server's info is toasted whenever present, on success or failure, so type 1
                // success shows it followed by the findpsw message.
                if(!TextUtils.isEmpty(info)){
                    showtoast(info);
                }
                 if(status==1){
                     if (type==1){
                         showtoast(getString(R.string.findpsw));
                         // In change-password mode an exit event is posted on the default EventBus
                         // before moving on, for whichever subscribers listen for it.
                         ExitEventBean exitEventBean=new ExitEventBean(true);
                         EventBus.getDefault().post(exitEventBean);
                     }
                         // Runs for every status 1, in both modes: the login screen receives the
                         // phone and plain password, and this screen closes.
                         Bundle b=new Bundle();
                         b.putString("phone",phone);
                         b.putString("password",password);
                         startActivity(LoginActivity.class,b);
                         finish();

                 }
            }
        },this);
    }

    /**
     * Posts with no parameters and shows a loading dialog, hidden on both error and response. On
     * status 1 it reads uid and path from the data object and loads the image into ivVerification.
     * If parsing fails, the exception is only printed and uid keeps its previous value. Any other
     * status toasts the server's info when present.
     */
    public void getVerificationCode(){
        showloading(getString(R.string.reg_getValidate));
        HashMap<String,String> params=new HashMap<String, String>();
        PostUtil.post(FindPasswordActivity.this, URL.GET_VALIDATE_CODE, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            hideloading();
                e.printStackTrace();
            }
            @Override
            public void onResponse(String response) {
             int status= JsonUtils.getStatus(response);
             hideloading();
                if(status==1){
                    try {
                        String data=JsonUtils.getData(response);
                        JSONObject jsonObject=new JSONObject(data);
                        uid=jsonObject.getString("uid");
                        String path=jsonObject.getString("path");
                        GlideUtils.myinto(FindPasswordActivity.this, GlideUtils.getImageUrl(path),ivVerification);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    String info=JsonUtils.getInfo(response);
                    if(!TextUtils.isEmpty(info)){
                        showtoast(info);
                    }
                }
            }
        },this);
    }
}
