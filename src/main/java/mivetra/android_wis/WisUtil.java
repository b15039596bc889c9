package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * Debug log of the tracker (every line goes to the "mivetra_log" tag that Mivetra logs under), and
 * the banner functions run on the activity a banner is shown in.
 */
public class WisUtil {

    private Activity activity;

    public WisUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the banner's functions for one moment: "I" (shown), "C" (clicked) or "inline" (placed
     * in a dynamic "wisdyn@" frame). For "I" and "C" the caller itself runs the "run" object's
     * run_function / runc_function next, so only the moment is logged. For "inline" the app has
     * to show its frame, so run_function (of run_class, else the activity's class) is called on
     * the fragment or activity on screen.
     */
    public void run_functions(String type, JSONObject json) {
        addLog(Mivetra.wis_cookie, "run functions : " + type);
        JSONObject run = Mivetra.tryCatchJson(json, "run");
        if (!type.equals("inline") || run == null || activity == null) {
            return;
        }
        String function = Mivetra.tryCatch("", "run_function", "", run);
        String className = Mivetra.tryCatch("", "run_class", "", run);
        if (className.equals("")) {
            className = activity.getLocalClassName();
        }
        if (!function.equals("") && Mivetra.checkAllowedFunction(className, function)) {
            Mivetra.invokeSomeMethod(activity, function, json, className, "1");
        }
    }

    public static void addLog(SharedPreferences wis_cookie, String message) {
        Log.v("mivetra_log", message);
    }

    public static void addLog(Context context, String message) {
        Log.v("mivetra_log", message);
    }

    /**
     * The parameters as "{key=value, ...}" for the log. A null map gives "".
     */
    public static String mapToString(Map map) {
        return map == null ? "" : map.toString();
    }
}
