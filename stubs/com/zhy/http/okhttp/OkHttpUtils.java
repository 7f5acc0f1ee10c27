// Small stand-in for OkHttpUtils (com.zhy.http.okhttp.OkHttpUtils), written from the app's calls:
// get().url(u).tag(t).build().execute(FileCallBack) downloads u with the real OkHttp client and
// reports to the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void runOnMain(Runnable action) {
        mainHandler.post(action);
    }
}
