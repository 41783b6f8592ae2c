/*
 * Callback for the red packet flow, told first of a generated packet id and then of a successful
 * send.
 */
package unnamed;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public abstract interface RedPacketCallback2
{
    public abstract void onGenerateRedPacketId(String redPacketId);

    public abstract void onSendPacketSuccess(RedPacketInfo redPacketInfo);
}
