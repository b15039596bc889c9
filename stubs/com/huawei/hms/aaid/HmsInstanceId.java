// Stand-in for Huawei Mobile Services' instance id (com.huawei.hms:push, not served by the
// registry): this device has no HMS Core, so asking for a push token fails as it would there.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available on this device");
    }
}
