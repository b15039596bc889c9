/*
 * Lets the request run first, then copies each Set-Cookie value from the response into the cookie
 * map from SharedPrefHandler and saves that map as JSON under the key cookies. The adding
 * interceptor reads the same map back for later requests.
 */
package app.net.cookie;

import android.content.Context;

import com.google.gson.Gson;
import app.util2.CookieMapTypeToken;
import app.util2.SharedPrefHandler;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class CookieSavingInterceptor implements Interceptor {

    public Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        List<String> list = response.headers("Set-Cookie");
        if (!list.isEmpty()) {
            Map<String, String> map = SharedPrefHandler.getInstance(this.context).getCookies();
            for (String s : list) {
                // Only the name=value part before the first semicolon is kept. For example,
                // "sid=ab=c; Path=/" gives name sid and value ab=c, because the split on = is
                // limited to two parts.
                String[] split = s.split(";", 2)[0].split("=", 2);
                // put overwrites an entry with the same name, so a newer value replaces the stored
                // one.
                map.put(split[0], split[1]);
            }
            SharedPrefHandler shared = SharedPrefHandler.getInstance(this.context);
            Type type = new CookieMapTypeToken(shared).getType();
            String json = new Gson().toJson(map, type);
            shared.editor.putString("cookies", json);
            shared.editor.commit();
        }
        return response;
    }

    public CookieSavingInterceptor(Context context) {
        this.context = context;
    }

}
