/*
 * Creates the ApiService once and gives every caller that same object. The field is static, so all
 * Api objects share it, and the whole check-and-build runs under a lock on Api.class, so two
 * threads cannot build it twice.
 */
package com.android.screen.common.http;

import android.text.TextUtils;

import com.android.screen.ApiService;
import com.renlevel.huayuancrm.HuaYuanCrmApplication;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService of the app: Retrofit over OkHttp with Gson and RxJava2. Calls run on
 * the io scheduler (callers only add observeOn(mainThread)); the saved login token travels in the
 * "token" header of every request. The server address is the setting R.string.api_base_url.
 */
public class Api {

    /**
     * Stays null until the first getInstanceGson call and is never replaced after that, so the
     * base URL is read once per process.
     */
    private static ApiService service;

    public ApiService getInstanceGson() {
        synchronized (Api.class) {
            if (service == null) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            Request.Builder request = chain.request().newBuilder();
                            // Read on each request, not when the client is built, so a later login
                            // or logout applies without rebuilding the service; a null or empty
                            // token sends no header.
                            String token = FastData.getToken();
                            if (!TextUtils.isEmpty(token)) {
                                request.header("token", token);
                            }
                            return chain.proceed(request.build());
                        })
                        .build();
                service = new Retrofit.Builder()
                        .baseUrl(HuaYuanCrmApplication.getInstance().getString(R.string.api_base_url))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                        .build()
                        .create(ApiService.class);
            }
            return service;
        }
    }
}
