/*
 * Runs an HttpRequest into an HttpResult and checks raw response strings.
 */
package unnamed;

import org.json.JSONException;

/**
 * 网络请求的执行
 *
 */
public interface HttpExecutor {
    HttpResult execute(HttpRequest httpRequest) throws InterruptedException;

    boolean checkResponse(String res) throws JSONException;
}
