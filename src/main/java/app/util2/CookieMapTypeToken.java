package app.util2;

import java.util.HashMap;

/**
 * Type token used to deserialize the cookies JSON into a Map<String, String>.
 */
public class CookieMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {
    /**
     * The parent is not stored; only the HashMap<String, String> type parameter matters, read back
     * through getType().
     */
    public CookieMapTypeToken(SharedPrefHandler parent) {
        super();
    }
}
