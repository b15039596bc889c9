package app.net.cookie;

import android.content.Context;

import app.util2.SharedPrefHandler;

import java.io.IOException;
import java.util.Map;

import m.b0;
import m.d0;
import m.h0.g.f_2;
import m.v;

public class CookieAddingInterceptor implements v {

    public Context context;

    @Override
    public d0 intercept(v.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        b0 request = realChain.f_4;
        b0.a_2 builder = new b0.a_2(request);
        // Each stored cookie goes out as its own Cookie header in the form name=value. With no
        // stored cookies, no Cookie header is added.
        for (Map.Entry<String, String> entry : SharedPrefHandler.getInstance(context).getCookies().entrySet()) {
            String val = entry.getKey() + "=" + entry.getValue();
            builder.c.a("Cookie", val);
        }
        b0 build = builder.a();
        return realChain.a(build);
    }

    public CookieAddingInterceptor(Context context) {
        this.context = context;
    }
}
