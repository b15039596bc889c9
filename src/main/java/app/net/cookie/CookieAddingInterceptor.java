/*
 * Adds each cookie stored through SharedPrefHandler to an outgoing request as its own Cookie
 * header, then passes the rebuilt request down the OkHttp chain.
 */
package app.net.cookie;

import android.content.Context;

import app.util2.SharedPrefHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class CookieAddingInterceptor implements Interceptor {

    public Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : SharedPrefHandler.getInstance(context).getCookies().entrySet()) {
            String val = entry.getKey() + "=" + entry.getValue();
            // addHeader appends rather than replaces, so a map holding a=1 and b=2 yields two
            // separate Cookie headers. An empty map adds none.
            builder.addHeader("Cookie", val);
        }
        Request build = builder.build();
        return chain.proceed(build);
    }

    public CookieAddingInterceptor(Context context) {
        this.context = context;
    }
}
