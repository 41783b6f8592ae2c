/*
 * Carries out a remote call for a proxied interface method. It rejects calls on the main thread,
 * takes the operation name from the method's OperationType annotation and numbers the request. It
 * then builds the request with RequestImpl, sends it through an HttpCall created from the
 * ProxyBuilder, and decodes the reply into the method's generic return type. The before and after
 * hooks are empty, and handleError tags each RpcException with the operation name and rethrows it.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RpcInvoker {

    public ProxyBuilder transport;
    public AtomicInteger requestIds;
    /**
     * Only mode 0 sends anything; with any other value, invoke skips the request and returns null,
     * because the result slot was cleared.
     */
    public byte mode = 0;
    /**
     * Per-thread result slot: invoke clears it, fills it after decoding, and returns whatever it
     * holds.
     */
    public static final ThreadLocal<Object> currentResult = new ThreadLocal<>();
    /**
     * Attachments set on a thread before a call are added to that thread's next request.
     */
    public static final ThreadLocal<Map<String, Object>> currentAttachments = new ThreadLocal<>();

    public RpcInvoker(ProxyBuilder builder) {
        transport = builder;
        requestIds = new AtomicInteger();
    }

    public Object invoke(Object proxy, Class<?> prototype, Method method, Object[] args) {
        if (ThreadUtils.isMainThread()) {
            throw new IllegalThreadStateException("can't in main thread call rpc .");
        }
        OperationType operationType = method.getAnnotation(OperationType.class);
        boolean idempotent = method.getAnnotation(Idempotent.class) != null;
        Type returnType = method.getGenericReturnType();
        Annotation[] annotations = method.getAnnotations();
        // The result slot is cleared before any check, so an earlier call's result cannot be
        // returned by this one. The attachments are left for sendRequest, which clears them.
        currentResult.set(null);
        if (operationType == null) {
            throw new IllegalStateException("OperationType must be set.");
        }
        String operation = operationType.value();
        // Ids start at 1 and rise per invoker; a method without OperationType throws before taking
        // one.
        int requestId = requestIds.incrementAndGet();
        beforeInvoke(proxy, prototype, method, args, annotations);
        byte[] response = null;
        try {
            if (mode == 0) {
                response = sendRequest(method, args, operation, requestId, idempotent);
                Object result = newDecoder(returnType, response).get();
                // Void methods leave the slot null, so invoke returns null for them.
                if (returnType != void.class) {
                    currentResult.set(result);
                }
            }
        } catch (RpcException e) {
            // The exception leaves invoke through handleError, so afterInvoke runs only for calls
            // that succeed or are skipped; exceptions other than RpcException pass through
            // untagged.
            e.setDetail(operation);
            handleError(proxy, response, prototype, method, args, annotations, e);
        }
        afterInvoke(proxy, response, prototype, method, args, annotations);
        return currentResult.get();
    }

    /**
     * 处理错误：rpc请求出错或服务端响应错误时直接抛出异常
     */
    public final void handleError(Object proxy, byte[] response, Class<?> prototype, Method method,
                             Object[] args, Annotation[] annotations, RpcException e) {
        throw e;
    }

    public ValueSupplier newDecoder(Type resultType, byte[] content) {
        return new ResponseDecoder(resultType, content);
    }

    /**
     * 构建请求类
     *
     * @return RequestBuilder
     */
    public RequestBuilder newRequest(int requestId, String operationType, Object[] args) {
        return new RequestImpl(requestId, operationType, args);
    }

    /**
     * 获得请求传输类
     */
    public Call newCall(Method method, int requestId, String operationType, byte[]
            request, boolean idempotent) {
        return new HttpCall(
                transport.build(),
                method,
                requestId,
                operationType,
                request,
                idempotent);
    }

    /**
     * 用于rpc请求发送之前的操作
     */
    public final void beforeInvoke(Object proxy, Class<?> prototype, Method method, Object[]
            args, Annotation[] annotations) {

    }

    /**
     * 请求发送时调用
     *
     * @return byte[] 返回byte[]回复内容
     */
    public final byte[] sendRequest(Method method, Object[] args, String operation,
                               int requestId, boolean idempotent) {
        RequestBuilder request = newRequest(requestId, operation, args);
        if (currentAttachments.get() != null) {
            request.addAttachments(currentAttachments.get());
        }
        byte[] r = (byte[]) newCall(
                method,
                requestId,
                operation, request.build(),
                idempotent
        ).call();
        // Cleared only when call() returns normally; if it throws, the attachments stay on the
        // thread.
        currentAttachments.set(null);
        return r;
    }

    /**
     * 请求回复时调用
     */
    public final void afterInvoke(Object proxy, byte[] content, Class<?> prototype, Method
            method, Object[] args, Annotation[] annotations) {

    }

}
