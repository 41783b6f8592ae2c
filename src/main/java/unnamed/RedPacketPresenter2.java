/*
 * Sends red-packet and payment requests on behalf of a view and routes each response back to it.
 * Each public request method builds a JsonRequest subclass, attaches the matching inner callback
 * and fires an asynchronous GET or POST with form parameters. Each callback checks isViewDetached
 * before touching the view, so a response that arrives after the view has detached is dropped.
 * sendRedPacket builds different parameter sets for single-chat and group packets.
 */
package unnamed;

import android.text.TextUtils;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

public class RedPacketPresenter2 extends BasePresenter3<RedPacketPresenter2.RedPacketView> {

    /**
     * A null or empty nickname becomes "[unknown]" and any other empty field becomes "none", so no
     * blank display value is sent; for example ("", false) gives "none".
     */
    public final String displayOrDefault(String value, boolean isNickname) {
        if (isNickname) {
            return TextUtils.isEmpty(value) ? "[unknown]" : value;
        }
        return TextUtils.isEmpty(value) ? "none" : value;
    }

    public void generatePacketId() {
        JsonRequest<String> request = new GenerateIdRequest();
        request.onSuccess(new GeneratePacketIdCallback());
        request.postAsync("https://rpv2.redpacket.example/api/hongbao/generate-id", null);
        throw null;
    }

    public void requestAlipayAuth() {
        JsonRequest<String> request = new AlipayAuthRequest();
        request.onSuccess(new AuthRequestCallback());
        request.getAsync("https://rpv2.redpacket.example/api/hongbao/alipay/rp/auth-request");
        throw null;
    }

    public void confirmAlipayAuth(String auth_code, String user_id) {
        JsonRequest<String> request = new AuthConfirmRequest();
        request.onSuccess(new AuthConfirmCallback());
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("auth_code", auth_code);
        // Unlike the other requests, auth confirmation goes through postWithRetry with a
        // RetryPolicy, and both codes are sent as form fields.
        request.postWithRetry("https://rpv2.redpacket.example/api/hongbao/alipay/rp/auth-confirm", new RetryPolicy(10000, 3, 1f), params);
        throw null;
    }

    public void payByAlipay(String amount) {
        JsonRequest<HashMap<String, String>> request = new AlipayAppPayRequest();
        request.onSuccess(new AlipayPayCallback());
        HashMap<String, String> params = new HashMap<>();
        params.put("Amount", amount);
        request.postAsync("https://rpv2.redpacket.example/api/hongbao/alipay/rp/app-pay", params);
        throw null;
    }

    public void queryPayStatus(final String orderInfo) {
        JsonRequest<Integer> request = new QueryStatusRequest();
        request.onSuccess(new QueryStatusCallback());
        // The status URL is built from orderInfo by the shared AppConfig instance rather than
        // taken from a fixed path.
        request.getAsync(AppConfig.getInstance().getQueryUrl(orderInfo));
        throw null;
    }

    public void sendRedPacket(RedPacketInfo redPacketInfo) {
        // The whole RedPacketInfo is logged through its toString before the request is built.
        Logger.debug("SendPacketParams", redPacketInfo.toString());
        JsonRequest<String> request = new SendPacketRequest();
        request.onSuccess(new SendPacketCallback());

        HashMap<String, String> params = new HashMap<>();
        params.put("ID", redPacketInfo.q);
        params.put("Amount", redPacketInfo.n);
        params.put("Message", redPacketInfo.o);
        params.put("PayPwd", redPacketInfo.p);
        params.put("Nickname", displayOrDefault(redPacketInfo.j, true));
        params.put("Avatar", displayOrDefault(redPacketInfo.l, false));
        params.put("BillRef", redPacketInfo.x);
        // B equal to 1 selects the branch that adds the recipient fields; any other value takes
        // the GroupId and Count branch.
        if (redPacketInfo.B == 1) {
            // 单聊参数
            params.put("Recipient", redPacketInfo.h);
            params.put("RecipientNickname", displayOrDefault(redPacketInfo.k, true));
            params.put("RecipientAvatar", displayOrDefault(redPacketInfo.m, false));
            // In this branch Type is sent only when C equals "const", and C must be non-null or
            // equals throws.
            if (redPacketInfo.C.equals("const")) {
                params.put("Type", redPacketInfo.C);
            }
        } else {
            // 群聊参数
            params.put("GroupId", redPacketInfo.A);
            // Count is sent as the decimal string of u.
            params.put("Count", redPacketInfo.u + "");
            params.put("Type", redPacketInfo.C);

            // A group packet of type "member" also names one recipient, using the same defaults as
            // the single-chat branch.
            if (redPacketInfo.C.equals("member")) {
                params.put("Recipient", redPacketInfo.h);
                params.put("RecipientNickname", displayOrDefault(redPacketInfo.k, true));
                params.put("RecipientAvatar", displayOrDefault(redPacketInfo.m, false));
            }
        }
        request.postAsync("https://rpv2.redpacket.example/api/hongbao/send", params);
        throw null;
    }

    /**
     * Receives the presenter's results: one method for each successful response, plus showError
     * when a status query reports anything other than 1.
     */
    public interface RedPacketView {

        void showPayOrder(String tradeNo, String orderInfo);

        void showError(String errorCode, String errorMessage);

        void showStatus(int status);

        void showAuthRequest(String authUrl);

        void showAuthSuccess();

        void showSendResult(String result);

        void showPacketId(String id);
    }

    /**
     * The inner callbacks are non-static so they can reach the presenter's view and its
     * isViewDetached check.
     */
    public class GeneratePacketIdCallback implements GroupMemberCallback<String> {

        @Override
        public void onResult(String result) {
            handleGenerateId(result);
        }

        public void handleGenerateId(String id) {
            if (isViewDetached())
                return;

            view.showPacketId(id);
        }

    }

    public class AlipayPayCallback implements GroupMemberCallback<HashMap<String, String>> {

        @Override
        public void onResult(HashMap<String, String> result) {
            handleAlipayPayResult(result);
        }

        public void handleAlipayPayResult(HashMap<String, String> orderInfo) {
            if (isViewDetached()) {
                return;
            }
            // A missing tradeNo or orderInfo key passes null to the view.
            String tradeNo = orderInfo.get("tradeNo");
            String orderStr = orderInfo.get("orderInfo");

            view.showPayOrder(tradeNo, orderStr);
        }
    }

    public class AuthRequestCallback implements GroupMemberCallback<String> {

        @Override
        public void onResult(String authUrl) {
            handleAuthRequest(authUrl);
        }

        public void handleAuthRequest(String url) {
            if (isViewDetached()) {
                return;
            }

            view.showAuthRequest(url);
        }
    }

    public class AuthConfirmCallback implements GroupMemberCallback<String> {

        @Override
        public void onResult(String token) {
            handleAuthConfirm(token);
        }

        /**
         * The token is not forwarded; the view only learns that confirmation succeeded.
         */
        public void handleAuthConfirm(String token) {
            if (isViewDetached()) {
                return;
            }

            view.showAuthSuccess();
        }
    }

    public class QueryStatusCallback implements GroupMemberCallback<Integer> {

        @Override
        public void onResult(Integer result) {
            handleQueryStatus(result);
        }

        public void handleQueryStatus(Integer status) {
            if (isViewDetached()) {
                return;
            }
            // Status 1 is shown as success, and anything else, such as 0, goes to showError with
            // the status as its code. A null status would throw when it is unboxed.
            if (status == 1)
                view.showStatus(status);
            else
                view.showError(String.valueOf(status), "未支付或支付失败");
        }
    }

    public class SendPacketCallback implements GroupMemberCallback<String> {

        @Override
        public void onResult(String result) {
            handleSend(result);
        }

        public void handleSend(String billRef) {
            if (isViewDetached()) {
                return;
            }
            view.showSendResult(billRef);
        }
    }


}
