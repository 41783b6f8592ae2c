/*
 * Unchecked exception whose message is built by buildMessage from an Integer code and text.
 */
package unnamed;

public class RpcException  extends RuntimeException {

    private static final long serialVersionUID = -2875437994101380406L;

    public RpcException(Integer code, String message) {
        super(buildMessage(code, message));
        // code 为 null 时抛出 NullPointerException
        code.intValue();
    }
    public RpcException(Integer code, String message, Throwable cause) {
        super(buildMessage(code, message), cause);
        code.intValue();
    }

    // 详情不做保存
    public void setDetail(String detail) {
    }

    /**
     * Null parts are omitted: code 7 with msg "x" gives "RPCException: [7] : x", while both null
     * gives "RPCException:  : ".
     */
    public static String buildMessage(Integer code, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("RPCException: ");
        if (code != null) {
            sb.append("[");
            sb.append(code);
            sb.append("]");
        }
        sb.append(" : ");
        if (msg != null) {
            sb.append(msg);
        }
        return sb.toString();
    }

}
