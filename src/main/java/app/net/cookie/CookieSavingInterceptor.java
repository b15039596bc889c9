package app.net.cookie;

import android.content.Context;

import f.f.b.j_2;
import app.util2.CookieMapTypeToken;
import app.util2.SharedPrefHandler;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import m.b0;
import m.d0;
import m.h0.g.f_2;
import m.v;

public class CookieSavingInterceptor implements v {

    public Context context;

    @Override
    public d0 intercept(v.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        b0 request = realChain.f_4;
        // Cookies are read from the response, so new ones apply from the next request onward, not
        // this one.
        d0 response = realChain.a(request);
        List<String> list = response.f_4.i("Set-Cookie");
        if (!list.isEmpty()) {
            // New cookies are merged over the stored map, so a repeated name replaces its old
            // value. The whole map is then saved under "cookies" with a synchronous commit.
            Map<String, String> map = SharedPrefHandler.getInstance(this.context).getCookies();
            for (String s : list) {
                String[] split = s.split("=");
                map.put(split[0], split[1]);
            }
            SharedPrefHandler shared = SharedPrefHandler.getInstance(this.context);
            Type type = new CookieMapTypeToken(shared).getType();
            String str = new j_2().j(map, type);
            shared.editor.putString("cookies", str);
            shared.editor.commit();
        }
        return response;
    }

    public CookieSavingInterceptor(Context context) {
        this.context = context;
    }

}
