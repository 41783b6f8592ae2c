/*
 * Process-wide holder, reached through getInstance, for the app id, token, the callbacks set
 * through its setters, and the current send and receive tasks. Holder is initialized only when
 * getInstance first runs, and the JVM initializes a class once. Every caller thus gets the same
 * instance without locking.
 */
package unnamed;

public final class RedPacketSdk {
    public String appId = "";
    public String token = "";
    /**
     * Cleared by startPayment and set by release.
     */
    public boolean released = false;
    public SendTask sendTask;
    public ReceiveTask receiveTask;
    public GroupMemberProvider packetCallback;
    public ReceivePacketListener receiveListener;
    public RPOnClickListener openListener;
    public RedPacketCallback2 detailListener;

    public static RedPacketSdk getInstance() {
        return Holder.INSTANCE;
    }

    public void startPayment(String order, RecordCallback recordListener) {
        released = false;
        RPDialogManager.getInstance().ensureReady();
        throw null;
    }

    /**
     * Cancels and forgets each task still held, so a second call only sets released.
     */
    public void release() {
        released = true;
        if (sendTask != null) {
            sendTask.cancel(true);
            sendTask = null;
        }
        if (receiveTask != null) {
            receiveTask.cancel(true);
            receiveTask = null;
        }
    }

    public GroupMemberProvider getPacketCallback() {
        return packetCallback;
    }

    public void setPacketCallback(GroupMemberProvider packetCallback) {
        this.packetCallback = packetCallback;
    }

    public ReceivePacketListener getReceiveListener() {
        return receiveListener;
    }

    public RPOnClickListener getOpenListener() {
        return openListener;
    }

    public RedPacketCallback2 getDetailListener() {
        return detailListener;
    }

    public void setDetailListener(RedPacketCallback2 detailListener) {
        this.detailListener = detailListener;
    }

    public void setRPOnClickListener(RPOnClickListener openListener) {
        this.openListener = openListener;
    }

    public static class Holder {
        public static final RedPacketSdk INSTANCE = new RedPacketSdk();
    }
}
