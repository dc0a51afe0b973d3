/*
 * Shows either a membership purchase screen or a VIP status screen, and creates a paid order for
 * the chosen plan. onCreate binds the views and initView picks scrPay or scrVip from the VIP flag
 * cached in SpUtils. onResume repeats that check and, for a logged-in user not cached as VIP, asks
 * the server through getUserInfo. Plan rows call selectView, which stores the choice in buyType;
 * tv_pay sends buyType in an order request, decrypts the returned body and hands it to
 * PayUtils.weiXinPay. A PaySuccessBean with success 1 marks the user as VIP and closes the screen.
 */
package com.welnevia.app.daoyou.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.constant.URL;
import com.welnevia.app.daoyou.entity.PaySuccessBean;
import com.welnevia.app.daoyou.entity.UserBean;
import com.welnevia.app.daoyou.okhttp3.OkHttpClientManager;
import com.welnevia.app.daoyou.okhttp3.PostUtil;
import com.welnevia.app.daoyou.util.JsonUtils;
import com.welnevia.app.daoyou.util.PayUtils;
import com.welnevia.app.daoyou.util.RSAUtils;
import com.welnevia.app.daoyou.util.SpUtils;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_blue_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_select_one_month)
    ImageView ivSelectOneMonth;
    @BindView(R.id.tv_before_one_month)
    TextView tvBeforeOneMonth;
    @BindView(R.id.rl_one_month)
    RelativeLayout rlOneMonth;
    @BindView(R.id.iv_select_six_month)
    ImageView ivSelectSixMonth;
    @BindView(R.id.tv_before_six_month)
    TextView tvBeforeSixMonth;
    @BindView(R.id.rl_six_month)
    RelativeLayout rlSixMonth;
    @BindView(R.id.iv_select_one_year)
    ImageView ivSelectOneYear;
    @BindView(R.id.tv_before_one_year)
    TextView tvBeforeOneYear;
    @BindView(R.id.rl_one_year)
    RelativeLayout rlOneYear;
    @BindView(R.id.iv_is_weixin)
    CheckedTextView ivIsWeixin;
    @BindView(R.id.scr_vip)
    ScrollView scrVip;
    @BindView(R.id.scr_pay)
    ScrollView scrPay;
    @BindView(R.id.tv_outofdate)
    TextView tvOutofdate;
    @BindView(R.id.ll_qus_time)
    LinearLayout llQusTime;

    /**
     * Plan code sent as buyType in the order request, set to 1, 2 or 3 by selectView. It starts at
     * 2, so paying before tapping any row orders the plan that selectView prices at 58.0.
     */
    private int buyType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initView();

    }


    /**
     * Runs after onCreate and on every return to the screen, so a VIP flag saved while the screen
     * was away is picked up here. With no stored phone nothing is refreshed. Otherwise a cached
     * VIP is shown at once, and a non-VIP is checked against the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SpUtils.getPhone(this))) {
            if (SpUtils.getVip(this)) {
                scrPay.setVisibility(View.GONE);
                scrVip.setVisibility(View.VISIBLE);
                tvHeadTitle.setText("VIP");
                // The expiry row is shown only when stored expiry text exists; an empty value
                // hides the row instead of showing the prefix alone.
                if (!SpUtils.getOutOfDate(this).isEmpty()) {
                    llQusTime.setVisibility(View.VISIBLE);
                    tvOutofdate.setText("A. 您购买的Vip有效期截止到" + SpUtils.getOutOfDate(PayActivity.this));
                } else {
                    llQusTime.setVisibility(View.GONE);
                }
            } else {
                getUserInfo(SpUtils.getPhone(this));
            }

        }
    }

    /**
     * Posts phone, token and type 7 to GET_USER_INFO. The reply can only switch the screen to VIP:
     * a not-paid reply leaves the pay screen as it is, but still writes false to the cached flag.
     * A failed request is only printed, and a status other than 1 or a null UserBean is ignored.
     */
    private void getUserInfo(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", SpUtils.getToken(this));
        map.put("type", "7");
        PostUtil.post(this, URL.GET_USER_INFO, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                int status = JsonUtils.getStatus(response);
                if (status == 1) {
                    String data = JsonUtils.getData(response);
                    UserBean bean = JsonUtils.getJson(data, UserBean.class);
                    if (bean != null) {
                        boolean vip;
                        // isPay must be exactly 1 to count as paid; 0, 2 or any other value is
                        // treated as not VIP.
                        if (bean.getIsPay() == 1) {
                            vip = true;
                        } else {
                            vip = false;
                        }
                        SpUtils.saveIsVip(vip, PayActivity.this);
                        if (vip) {
                            scrPay.setVisibility(View.GONE);
                            scrVip.setVisibility(View.VISIBLE);
                            tvHeadTitle.setText("VIP");
                            if (!SpUtils.getOutOfDate(PayActivity.this).isEmpty()) {
                                llQusTime.setVisibility(View.VISIBLE);
                                tvOutofdate.setText("A. 您购买的Vip有效期截止到" + SpUtils.getOutOfDate(PayActivity.this));
                            } else {
                                llQusTime.setVisibility(View.GONE);
                            }
                        }

                    }

                }
            }
        }, this);
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(this, R.color.theme);
        }
        if (SpUtils.getVip(this)) {
            scrPay.setVisibility(View.GONE);
            scrVip.setVisibility(View.VISIBLE);
            tvHeadTitle.setText("VIP");
            if (!SpUtils.getOutOfDate(this).isEmpty()) {
                llQusTime.setVisibility(View.VISIBLE);
                tvOutofdate.setText("A. 您购买的Vip有效期截止到" + SpUtils.getOutOfDate(PayActivity.this));
            } else {
                llQusTime.setVisibility(View.GONE);
            }
        } else {
            scrPay.setVisibility(View.VISIBLE);
            scrVip.setVisibility(View.GONE);
            tvHeadTitle.setText("支付");
        }

        //设置中划线并加抗锯齿
        tvBeforeOneMonth.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加抗锯齿

        tvBeforeSixMonth.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加抗锯齿

        tvBeforeOneYear.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加抗锯齿

    }


    /**
     * Single handler for the five clicks wired up by PayActivity_ViewBinding. The plan rows only
     * change local state; nothing is sent until tv_pay, which orders whatever buyType holds at
     * that moment.
     */
    @OnClick({R.id.rl_back_blue, R.id.rl_one_month, R.id.rl_six_month, R.id.rl_one_year, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_blue:
                finish();
                break;
            case R.id.rl_one_month:
                selectView(1);
                break;
            case R.id.rl_six_month:
                selectView(2);
                break;
            case R.id.rl_one_year:
                selectView(3);
                break;
            case R.id.tv_pay:
                getWeixinContentInfo("导游资格证题库");
                break;
        }
    }

    /**
     * Creates an order for the current buyType with the stored phone as userId, then starts
     * payment. The loading dialog shown here is hidden on every outcome: network error, bad
     * status, parse or decrypt failure, and success just before the pay call.
     */
    private void getWeixinContentInfo(String title) {
        showloading("加载中....");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SpUtils.getPhone(this));
        hashMap.put("title", title);
        hashMap.put("type", "7");
        hashMap.put("buyType", buyType + "");
        PostUtil.post(this, URL.CREATE_WX_ORDER, hashMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                int status = JsonUtils.getStatus(response);
                if (status == 1) {
                    try {
                        // the order body arrives as comma-separated signed bytes, RSA-encrypted
                        String data = JsonUtils.getData(response);
                        // Each piece is parsed as a signed byte in -128..127, so "12,-5,100" gives
                        // the bytes 12, -5 and 100. An empty data string, a non-numeric piece or
                        // one outside that range throws NumberFormatException, which the catch
                        // below turns into the failure toast.
                        String[] s = data.split(",");
                        byte[] bodyData = new byte[s.length];
                        for (int i = 0; i < s.length; i++) {
                            bodyData[i] = Byte.parseByte(s[i]);
                        }
                        // new String(byte[]) decodes the decrypted bytes with the platform default
                        // charset, and that text goes unchanged to PayUtils.weiXinPay.
                        String realBody = new String(RSAUtils.decryptByPrivateKey2(bodyData, "YOUR_RSA_PRIVATE_KEY"));
                        // Hidden before the payment call; if weiXinPay throws, the catch hides it
                        // again and shows the failure toast.
                        hideloading();
                        PayUtils.weiXinPay(PayActivity.this, realBody);
                    } catch (Exception e) {
                        hideloading();
                        e.printStackTrace();
                        showtoast("获取订单失败");
                    }

                } else {
                    hideloading();
                    showtoast("获取订单失败");
                }
            }
        }, this);
    }


    /**
     * Sets buyType and shows the chosen plan: its price in tvMoney, shape_vip_one behind its row,
     * shape_vip_two behind the other two, and only its tick visible. beleId 1 shows 38.0 and 2
     * shows 58.0; any other value, 3 included, falls to the last branch and shows 88.0 while
     * buyType keeps that value.
     */
    private void selectView(int beleId) {
        buyType = beleId;
        if (beleId == 1) {
            tvMoney.setText("38.0元");
            rlOneMonth.setBackgroundResource(R.drawable.shape_vip_one);
            rlSixMonth.setBackgroundResource(R.drawable.shape_vip_two);
            rlOneYear.setBackgroundResource(R.drawable.shape_vip_two);

            ivSelectOneMonth.setVisibility(View.VISIBLE);
            ivSelectSixMonth.setVisibility(View.GONE);
            ivSelectOneYear.setVisibility(View.GONE);
        } else if (beleId == 2) {
            tvMoney.setText("58.0元");
            rlOneMonth.setBackgroundResource(R.drawable.shape_vip_two);
            rlSixMonth.setBackgroundResource(R.drawable.shape_vip_one);
            rlOneYear.setBackgroundResource(R.drawable.shape_vip_two);

            ivSelectOneMonth.setVisibility(View.GONE);
            ivSelectSixMonth.setVisibility(View.VISIBLE);
            ivSelectOneYear.setVisibility(View.GONE);
        } else {
            tvMoney.setText("88.0元");
            rlOneMonth.setBackgroundResource(R.drawable.shape_vip_two);
            rlSixMonth.setBackgroundResource(R.drawable.shape_vip_two);
            rlOneYear.setBackgroundResource(R.drawable.shape_vip_one);

            ivSelectOneMonth.setVisibility(View.GONE);
            ivSelectSixMonth.setVisibility(View.GONE);
            ivSelectOneYear.setVisibility(View.VISIBLE);
        }

    }


    /**
     * EventBus calls this on the main thread for each posted PaySuccessBean. Only getIsSuccss() ==
     * 1 saves the VIP flag and closes the screen, so the next open goes straight to the VIP view
     * through initView; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessBean bean) {
        if (bean.getIsSuccss() == 1) {
            SpUtils.saveIsVip(true, this);
            finish();
        }
    }

}
