package app.vendor.support.update.broadcast.intent;

import android.content.Intent;

/**
 * A broadcast's intent as the update receiver (com.huawei.updatesdk.a.b.c.a_2) hands it on.
 */
public class ReceivedIntent {
    public final Intent intent;

    public ReceivedIntent(Intent intent) {
        this.intent = intent;
    }
}
