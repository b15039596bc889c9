package app.net.cookie;

import android.content.Context;
import android.provider.Settings;

import app.util.AppUtils;

import java.io.IOException;

import m.b0;
import m.d0;
import m.h0.g.f_2;
import m.v;

/**
 * Adds device identification and location headers to every request.
 */
public class HeaderInterceptor implements v {

    public String deviceId;

    @Override
    public d0 intercept(v.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        b0 request = realChain.f_4;
        b0.a_2 builder = new b0.a_2(request);
        builder.c.a("Content-type", "application/json");
        builder.c.a("X-Device-Platform", "ANDROID");
        builder.c.a("X-Device-Type", "MOBILE");
        // This is sent as a fixed string, independent of the installed package's version.
        builder.c.a("X-Device-Version", "2.1.4");
        String val = deviceId;
        builder.c.a("X-Device-Identifier", val);
        val = String.valueOf(AppUtils.defaultScale);
        builder.c.a("X-Device-Latitude", val);
        val = String.valueOf(AppUtils.defaultOffset);
        builder.c.a("X-Device-Longitude", val);
        b0 build = builder.a();
        return realChain.a(build);
    }

    public HeaderInterceptor(Context context) {
        // The device identifier is read once, at construction, and the same value is sent with
        // every request this interceptor handles.
        this.deviceId = Settings.Secure.getString(context.getContentResolver(),"android_id");
    }
}
