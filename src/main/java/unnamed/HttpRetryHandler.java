/*
 * Decides whether the Apache HTTP client should retry a failed request, allowing at most three
 * executions and retrying only on a missing response or a "Broken pipe" socket or SSL error.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class HttpRetryHandler
        implements HttpRequestRetryHandler
{

    public static final String TAG = HttpRetryHandler.class.getSimpleName();


    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        // Once three executions have happened, no error is retried: a call with executionCount 3
        // returns false whatever the exception.
        if (executionCount >= 3) {
            return false;
        }
        if (exception instanceof NoHttpResponseException) {
            return true;
        } else if (exception instanceof SocketException || exception instanceof SSLException) {
            // The null check is needed because getMessage may return null; socket or SSL errors
            // with any other message are not retried.
            if (exception.getMessage() != null && exception.getMessage().contains("Broken pipe")) {
                return true;
            }
            return false;
        }
        return false;
    }
}
