/*
 * Turns the JSON of a server order into a WeChat PayReq and hands it to the shared WeChat API held
 * by MyApplication.
 */
package com.welnevia.app.daoyou.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welnevia.app.daoyou.base.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class PayUtils {

    /**
     * 按订单内容（微信统一下单的调起参数JSON）调起微信支付
     */
    public static void weiXinPay(Context context, String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        PayReq req = new PayReq();
        // getString throws JSONException for any missing key; the exception reaches the caller and
        // no request is sent.
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        MyApplication.getWxApi().sendReq(req);
    }
}
