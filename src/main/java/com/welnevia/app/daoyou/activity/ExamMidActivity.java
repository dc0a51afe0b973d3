/*
 * Entry screen for the mock exam: it shows the subject for the saved level and a header built from
 * the login state. Tapping the user area opens the login dialog when logged out, or PayActivity
 * otherwise. Start launches DoExerciseActivity with type 3 and closes this screen. The header is
 * rebuilt in onResume, so returning from login or payment shows current data.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.util.GlideUtils;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.view.LoginDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class ExamMidActivity extends BaseActivity {

    @BindView(R.id.tv_title_my)
    TextView titletext;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_exam_subject)
    TextView tvExamSubject;
    @BindView(R.id.user_name)
    TextView userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_mid_activity);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserinfo();
    }
    private void initView() {
        titletext.setText("模拟考试");
        int level = SpUtils.getLevel(this);
        tvExamSubject.setText(MyUtils.getTitleByLevel(level));
    }
    private void getUserinfo() {
        // When logged in with no saved user name, a default name, the phone number and the default
        // head image are shown. With a saved name, the name is shown, the image is loaded from the
        // saved address through GlideUtils, and the account text is blanked.
        if (SpUtils.getLoginState(this)) {
            tvDesc.setText(R.string.index_dlcg_ms);
            if (TextUtils.isEmpty(SpUtils.getUserName(this))) {
                userName.setText("助考利器");
                tvAccount.setText("（账号：" + SpUtils.getPhone(this) + "）");
                ivHead.setImageDrawable(getResources().getDrawable(R.drawable.head_img));
            } else {
                userName.setText(SpUtils.getUserName(this));
                GlideUtils.myinto(this, SpUtils.getUserImg(this), ivHead);
                tvAccount.setText(" ");
            }
            tvAccount.setVisibility(View.VISIBLE);

        } else {
            // The logged-out branch does not change tvAccount's visibility, so it keeps whatever
            // visibility it had before.
            tvDesc.setText(R.string.index_wdl_ms);
            userName.setText(R.string.index_chcd_ljdl);
            tvAccount.setText(" ");
            ivHead.setImageDrawable(getResources().getDrawable(R.drawable.side_head));

        }


    }

    @OnClick({R.id.rl_left_my, R.id.tv_click_start,R.id.rl_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_my:
                finish();
                break;
            case R.id.rl_user:
                if (!SpUtils.getLoginState(this)){
                    showDialog();
                }else {
                startActivity(PayActivity.class);}
                break;
            case R.id.tv_click_start:
                Bundle bundle = new Bundle();
                // Type 3 marks this launch as the mock exam; finishing here means that going back
                // from the exercise skips this screen.
                bundle.putInt("type", 3);
                startActivity(DoExerciseActivity.class, bundle);
                finish();

                break;
        }
    }
    //微信登录二次弹框
    private LoginDialog loginDialog;
    /**
     * Each call builds a new dialog and replaces the field, which onDestroy later dismisses. The
     * left button sends a WeChat authorization request; the right button opens LoginActivity, and
     * both then close the dialog.
     */
    public void showDialog() {
        loginDialog = new LoginDialog(this);
        loginDialog.setLoginDialogListener(new LoginDialog.OnLoginDialogListener() {
            @Override
            public void onLeft() {
                // 微信授权操作
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks WeChat for the user's profile, and the state
                // value is returned unchanged with the response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApplication.getWxApi().sendReq(req);
                loginDialog.dismiss();
            }

            @Override
            public void onRight() {
                startActivity(LoginActivity.class);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only after a logged-out user taps the user area, hence the null check
        // before dismissing it so its window is not left attached.
        if(loginDialog!=null){
            loginDialog.dismiss();
            loginDialog=null;
        }
    }

}
