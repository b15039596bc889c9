// Stand-in for the intent wrapper of Huawei's update SDK (com.huawei.hms:updatesdk, not served by
// the registry), under the package the app's com.huawei.updatesdk.a.b.c.a_2 names: it holds a
// broadcast's intent for the receiver.
package app.vendor.support.update.broadcast.intent;

import android.content.Intent;

public class ReceivedIntent {
    public final Intent intent;

    public ReceivedIntent(Intent intent) {
        this.intent = intent;
    }
}
