/*
 * Holds one process-wide UpdateWizard, created under a lock, with a single listener slot.
 * notifyIntent forwards intents to that listener, and onMarketStoreError only logs.
 */
package app.util;

import android.content.Intent;

import app.log.LogUtil;
import app.update.MarketCallback;

public class UpdateWizard {

    /**
     * Receives the update results; the listener set must be a MarketCallback.
     */
    public interface UpdateListener {
    }

    public static final Object lock = new Object();
    public static UpdateWizard instance;
    public UpdateListener listener;

    public static UpdateWizard getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new UpdateWizard();
            }
            return instance;
        }
    }

    public void notifyIntent(Intent intent) {
        if (listener != null) {
            ((MarketCallback) listener).handleIntent(intent);
        }
    }

    public void onMarketStoreError(int responseCode) {
        // Logs the response code only while a listener is set; nothing is forwarded to the
        // listener.
        if (listener != null) {
            LogUtil.print("UpdateWizard", "onMarketStoreError responseCode: " + responseCode);
        }
    }
}
