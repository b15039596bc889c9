/*
 * Wraps one SharedPreferences file named SharedPrefHandler behind a lazily created shared
 * instance. The first getInstance call fixes the context; later calls return that instance and
 * ignore their argument. One Editor, made in the constructor, serves every write.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefHandler {

    public static SharedPrefHandler instance;
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SharedPrefHandler(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("SharedPrefHandler", 0);
        this.editor = this.preferences.edit();
    }

    public static SharedPrefHandler getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefHandler(context);
        }
        return instance;
    }

    /**
     * Gets cookies from SharedPreferences and deserializes them from JSON.
     */
    public Map<String, String> getCookies() {
        String cookiesJson = preferences.getString("cookies", null);
        // Missing or empty JSON yields a new empty HashMap, for example before any cookies are
        // stored.
        if (cookiesJson == null || cookiesJson.isEmpty()) {
            return new HashMap<>();
        }
        com.google.gson.Gson json = new com.google.gson.Gson();
        return (Map) json.fromJson(cookiesJson, new CookieMapTypeToken(this).getType());
    }

    /**
     * Sets the push token in SharedPreferences.
     */
    public void setPushToken(String token) {
        editor.putString("PUSH_TOKEN", token);
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded.
        editor.commit();
    }
}
