/*
 * Bridges a RedPacketPresenter2 model and a MessageListener view: the constructor registers this
 * presenter as the model's view, incoming calls are forwarded as model requests, and the model's
 * show callbacks are translated into view messages. redPacketInfo is kept from setRedPacketInfo
 * because showSendResult reads its q field.
 */
package unnamed;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public class RedPacketPresenter extends BasePresenter2<MessageListener> implements RedPacketPresenter2.RedPacketView, RandomPacketPresenter<MessageListener> {
    public RedPacketPresenter2 redPacketModel;
    public RedPacketInfo redPacketInfo;

    public RedPacketPresenter() {
        redPacketModel = new RedPacketPresenter2();
        // Registers this presenter as the model's RedPacketView.
        redPacketModel.setView(this);
    }

    @Override
    public void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
        redPacketModel.sendRedPacket(redPacketInfo);
        // 模型的这些调用不会正常返回
        throw null;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        // Every loading change, on or off, releases the model after the base class handles it.
        redPacketModel.release();
    }

    @Override
    public void onReset() {
        redPacketModel.generatePacketId();
        throw null;
    }

    @Override
    public void onSend(String packetId) {
        redPacketModel.queryPayStatus(packetId);
        throw null;
    }

    @Override
    public void onFinish() {
        redPacketModel.requestAlipayAuth();
        throw null;
    }

    @Override
    public void onParams(String authInfo, String message) {
        redPacketModel.confirmAlipayAuth(authInfo, message);
        throw null;
    }

    @Override
    public void onAuthorize(String authInfo) {
        redPacketModel.payByAlipay(authInfo);
        throw null;
    }

    @Override
    public void showAuthRequest(String authInfo) {
        view.onMessage(authInfo);
    }

    @Override
    public void showSendResult(String result) {
        // Needs setRedPacketInfo to have run first; otherwise redPacketInfo is null here.
        view.onRemove(redPacketInfo.q);
    }

    @Override
    public void showPacketId(String packetId) {
        if (RedPacketSdk.getInstance().getDetailListener() != null) {
            // The SDK-wide detail listener is optional and is notified before the view.
            RedPacketSdk.getInstance().getDetailListener().onGenerateRedPacketId(packetId);
        }
        view.onSelect(packetId);
    }

    @Override
    public void showPayOrder(String payOrder, String message) {
        view.onReplace(payOrder, message);
    }

    @Override
    public void showStatus(int status) {
        view.onClear();
    }

    @Override
    public void showAuthSuccess() {
        view.onReset();
    }

    @Override
    public void showError(String code, String message) {
        // The error code is dropped; only the message reaches the view, tagged with index 3.
        view.onIndexed(3, message);
    }
}
