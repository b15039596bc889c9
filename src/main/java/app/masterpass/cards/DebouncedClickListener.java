/*
 * Passes a click to onDebouncedClick only if at least intervalMillis (1000 ms by default) of
 * elapsed realtime have passed since the last passed click; dropped clicks don't restart the wait.
 */
package app.masterpass.cards;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public int intervalMillis = 1000;

    public abstract void onDebouncedClick(View view);

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        onDebouncedClick(view);
    }
}
