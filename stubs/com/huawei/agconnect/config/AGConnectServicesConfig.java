// Stand-in for Huawei AppGallery Connect's services config (com.huawei.agconnect:agconnect-core,
// not served by the registry): this build ships no AppGallery Connect configuration, so every key
// reads as null.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
