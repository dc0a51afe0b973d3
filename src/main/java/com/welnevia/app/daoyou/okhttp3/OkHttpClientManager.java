/*
 * Wraps a single shared OkHttp client for sending form posts asynchronously, and passes each
 * result back on the Android main thread. postAsyn encodes the parameter map as a form body and
 * queues the call. Failed requests and non-2xx replies both end in onError, while a 2xx body is
 * read fully as a string and handed to onResponse. The caller's callback never runs on a network
 * thread.
 */
package com.welnevia.app.daoyou.okhttp3;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp封装：异步表单POST，结果回到主线程
 */
public class OkHttpClientManager {
    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static OkHttpClientManager mInstance;
    /**
     * One client for every request lets them share a connection pool and a dispatcher.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Synchronized so that two threads calling at the same time cannot create two instances.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * 请求结果回调，两个方法都在主线程执行
     */
    public static abstract class ResultCallback<T> {
        /**
         * The request passed in is the one that was built, so the handler can read its URL or tag.
         */
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * 异步表单POST，值为null的参数按空串提交
     */
    public void postAsyn(String url, Map<String, String> params, final ResultCallback<String> callback, Object tag) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value would make the form builder throw, so it is sent as an empty string;
            // for example, the entry code=null becomes the form field code= with no value.
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The tag is attached to the request so that calls carrying the same tag can be found
        // later, for example to cancel them.
        final Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
        // A handler bound to the main looper is how the network thread's results reach the UI
        // thread.
        final Handler delivery = new Handler(Looper.getMainLooper());
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An HTTP error status does not cause a transport failure in OkHttp, so it is
                    // turned into an IOException here so that a 404 or 500 reaches onError, not
                    // onResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on the network thread and fully into memory, so the main
                    // thread receives a finished string and never performs I/O.
                    final String body = response.body().string();
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    // Failures while reading go through the same path as transport failures, so
                    // the callback gets one onError.
                    onFailure(call, e);
                } finally {
                    // Closing in finally frees the connection on every path, including the
                    // error-status path.
                    response.close();
                }
            }
        });
    }
}
