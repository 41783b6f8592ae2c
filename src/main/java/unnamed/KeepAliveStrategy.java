/*
 * Tells the HTTP client to keep each connection alive for a fixed 180000 ms (3 * 60 * 1000, three
 * minutes), whatever the response says.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

public class KeepAliveStrategy implements ConnectionKeepAliveStrategy {

    public KeepAliveStrategy(HttpClientConfig config) {
    }

    @Override
    public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        return 3 * 60 * 1000;
    }
}
