/*
 * Base broadcast receiver that wraps each received Intent in a ReceivedIntent and passes it, with
 * the context, to the abstract a. onReceive is final, so subclasses always get the wrapped form.
 */
package com.huawei.updatesdk.a.b.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.vendor.support.update.broadcast.intent.ReceivedIntent;

public abstract class a_2 extends BroadcastReceiver {
    public abstract void a(Context context, ReceivedIntent receivedIntent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        a(context, new ReceivedIntent(intent));
    }
}
