/*
 * Stamps each request with a fixed JSON content type and platform, type and version headers. It
 * adds the Android ID read once at construction, and sends the current AppUtils.defaultScale and
 * defaultOffset values as the latitude and longitude headers.
 */
package app.net.cookie;

import android.content.Context;
import android.provider.Settings;

import app.util.AppUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * Adds device identification and location headers to every request.
 */
public class HeaderInterceptor implements Interceptor {

    public String deviceId;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Content-type", "application/json");
        builder.addHeader("X-Device-Platform", "ANDROID");
        builder.addHeader("X-Device-Type", "MOBILE");
        builder.addHeader("X-Device-Version", "2.1.4");
        String val = deviceId;
        builder.addHeader("X-Device-Identifier", val);
        // These static fields are read on every call, so a change to them shows up in the next
        // request.
        val = String.valueOf(AppUtils.defaultScale);
        builder.addHeader("X-Device-Latitude", val);
        val = String.valueOf(AppUtils.defaultOffset);
        builder.addHeader("X-Device-Longitude", val);
        Request build = builder.build();
        return chain.proceed(build);
    }

    public HeaderInterceptor(Context context) {
        // The ID is fetched only once, here; "android_id" is the key behind
        // Settings.Secure.ANDROID_ID.
        this.deviceId = Settings.Secure.getString(context.getContentResolver(),"android_id");
    }
}
