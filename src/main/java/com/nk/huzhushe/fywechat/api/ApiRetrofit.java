/*
 * Offers two user lookups as RxJava Observables. Each one wraps a blocking GET on the shared
 * OkHttp client and parses the body with fastjson into the response class. Nothing is sent until
 * subscription, and the request runs on whatever scheduler the subscriber uses, so a background
 * scheduler has to be chosen by the caller.
 */
package com.nk.huzhushe.fywechat.api;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.fywechat.model.response.GetUserInfoByIdResponse;
import com.nk.huzhushe.fywechat.model.response.GetUserInfoByPhoneResponse;

import io.reactivex.Observable;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The user lookups of the chat part, on the app server: GET user/find/{region}/{phone} and
 * user/{id}, answering JSON. Each call runs when the Observable is subscribed.
 */
public class ApiRetrofit {
    private static ApiRetrofit mInstance;

    public static synchronized ApiRetrofit getInstance() {
        if (mInstance == null) {
            mInstance = new ApiRetrofit();
        }
        return mInstance;
    }

    public Observable<GetUserInfoByPhoneResponse> getUserInfoFromPhone(String region, String phone) {
        // Any exception from the request or from parsing reaches the subscriber's onError through
        // fromCallable.
        return Observable.fromCallable(() -> JSON.parseObject(get("user/find/" + region + "/" + phone), GetUserInfoByPhoneResponse.class));
    }

    public Observable<GetUserInfoByIdResponse> getUserInfoById(String userId) {
        return Observable.fromCallable(() -> JSON.parseObject(get("user/" + userId), GetUserInfoByIdResponse.class));
    }

    private String get(String path) throws Exception {
        // UsableUrl is read at call time, so the path is appended to whatever base it holds then;
        // try-with-resources closes the response after the body has been read.
        Request request = new Request.Builder().url(EnjoyshopApplication.UsableUrl + path).build();
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
