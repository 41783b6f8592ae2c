package unnamed;

import android.os.AsyncTask;

/**
 * Stands in for the red-packet SDK's task that sends a packet (the vendor's library, not served
 * here; a payment service): RedPacketSdk.release() cancels it. It does no work.
 */
public class SendTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
