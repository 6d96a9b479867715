/*
 * Lazily builds one Retrofit setup and exposes two service proxies from it, one for the app's own
 * server and one for the WeChat API, which differ only in base URL.
 */
package com.bq.intouchandroid.api;

import android.os.Handler;
import android.os.Looper;

import com.bq.intouchandroid.app.AppConst;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * InTouch 服务与微信接口的 Retrofit 实例
 */
public class ApiRetrofit {
    private static ApiRetrofit instance;
    public InTouchApi mApi;
    public WeixinApi mWeixinApi;

    private ApiRetrofit() {
        // Converters are tried in order, so String results go through the scalars converter and
        // other types through Gson; the call adapter lets services return RxJava types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConst.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                //Call.enqueue 的回调在主线程执行（Android 上 Retrofit 的默认做法，这里写明）
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build();
        mApi = retrofit.create(InTouchApi.class);
        // newBuilder keeps the converters, call adapter and executor, changing only the base URL.
        mWeixinApi = retrofit.newBuilder().baseUrl(AppConst.WEIXIN_BASE_URL).build().create(WeixinApi.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        // synchronized makes concurrent first calls create only one instance.
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }
}
