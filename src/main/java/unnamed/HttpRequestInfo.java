/*
 * Mutable holder for one request's target, retry counters, chosen IP addresses, outcome and
 * per-phase timings, with public fields and no methods besides toString. toString renders them as
 * one bracketed list of key=value pairs. The fields ending in Start hold phase start marks while
 * those ending in Time hold durations; only the durations appear in toString.
 */
package unnamed;

/**
 *
 * <pre>
 * <b>description：</b>请求参数信息封装
 * </pre>
 */
public final class HttpRequestInfo {

    @Override
    public final String toString() {
        // Keys are joined by ", " with no separator after acTotalTime; isUseSchedulerIp, isHijack,
        // acDnsTime, acWaitTime and acTotalTimeReq print constant values rather than fields.
        StringBuilder request = new StringBuilder();
        request.append("HttpRequestInfo");
        request.append(" ["); // [
        // String concatenation prints null fields as the text null, so an unset domain shows
        // domain=null.
        request.append("domain=" + domain).append(", ");
        request.append("url=" + url).append(", ");
        request.append("dataLength=" + dataLength).append(", ");
        request.append("isUseSchedulerIp=false").append(", ");
        request.append("maxRetryTime=" + maxRetryTime).append(", ");

        request.append("isHttps=" + isHttps).append(", ");
        request.append("uniqueRequestKey=" + uniqueRequestKey).append(", ");
        request.append("rule=" + rule).append(", ");
        // IpAddressInfo values print through their own toString, or as null when unset.
        request.append("accessIp=" + accessIp).append(", ");
        request.append("lastAccessIp=" + lastAccessIp).append(", ");

        request.append("isJump=" + isJump).append(", ");

        request.append("jumpUrl=" + jumpUrl).append(", ");

        request.append("retrytime=" + retryTime).append(", ");
        request.append("isLastConnect=" + isLastConnect).append(", ");
        request.append("retCode=" + retCode).append(", ");
        request.append("rspLen=" + rspLen).append(", ");
        request.append("exceptionName=" + exceptionName).append(", ");
        request.append("failInfo=" + failInfo).append(", ");
        request.append("isHijack=" + 0).append(", ");
        request.append("reqResult=" + reqResult).append(", ");
        request.append("isTimeout=" + isTimeout).append(", ");
        request.append("contentType=" + contentType).append(", ");
        request.append("chance=" + chance).append(", ");
        request.append("domainDns=" + domainDns).append(", ");
        request.append("isDoReport=" + isDoReport).append(", ");

        request.append("acCreateWaitTime=" + createWaitTime).append(", ");
        request.append("acPreTime=" + preTime).append(", ");
        request.append("acDnsTime=" + 0).append(", ");
        request.append("acWaitTime=" + 0).append(", ");
        request.append("acConnectTime=" + connectTime).append(", ");
        request.append("acReqResTime=" + reqResTime).append(", ");
        request.append("acReadDataTime=" + readDataTime).append(", ");
        request.append("acTotalTimeReq=" + 0).append(", ");
        request.append("acTotalTime=" + totalTime);
        request.append("]");
        return request.toString();
    }

    public String domain;
    public String url;

    public long dataLength = 0L;

    public boolean isHttps = false;
    public String uniqueRequestKey = "";
    public String rule = "";

    public int maxRetryTime;

    /** 本域名下第几次尝试，重试次数 **/
    public int retryTime = 0;
    public boolean isLastConnect = false;

    public IpAddressInfo accessIp;
    public IpAddressInfo lastAccessIp;

    public boolean isJump;
    public String jumpUrl;
    public int retCode = 0;
    public long rspLen = 0L;
    public String exceptionName = "";
    public String failInfo = "";
    public int reqResult = -1;
    public boolean isTimeout = false;
    public String contentType = "";
    public int chance = 100;
    public String domainDns = "";
    public boolean isDoReport = true;

    /**
     * Phase start marks; none is printed by toString, and nothing in this class derives the
     * durations below from them.
     */
    public long createWaitStart = 0L;
    public long preStart = 0L;
    public long dnsStart = 0L;
    public long waitStart = 0L;
    public long connectStart = 0L;
    public long reqResStart = 0L;
    public long readDataStart = 0L;
    public long totalReqStart = 0L;
    public long totalStart = 0L;

    /** 创建请求花费时间 */
    public long createWaitTime;
    /** 预处理花费时间 */
    public long preTime;
    /** 连接花费时间 */
    public long connectTime;
    /** 请求响应花费时间 */
    public long reqResTime;
    /** 读取数据花费时间 */
    public long readDataTime;
    /** 总耗时 */
    public long totalTime;
}
