package unnamed;

/**
 * Stands in for the red-packet SDK's payment callback (the vendor's library, not served here):
 * RedPacketSdk.startPayment takes it; no caller overrides a method of it.
 */
public interface RecordCallback {
}
