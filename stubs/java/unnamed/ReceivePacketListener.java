package unnamed;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

/**
 * Stands in for the red-packet SDK's receive listener (the vendor's library, not served here):
 * it holds the packet RPRecordActivity shows.
 */
public interface ReceivePacketListener {
    RedPacketInfo getRedPacketInfo();
}
