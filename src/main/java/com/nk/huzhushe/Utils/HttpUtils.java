package com.nk.huzhushe.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking downloads; call them off the main thread.
 */
public class HttpUtils {

    /**
     * The decoded image, or null when the url is bad, the request fails or the body is no image.
     */
    public static Bitmap getBitmapWithUrl(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = OkHttpUtils.getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                return BitmapFactory.decodeStream(response.body().byteStream());
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
