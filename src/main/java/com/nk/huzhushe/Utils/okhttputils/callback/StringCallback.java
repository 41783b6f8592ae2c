package com.nk.huzhushe.Utils.okhttputils.callback;

import okhttp3.Call;

/**
 * Receives the result of an OkHttpUtils request on the main thread: the body as a string, or the
 * failed call with its exception. id is the request id, always 0 here.
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
