package app.log;

import android.util.Log;

/**
 * Writes a tagged line to the Android log.
 */
public final class LogUtil {

    public static void print(String tag, String message) {
        Log.i(tag, message);
    }
}
