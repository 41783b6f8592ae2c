/*
 * Builds HttpRequest2 objects for GET, form POST and JSON POST, passing this instance as both the
 * error and the response listener. The async methods fetch RedPacketSdk's instance before creating
 * their request; onSuccess is an empty hook for subclasses.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * 基于json的请求信息处理
 *
 */
public abstract class JsonRequest<T> implements ErrorListener, ResponseListener<JSONObject> {

    /**
     * The first argument is the method code: 0 here for GET, 1 in both POST variants.
     */
    public HttpRequest2 newGetRequest(String url) {
        new HttpRequest2(0, url, null, null, this, this);
        throw null;
    }

    public HttpRequest2 newPostRequest(String url, Map<String, String> params) {

        new HttpRequest2(1,
                url, null, params, this, this);
        throw null;
    }

    /**
     * Differs from the form POST only by carrying a RequestBody alongside the params.
     */
    public HttpRequest2 newJsonPostRequest(String url, RequestBody body, Map<String, String> params) {

        new HttpRequest2(1, url, body, params, this, this);
        throw null;
    }

    public void getAsync(String url) {
        RedPacketSdk.getInstance();
        newGetRequest(url);
        throw null;
    }

    /**
     * 发送表单
     */
    public void postAsync(String url, Map<String, String> params) {
        RedPacketSdk.getInstance();
        newPostRequest(url, params);
        throw null;
    }

    /**
     * 发送json数据
     */
    public void postJsonAsync(String url, RequestBody body, Map<String, String> params) {
        RedPacketSdk.getInstance();
        newJsonPostRequest(url, body, params);
        throw null;
    }

    public void onSuccess(GroupMemberCallback<T> result) {
    }
}
