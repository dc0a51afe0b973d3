/*
 * Sends a form request to the server's host plus the given path through OkHttpClientManager and
 * passes the result to the caller's callback. Errors go through unchanged. Before a successful
 * reply reaches the caller, a status of -2 stores the other-login flag in SpUtils and posts an
 * ExitEventBean of type 1 on the default EventBus, so its listeners can log the user out.
 */
package com.welnevia.app.daoyou.okhttp3;

import android.content.Context;

import com.welnevia.app.daoyou.constant.URL;
import com.welnevia.app.daoyou.entity.ExitEventBean;
import com.welnevia.app.daoyou.util.JsonUtils;
import com.welnevia.app.daoyou.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import okhttp3.Request;

/**
 * 接口请求入口：拼上服务器地址提交表单，并处理账号在另一台设备登录的情况
 */
public class PostUtil {
    /**
     * 服务器告知token已被新的登录顶替（账号在另一台设备登录）
     */
    private static final int STATUS_OTHER_LOGIN = -2;

    public static void post(final Context context, String url, Map<String, String> params,
                            final OkHttpClientManager.ResultCallback<String> callback, Object tag) {
        OkHttpClientManager.getInstance().postAsyn(URL.getHost() + url, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                if (JsonUtils.getStatus(response) == STATUS_OTHER_LOGIN) {
                    SpUtils.saveOtherLogin(true, context);
                    ExitEventBean exitEventBean = new ExitEventBean(true);
                    exitEventBean.setType(1);
                    EventBus.getDefault().post(exitEventBean);
                }
                // This runs in both cases, so the caller still receives the -2 reply after the
                // exit event has been posted.
                callback.onResponse(response);
            }
        }, tag);
    }
}
