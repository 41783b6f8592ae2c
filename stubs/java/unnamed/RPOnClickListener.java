package unnamed;

/**
 * Stands in for the red-packet SDK's open listener (the vendor's library, not served here);
 * RedPacketSdk only keeps it.
 */
public interface RPOnClickListener {
}
