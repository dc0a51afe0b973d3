/*
 * Collects a free-text note and posts it either as general feedback or as a correction for an exam
 * question. The mode comes from the intent's type extra: 1 means correction, and anything else or
 * no extras means feedback. initView reads type, id and title and sets the header. The submit tap
 * rejects text that is blank after trimming, then calls one of the two posting methods. Both show
 * a loading dialog, hide it on either outcome, toast the server's info and close the screen only
 * on status 1.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.constant.URL;
import com.welnevia.app.daoyou.okhttp3.OkHttpClientManager;
import com.welnevia.app.daoyou.okhttp3.PostUtil;
import com.welnevia.app.daoyou.util.JsonUtils;
import com.welnevia.app.daoyou.util.SpUtils;

import java.util.HashMap;

import okhttp3.Request;

public class HelpFeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title_my)
    TextView tvHeadTitle;
    @BindView(R.id.edt_help_feedback)
    EditText edtHelpFeedback;

    /**
     * 1 selects correction mode; the default 0 and any other value select feedback.
     */
    private int type;
    /**
     * id and title are sent only in correction mode and stay null if the extras lack them.
     */
    private String id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.rl_left_my, R.id.tv_tj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left_my:
                finish();
                break;

            case R.id.tv_tj:
                // The check trims first, so input of only spaces such as "   " counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(edtHelpFeedback.getText().toString().trim())) {
                    showtoast("请输入补充说明，1000字以内");
                    return;
                }
                // Mode is chosen on every tap from the type read at creation.
                if (type == 1) {
                    addExamFeedback();
                } else {
                    addHelpFeedback();
                }
                break;
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            id = bundle.getString("id");
            title = bundle.getString("title");

            if (type == 1) {
                tvHeadTitle.setText("纠错");
            } else {
                tvHeadTitle.setText("意见反馈");
            }
        } else {
            tvHeadTitle.setText("意见反馈");
        }
    }

    /**
     * 提交用户反馈信息
     */
    private void addHelpFeedback() {
        showloading("提交中....");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("feedback", edtHelpFeedback.getText().toString().trim());
        // Feedback always goes out with this fixed subject and the android system tag.
        params.put("subject", "导游资格证");
        params.put("system", "android");
        PostUtil.post(HelpFeedbackActivity.this, URL.ADD_FEEDBACK_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                showtoast("网络开小差了！");
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                // The info toast shows whatever the status; only status 1 also closes the screen,
                // so a failed submit keeps the typed text for another try.
                showtoast(JsonUtils.getInfo(response));
                if (JsonUtils.getStatus(response) == 1) {
                    finish();
                }
            }
        }, this);
    }

    /**
     * 纠错
     */
    private void addExamFeedback() {
        showloading("提交中....");
        HashMap<String, String> params = new HashMap<String, String>();
        // The stored level is sent as a string along with the question's title as subject and its
        // id as titleId.
        params.put("level", String.valueOf(SpUtils.getLevel(this)));
        params.put("feedback", edtHelpFeedback.getText().toString().trim());
        params.put("subject", title);
        params.put("titleId", id);
        PostUtil.post(HelpFeedbackActivity.this, URL.ADD_EXAMFEEDBACK_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                // On a network error the loading dialog is still hidden so the screen stays
                // usable, and the text is kept.
                showtoast("网络开小差了！");
            }

            @Override
            public void onResponse(String response) {
                hideloading();
                showtoast(JsonUtils.getInfo(response));
                if (JsonUtils.getStatus(response) == 1) {
                    finish();
                }
            }
        }, this);
    }
}
