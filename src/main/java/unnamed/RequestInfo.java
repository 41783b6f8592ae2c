/*
 * Pairs a pending request with its cache key, read once at construction, and exposes the request's
 * priority and cacheable flag.
 */
package unnamed;

public final class RequestInfo {
    public final PendingRequest request;
    public final String cacheKey;

    public RequestInfo(Class<?> requestType, PendingRequest request) {
        this.request = request;
        this.cacheKey = request.getCacheKey();
    }

    public int getPriority() {
        return request.priority;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public boolean isCacheable() {
        return request.cacheable;
    }
}
