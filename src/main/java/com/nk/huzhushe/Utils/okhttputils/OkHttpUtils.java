/*
 * Wraps one lazily built OkHttpClient, with 10-second timeouts, behind a small fluent API. get()
 * or post() creates a RequestBuilder that collects the url and ordered parameters; build() wraps
 * it in a RequestCall, and execute turns that into an OkHttp Request and enqueues it. Every
 * outcome goes to the main thread through one shared Handler, so callbacks may touch views: a bad
 * url, a network error, a non-2xx status or a failed body read. The blocking helpers elsewhere in
 * this code also call getOkHttpClient directly.
 */
package com.nk.huzhushe.Utils.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP helper on OkHttp: OkHttpUtils.get() or post(), then url(), addParams(), build() and
 * execute(callback). GET sends the params in the query string, POST as a form. The call runs
 * asynchronously; the callback runs on the main thread.
 */
public class OkHttpUtils {
    /**
     * Built on first use and reused afterwards, so all calls share its connection pool and
     * timeouts; synchronized stops two threads from each building a client.
     */
    private static OkHttpClient mClient;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread OkHttp
     * calls back on.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        /**
         * LinkedHashMap keeps the order parameters were added for the query or form. Adding a key
         * again replaces its value but keeps its first position.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addParams(String key, String val) {
            params.put(key, val);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(this);
        }
    }

    public static class RequestCall {
        private final RequestBuilder builder;

        RequestCall(RequestBuilder builder) {
            this.builder = builder;
        }

        /**
         * A url OkHttp cannot parse fails through the callback, like a network error.
         */
        public void execute(final StringCallback callback) {
            Request request;
            try {
                // HttpUrl.get throws on a malformed url; the error is passed to the callback
                // instead of being thrown to the caller.
                request = buildRequest();
            } catch (RuntimeException e) {
                sendError(callback, null, e);
                return;
            }
            getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    sendError(callback, call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Statuses outside 200 to 299 become an IOException carrying the code, and
                        // the body is not passed on.
                        if (!response.isSuccessful()) {
                            sendError(callback, call, new IOException("request failed, response code is: " + response.code()));
                            return;
                        }
                        // string() blocks while reading, so the body is read here on OkHttp's
                        // worker thread and only the finished string crosses to the main thread.
                        final String body = response.body().string();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onResponse(body, 0);
                            }
                        });
                    } catch (IOException e) {
                        sendError(callback, call, e);
                    } finally {
                        // Closing in finally releases the connection on every path, including the
                        // error ones.
                        response.close();
                    }
                }
            });
        }

        private Request buildRequest() {
            HttpUrl httpUrl = HttpUrl.get(builder.url);
            Request.Builder rb = new Request.Builder();
            if (builder.post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : builder.params.entrySet()) {
                    // A null value is sent as an empty form field. In GET mode, a null value adds
                    // the parameter name with no value.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                rb.url(httpUrl).post(form.build());
            } else {
                HttpUrl.Builder ub = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : builder.params.entrySet()) {
                    ub.addQueryParameter(e.getKey(), e.getValue());
                }
                // HttpUrl percent-encodes the parameters and appends them after any query the url
                // already has.
                rb.url(ub.build()).get();
            }
            return rb.build();
        }

        /**
         * Errors with no Call, such as a bad url, pass null as the call.
         */
        private static void sendError(final StringCallback callback, final Call call, final Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(call, e, 0);
                }
            });
        }
    }
}
