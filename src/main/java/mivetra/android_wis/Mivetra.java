package mivetra.android_wis;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.outline.UrlPrefixer;
import com.fenlerel.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import vendor.mobile.services.availability.util.MobileServicesCheck;

/**
 * All state is static, so every instance shares the same settings, queue and activity. execute
 * records one page view per call. wis_cookie and editor must be set before add_lbl runs, because
 * it uses them without checks; buildNotification sets them. wis_cookie, queue and, for image
 * events, activity should be set before createEvent runs.
 */
public class Mivetra {

    /**
     * These are the callbacks add_lbl passes to setListener, one per deferred event type. Each one
     * runs checkLabel with the label's values.
     */
    public interface pageStart {
        void onPageStart();
    }

    public interface pageHalfwayDown {
        void onPageHalfwayDown();
    }

    public interface shake {
        void onShakeEvent();
    }

    public interface pageDownUp {
        void onPageDownUpEvent();
    }

    public interface scrollStart {
        void onScrollStartEvent();
    }

    public interface pageEnd {
        void onPageendEvent();
    }

    public static boolean wis_success = false;
    public static String _cburl = "//wis.mivetra.com/";
    /**
     * In minutes; multiplied by second to give seconds.
     */
    public static String _cstto = "1440";
    public static String _csttoi = "60";
    public static String s = "";
    /**
     * Minute-to-second factor used in every expiry calculation.
     */
    public static Integer second = 60;
    public static String sscookie = "0";

    public static String shkto;
    /**
     * s_top, s_btm, s_end and shkthr are parsed in eventCalled, and text that is not numeric falls
     * back to the built-in defaults.
     */
    public static String s_top = "10";
    public static String s_btm = "0";
    public static String shkthr = "3";
    public static String s_end = "10";
    /**
     * Epoch seconds. execute refreshes this at the start of each call.
     */
    public static Long current_time = new Date().getTime() / 1000;
    public static ArrayList<String> allowedDomains;

    public static Activity activity = null;

    public static String secureflag = "0";

    public static String _runc = "";
    public static String _runi = "";
    public static String _runa = "";
    public static String _runv = "";
    public static String _runar = "";
    public static String _vto = "";
    public static String _req_to = "";
    public static String link = "";
    public static Map<String, String> parametermap = null;

    /**
     * Shared by all calls. ui_sb and addItem log through wis_cookie, and CUSTOMEVENT storage
     * writes through editor, so both must be set first.
     */
    public static SharedPreferences wis_cookie;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences wis_messages;
    private static boolean eventflg = false;
    private static String cat = "";
    public static ArrayList<String> listOfContent = new ArrayList<String>();

    public static String eventname = "";
    /**
     * Holds one listener per event type, and setting a new one replaces the old.
     */
    public static pageDownUp pageDownUpListener;
    public static pageEnd pageEndListener;
    public static pageHalfwayDown pageHalfwayDownListener;
    public static pageStart pageStartListener;
    public static scrollStart scrollStartListener;
    public static shake shakeListener;

    public static int closecounter = 0;
    /**
     * Passed unchanged to requestMessage for message fetches.
     */
    public static int request_timeout = 0;
    private static Timer timer = null;
    private static Timer timer_close = null;
    public static RequestQueue queue = null;

    public static String allowedOrientation = "0";

    private static Context context = null;

    public static Map<String, Map<String, String>> allowedFunctions;
    private static String _groupname = "";

    /**
     * Each entry is one item, held as the JSON object string built by addItem.
     */
    public static List<String> adetail = new ArrayList<String>();

    public static List<String> adetail2 = new ArrayList<String>();

    /**
     * Upper bound, in characters, on the text _getaitemtext builds.
     */
    public static int _adetailmaxbyte = 13000;

    /**
     * addItem keeps only digits and this character in quantities and prices, then converts it to
     * ".".
     */
    private static String _adetaildecimalchar = ".";

    /**
     * Once a token arrives, sends a push request built from finalMap; any exception is swallowed.
     */
    private void getFirebaseToken(final Context context, final Map finalMap) {
        try {
            FirebaseInstanceId fid = FirebaseInstanceId.getInstance();
            fid.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {

                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                    // Token and wissubstype "4" are committed before the push check, so the
                    // wissubstype test below always passes here. An unsuccessful task stores
                    // nothing.
                    if (task.isSuccessful()) {
                        String token = task.getResult().getToken();
                        editor.putString("wis_token", token);
                        editor.putString("wissubstype", "4");
                        editor.commit();

                        // Push registration happens only when _enable_push is exactly "1".
                        if (wis_cookie.getString("_enable_push", null) != null && wis_cookie.getString("_enable_push", null).equals("1")) {
                            String url = createRequest("push", finalMap, context);
                            if(!url.equals(""))
                            {
                                if(!wis_cookie.getString("wissubstype", "0").equals("0"))
                                {
                                    sendRequest(url);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            String err = e.getMessage();
        }
    }

    private Mivetra() {}

    /**
     * All fields are static, so every new instance overwrites the values set by the previous one.
     */
    public Mivetra(String url, String s, String ssc) {
        _cburl = url;
        // A non-numeric s keeps only the text after its first '-': "ab-42" becomes "42", and
        // "a-b-7" becomes "b-7". A non-numeric s without '-' is stored as given.
        if (!isNumeric(s)) {
            if(s.contains("-")) {
                s = s.substring(s.indexOf("-") + 1);
            }
        }
        Mivetra.s = s;
        sscookie = ssc;
        Log.v("mivetra_log", "new Mivetra instance created with --> s : " + s);
    }

    public static void _clink(JSONObject obj) {
        try {
            // Without an activity, nothing is sent and no cookie is stored.
            if (activity == null)
                return;
            String vz = "";
            // vzbid is the comma-joined wis_i_ values with the trailing comma trimmed. It stays
            // empty when no cookie store is set.
            if (wis_cookie != null) {
                Map<String, String> mymap = _gcvp("wis_i_", wis_cookie);
                for (Map.Entry<String, String> entry : mymap.entrySet()) {
                    vz = vz + entry.getValue() + ",";
                }
                if(!vz.equals("")) {
                    vz = vz.substring(0, vz.length() - 1);
                }
            }
            String di = tryCatch("", "di", "", obj);
            String at = tryCatch("", "at", "", obj);
            String bvw = tryCatch("", "bvw", "0", obj);
            String zb = tryCatch("", "zbid", "0", obj);
            String cend = tryCatch("", "cend", _cstto, obj);
            String icend = tryCatch("", "icend", _csttoi, obj);
            String clcend = tryCatch("", "clcend", _cstto, obj);
            String clickid = tryCatch("", "clickid", "1", obj);
            String cckie = tryCatch("", "cckie", "1", obj);
            Long time = current_time;
            String base_url = "";
            Map new_params = new HashMap();

            new_params.put("di", di);
            new_params.put("at", at);
            new_params.put("zbid", zb);
            new_params.put("vzbid", vz);
            new_params.put("r", time.toString());
            new_params.put("a", "c");

            // Any nonzero number, or any text other than "0", marks the click as coming from
            // bulkview.
            if((isNumeric(bvw) && Integer.parseInt(bvw) != 0) || (!isNumeric(bvw) && !bvw.equals("0")))
            {
                new_params.put("wiscfrom","bulkview");
            }

            base_url = createRequest("track", new_params, activity);
            if (!base_url.equals("")) {
                sendRequest(base_url);
            }

            // Expiry is in epoch seconds: minute counts times second. Example with defaults (cend
            // 1440, icend 60, clcend 1440): current_time + 1440*60 + 1440*60 = current_time +
            // 172800. A non-numeric icend or clcend falls back to 1440 minutes, and a non-numeric
            // cend adds nothing.
            long ex = 0;
            if (isNumeric(cend)) {
                if (isNumeric(icend) && isNumeric(clcend)) {
                    int mval = Math.max(Integer.parseInt(icend), Integer.parseInt(clcend));
                    ex = current_time + (mval * second);
                    ex = ex + (Long.parseLong(cend) * second);
                } else {
                    ex = current_time + (second * 1440);
                    ex = ex + (Long.parseLong(cend) * second);
                }
            } else {
                if (isNumeric(icend) && isNumeric(clcend)) {
                    int mval = Math.max(Integer.parseInt(icend), Integer.parseInt(clcend));
                    ex = current_time + (mval * second);
                } else {
                    ex = current_time + (second * 1440);
                }
            }
            // The unique cookie is written unless cckie is "false" or "0".
            if (!cckie.equals("false") && !cckie.equals("0")) {
                if (!hasUniqueCookie(zb, clickid, "C", wis_cookie)) {
                    addUniqueCookie(zb, clickid, ex, "C", wis_cookie);
                }
            }
        }
        catch (Exception exc) {
            String ertt = exc.getMessage();
        }

    }

    /**
     * Returns only entries whose value contains a space, each mapped to the text before the first
     * space. Values written as "value time" by _sc and _sl yield "value". Keys keep their prefix.
     * The result is a HashMap, so lists joined from it have no fixed order.
     */
    private static Map<String, String> _gcvp(String prefix, SharedPreferences wcookie) {
        Map<String, String> return_map = new HashMap<String, String>();
        try {
            Map<String, ?> allEntries = wcookie.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                if (entry.getKey().startsWith(prefix)) {
                    if (entry.getValue().toString().contains(" ")) {
                        String[] values = entry.getValue().toString().split(" ");
                        return_map.put(entry.getKey(), values[0]);
                    }
                }
            }
        }
        catch (Exception e){
            e.getMessage();
        }
        return return_map;
    }

    /**
     * This function gets the detail tags + details and returns the item detail
     * text to attach to the end.
     */
    public static String _getaitemtext() {
        String ret = "";
        try {
            if (adetail2.size() > 0) {
                for (String item : adetail2) {
                    // Stops at the first item that would push the text past _adetailmaxbyte; later
                    // items are dropped even if shorter. The test adds the raw item length to the
                    // encoded text so far, counted in characters. Example: 12990 characters so far
                    // plus a 20-character item gives 13010, over 13000, so the loop ends.
                    if(ret.length() + item.length() <= _adetailmaxbyte)
                        ret = ret + "&adetail[]=" + URLEncoder.encode(item, "UTF-8");
                    else
                        break;
                }
            }
        } catch (Exception e) {
            String err = e.getMessage();
        }
        return ret;
    }


    /**
     * This function stores cookie from JSON
     */
    public static void _sc(JSONObject obj) {
        try {
            String prefix = "";
            SharedPreferences.Editor io = wis_cookie.edit();

            String name = tryCatch("", "n", "", obj);
            String value = tryCatch("", "v", "", obj);

            String str = tryCatch("", "t", "", obj);
            // When "dup" is true, the cookie is stored under "wis_" + name. A missing "dup" throws
            // JSONException, which leaves the prefix empty.
            try {
                if (obj.getString("dup") != null) {
                    if (obj.getBoolean("dup"))
                        prefix = "wis_";
                }
            } catch (JSONException e) {

            }

            if (str.contains("wiso._cstto")) {
                String exStr = str.substring(0, str.indexOf("+"));
                int expire = Integer.parseInt(exStr) + Integer.parseInt(_cstto);
                exStr = String.valueOf(expire);
            }

            // The space-separated "value time" format is what _gcvp splits on.
            io.putString(prefix + name, value + " " + current_time);

            io.commit();
        }
        catch (Exception e) {
            String err = e.getMessage();
        }
    }

    public static void _sl(JSONObject obj) {
        try {
            String prefix = "";
            SharedPreferences.Editor io = wis_cookie.edit();
            String name = tryCatch("", "n", "", obj);
            String value = tryCatch("", "v", "", obj);
            String str = tryCatch("", "t", "", obj);
            try {
                if (obj.getString("dup") != null) {
                    if (obj.getBoolean("dup"))
                        prefix = "wis_";
                }
            } catch (JSONException e) {

            }

            if (str.contains("wiso._cstto")) {
                String exStr = str.substring(0, str.indexOf("+"));
                int expire = Integer.parseInt(exStr) + Integer.parseInt(_cstto);
                exStr = String.valueOf(expire);
            }
            // Same format as _sc, so _gcvp can read it back.
            io.putString(prefix + name, value + " " + current_time);

            io.commit();
        } catch (Exception e) {
            String err = e.getMessage();
        }
    }

    private static void addActionUniqueCookie(String vs, String an, SharedPreferences wcookie) {
        Map<String, String> mymapz = _gcvp("wis_lzbid", wcookie);
        Map<String, String> mymapc = _gcvp("wis_c_", wcookie);
        Map<String, String> mymapi = _gcvp("wis_i_", wcookie);
        String temp_cookie_value, temp_cookie_prefix;
        // 0 tells addUniqueCookie to keep each pair's stored expiry.
        long expire_time = 0;

        // With vs "1", the wis_lzbid values (text before any ':') are tagged with value "1".
        // Otherwise each wis_c_ value "a:b" gives key a and value b, and a value without ':' pairs
        // with the cookie name minus "wis_c_".
        if (vs.equals("1")) {
            for (Map.Entry<String, String> entry : mymapz.entrySet()) {
                temp_cookie_value = entry.getValue();
                if (entry.getValue().contains(":")) {
                    temp_cookie_value = entry.getValue().substring(0, entry.getValue().indexOf(":"));
                }
                addUniqueCookie(temp_cookie_value, "1", expire_time, "AC" + an, wcookie);
            }
        } else {
            for (Map.Entry<String, String> entry : mymapc.entrySet()) {
                temp_cookie_value = "";
                temp_cookie_prefix = entry.getKey().replace("wis_c_", "");
                if (entry.getValue().contains(":")) {
                    String[] mys = entry.getValue().split(":");
                    temp_cookie_prefix = mys[0];
                    if (mys.length >= 2) {
                        temp_cookie_value = mys[1];
                    }
                } else {
                    temp_cookie_value = entry.getValue();
                }
                addUniqueCookie(temp_cookie_prefix, temp_cookie_value, expire_time, "AC" + an, wcookie);
            }
        }

        // Impression cookies are tagged "AI" + an in both branches.
        for (Map.Entry<String, String> entry : mymapi.entrySet()) {
            temp_cookie_value = entry.getValue();
            if (entry.getValue().contains(":")) {
                temp_cookie_value = entry.getValue().substring(0, entry.getValue().indexOf(":"));
            }
            addUniqueCookie(temp_cookie_value, "1", expire_time, "AI" + an, wcookie);
        }
    }

    /**
     * Keeps one entry per key/value pair under "wis_z_<key>_<value>", stored as "<action names>
     * <expiry>". A new pair is written with the given names and expiry. An existing pair is left
     * untouched if it already holds the name or its value has no space.
     */
    private static void addUniqueCookie(String key, String value, Long expiretime, String addActionNames, SharedPreferences wcookie) {
        try {
            SharedPreferences.Editor io = wcookie.edit();
            String cval = "";

            if (wcookie.getString("wis_z_" + key + "_" + value, null) != null) {
                cval = wcookie.getString("wis_z_" + key + "_" + value, null);
            }

            if (!cval.equals("")) {
                if (cval.contains(" ")) {
                    String[] myc = cval.split(" ");

                    // Presence is a substring test over the whole stored value. Example: stored "C
                    // 5000" plus "AC7" becomes "C,AC7 5000".
                    if (!cval.contains(addActionNames)) {
                        addActionNames = myc[0] + "," + addActionNames;
                    } else {
                        addActionNames = "";
                    }

                    // An expiry of 0 means keep the stored expiry, as long as that is numeric.
                    if (expiretime == 0 && isNumeric(myc[1])) {
                        expiretime = Long.parseLong(myc[1]);
                    }

                } else {
                    addActionNames = "";
                }
            }

            if (!addActionNames.equals("")) {
                io.putString("wis_z_" + key + "_" + value, addActionNames + " " + expiretime);
                io.commit();
            }

        }
        catch (Exception e) {
            String err = e.getMessage();
        }
    }

    /**
     * This function builds the track request of an action and checks the action
     * now or when its event occurs.
     */
    public static void add_act(JSONObject obj) {
        try {
            String base_act = "";
            WisUtil.addLog(wis_cookie, "add_act called with : " + obj.toString());

            String id = tryCatch("", "id", "", obj);
            String lzb = tryCatch("", "lzbid", "", obj);
            String e = tryCatch("PAGEVIEW", "e", "PAGEVIEW", obj);
            String ce = tryCatch("", "ce", "", obj);
            final String v = tryCatch("1", "v", "1", obj);
            String lv = tryCatch("", "lv", "", obj);
            String to = tryCatch("", "to", "0", obj);
            String lto = tryCatch("", "lto", "", obj);
            final String pt = tryCatch("", "pt", "", obj);
            final String di = tryCatch("", "di", "", obj);
            String trid = tryCatch("", "trid", "", obj);
            String wiscmmtyp = tryCatch("", "wiscmmtyp", "", obj);
            String wiscmmdelay = tryCatch("", "wiscmmdelay", "", obj);
            String wiscmmid = tryCatch("", "wiscmmid", "", obj);
            String at = tryCatch("", "at", "", obj);
            String bvw = tryCatch("", "bvw", "0", obj);
            String spid = tryCatch("", "_spid", "0", obj);
            String spidf = tryCatch("", "_spidf", "0", obj);
            String spiid = tryCatch("", "_spiid", "0", obj);
            String aname = tryCatch("", "n", "", obj);
            String vz = "";

            Map<String, String> mymapz = _gcvp("wis_lzbid", wis_cookie);
            Map<String, String> mymapc = _gcvp("wis_c_", wis_cookie);
            Map<String, String> mymapi = _gcvp("wis_i_", wis_cookie);
            String temp_cookie_value, temp_cookie_key;
            // With lzbid "1", the wis_lzbid values are sent, with ":1" added when a value has no
            // colon. Otherwise wis_c_ values go as "<key without prefix>:<value>", unless the
            // value already holds a colon. Example: wis_c_5 stored as "9 <time>" gives "5:9".
            if (lzb.equals("1")) {
                for (Map.Entry<String, String> entry : mymapz.entrySet()) {
                    if (entry.getValue().contains(":")) {
                        vz = vz + entry.getValue() + ",";
                    } else {
                        vz = vz + entry.getValue() + ":1,";
                    }
                }
            } else {
                for (Map.Entry<String, String> entry : mymapc.entrySet()) {
                    temp_cookie_value = "";
                    temp_cookie_key = entry.getKey().replace("wis_c_", "");
                    temp_cookie_value = entry.getValue();
                    if (entry.getValue().contains(":")) {
                        vz = vz + temp_cookie_value + ",";
                    } else {
                        vz = vz + temp_cookie_key + ":" + temp_cookie_value + ",";
                    }
                }
            }

            if(!vz.equals("")) {
                vz = vz.substring(0, vz.length() - 1);
            }

            String vi = "";

            for (Map.Entry<String, String> entry : mymapi.entrySet()) {
                vi = vi + entry.getValue() + ",";
            }

            if(!vi.equals("")) {
                vi = vi.substring(0, vi.length() - 1);
            }

            Map addact_args = new HashMap();
            addact_args.put("vzbid", vi);
            addact_args.put("a", "a");
            addact_args.put("at", at);
            addact_args.put("aid", id);
            addact_args.put("di", di);
            addact_args.put("trid", trid);
            addact_args.put("r", current_time.toString());
            addact_args.put("zbid", vz);
            addact_args.put("wiscmmdelay", wiscmmdelay);
            addact_args.put("aname", aname);
            if((isNumeric(bvw) && Integer.parseInt(bvw) != 0) || (!isNumeric(bvw) && !bvw.equals("0")))
            {
                addact_args.put("wiscfrom","bulkview");
            }

            if (isNumeric(spid)) {
                if (Integer.parseInt(spid) > 0) {
                    addact_args.put("_spid", spid);
                    // parametermap must be set before an action with _spid above 0 arrives. _spidf
                    // names the parameter that supplies _spiid.
                    if (parametermap.get(spidf) != null) {
                        addact_args.put("_spiid", parametermap.get(spidf));
                    }
                }
            }


            if (isNumeric(wiscmmtyp)) {
                if (Integer.parseInt(wiscmmtyp) > 0) {
                    addact_args.put("wiscmmtyp", wiscmmtyp);
                }
            }

            if (isNumeric(wiscmmid)) {
                if (Integer.parseInt(wiscmmid) > 0) {
                    addact_args.put("wiscmmid", wiscmmid);

                    if(wis_cookie.getString("wissubstype", null) != null) {
                        addact_args.put("wissubstype", wis_cookie.getString("wissubstype", null));
                    }
                }
            }

            // Without an activity no URL is built, and the listeners below still capture an empty
            // url.
            if(activity != null) {
                base_act = createRequest("track", addact_args, activity);
            }


            // lto must be an integer string. With the empty default, Integer.valueOf throws and
            // the outer catch ends add_act before any check or listener is set up.
            long timeout = current_time + (Integer.valueOf(lto) * second);
            final String finalE = e;
            final String ti = base_act;
            final String finalId = id, finalTo = to, finalLv = lv, finalDi = di;
            final long finalTimeout = timeout;


            final String url = ti;
            final JSONObject obj_final =  obj;

            // These events call eventCalled before their listener is set up; SHAKE and CUSTOMEVENT
            // do not.
            if(e.equals("PAGEEND") || e.equals("SCROLLSTART") || e.equals("PAGEDOWNUP") || e.equals("PAGEHALF") || e.equals("PAGESTART"))
                eventCalled(activity);

            if (e.equals("PAGEVIEW")) {
                checkAction(finalE, finalDi, pt, v, finalId, finalTo, finalLv,
                        finalTimeout, base_act, wis_cookie, activity,obj);
            } else if (e.equals("PAGEEND")) {
                setListener(new pageEnd() {
                    @Override
                    public void onPageendEvent() {
                        checkAction(finalE, finalDi, pt, v, finalId,
                                finalTo, finalLv, finalTimeout, url, wis_cookie,activity,obj_final);
                    }
                });
            } else if (e.equals("SCROLLSTART")) {
                setListener(new scrollStart() {
                    @Override
                    public void onScrollStartEvent() {
                        checkAction(finalE, finalDi, pt, v, finalId,
                                finalTo, finalLv, finalTimeout, url, wis_cookie,activity,obj_final);
                    }
                });
            } else if (e.equals("PAGEDOWNUP")) {
                setListener(new pageDownUp() {
                    @Override
                    public void onPageDownUpEvent() {
                        checkAction(finalE, finalDi, pt, v, finalId,
                                finalTo, finalLv, finalTimeout, url, wis_cookie,activity,obj_final);
                    }
                });
            } else if (e.equals("SHAKE")) {
                eventname = "SHAKE";
                setListener(new shake() {
                    @Override
                    public void onShakeEvent() {
                        checkAction(finalE, finalDi, pt, v, finalId,
                                finalTo, finalLv, finalTimeout, url, wis_cookie,activity,obj_final);
                    }
                });

            } else if (e.equals("PAGEHALF")) {
                setListener(new pageHalfwayDown() {
                    @Override
                    public void onPageHalfwayDown() {
                        checkAction(finalE, finalDi, pt, v, finalId,
                                finalTo, finalLv, finalTimeout, url, wis_cookie,activity,obj_final);


                    }
                });

            } else if (e.equals("PAGESTART")) {
                setListener(new pageStart() {
                    @Override
                    public void onPageStart() {
                        checkAction(finalE, finalDi, pt, v, finalId,
                                finalTo, finalLv, finalTimeout, url, wis_cookie,activity,obj_final);
                    }
                });

            } else if (e.equals("CUSTOMEVENT") && ce.startsWith("wiso.custom")) {
                // The last dot segment names the event set. Example: "wiso.custom.buy" with id 3
                // and two stored entries saves obj under "add_act_2_3" and adds that key to
                // "wiso.custom.events_buy".
                String[] ceArray = ce.split(Pattern.quote("."));
                Set<String> myset = new LinkedHashSet<String>();
                if (wis_cookie.getStringSet("wiso.custom.events_" + ceArray[ceArray.length - 1], new LinkedHashSet<String>()) != null) {
                    myset = wis_cookie.getStringSet("wiso.custom.events_" + ceArray[ceArray.length - 1], new LinkedHashSet<String>());
                }
                // The index is the set size before adding, so keys are numbered 0, 1, 2 in arrival
                // order.
                int myset_size = myset.size();
                myset.add("add_act_" + myset_size + "_" + id);
                editor.putString("add_act_" + myset_size + "_" + id, obj.toString());
                editor.putStringSet("wiso.custom.events_" + ceArray[ceArray.length - 1], myset);
                editor.commit();
            }
        }
        catch (Exception exc) {
            String savs = exc.getMessage();
        }
    }



    public static void add_lbl(JSONObject label_config) {

        try {

            WisUtil.addLog(wis_cookie, "add_lbl called with : " + label_config.toString());

            final String id = tryCatch("", "id", "", label_config);
            String lzbid = tryCatch("", "lzbid", "", label_config);
            final String e = tryCatch("PAGEVIEW", "e", "PAGEVIEW", label_config);
            final String customname = tryCatch("", "ce", "", label_config);
            final String v = tryCatch("1", "v", "1", label_config);
            final String lv = tryCatch("", "lv", "", label_config);
            final String to = tryCatch("", "to", "0", label_config);
            final String lto = tryCatch("", "lto", "", label_config);
            final String pt = tryCatch("", "pt", "", label_config);
            final String di = tryCatch("", "di", "", label_config);
            final String wiscmmtyp = tryCatch("", "wiscmmtyp", "", label_config);
            final String wiscmmdelay = tryCatch("", "wiscmmdelay", "", label_config);
            final String wiscmmid = tryCatch("", "wiscmmid", "", label_config);
            String trid = tryCatch("", "trid", "", label_config);
            String at = tryCatch("", "at", "", label_config);
            final String bvw = tryCatch("", "bvw", "0", label_config);
            String spid = tryCatch("", "_spid", "0", label_config);
            String spidf = tryCatch("", "_spidf", "0", label_config);
            String aname = tryCatch("", "n", "", label_config);

            Map<String, String> lzbidMap = _gcvp("wis_lzbid", wis_cookie);
            Map<String, String> cidMap = _gcvp("wis_c_", wis_cookie);
            Map<String, String> vzbidMap = _gcvp("wis_i_", wis_cookie);

            String zbid = "";

            // zbid is a comma list of "id:count" pairs, and stored values that already contain ':'
            // are kept as they are. With lzbid "1", bare wis_lzbid values get ":1". Otherwise the
            // id comes from the key, so wis_c_42 = "3" gives "42:3".
            if (lzbid.equals("1")) {
                for (Map.Entry<String, String> entry : lzbidMap.entrySet()) {
                    if (entry.getValue().contains(":")) {
                        zbid += entry.getValue() + ",";
                    } else {
                        zbid += entry.getValue() + ":1" + ",";
                    }
                }
            } else {
                for (Map.Entry<String, String> entry : cidMap.entrySet()) {
                    String key = entry.getKey().replace("wis_c_", "");
                    if (entry.getValue().contains(":")) {
                        zbid += entry.getValue() + ",";
                    } else {
                        zbid += key + ":" + entry.getValue() + ",";
                    }
                }
            }
            // Drops the trailing comma; an empty list stays "".
            if (!zbid.equals("")) {
                zbid = zbid.substring(0, zbid.length() - 1);
            }
            String vzbid = "";
            for (Map.Entry<String, String> entry : vzbidMap.entrySet()) {
                vzbid += entry.getValue() + ",";
            }
            if (!vzbid.equals("")) {
                vzbid = vzbid.substring(0, vzbid.length() - 1);
            }

            // This local map shadows the static parametermap. The _spidf lookup below reads the
            // static one.
            Map<String, String> parametermap = new HashMap<String, String>();
            parametermap.put("vzbid", vzbid);
            parametermap.put("a", "a");
            parametermap.put("at", at);
            parametermap.put("aid", id);
            parametermap.put("di", di);
            parametermap.put("trid", trid);
            parametermap.put("r", current_time.toString());
            parametermap.put("zbid", zbid);
            parametermap.put("wiscmmdelay", wiscmmdelay);
            parametermap.put("aname", aname);

            // Only "0" or a numeric zero such as "00" leaves out the bulkview marker. Any other
            // value, numeric or not, adds it.
            if (((isNumeric(bvw)) && (Integer.parseInt(bvw) != 0)) || ((!isNumeric(bvw) && (!bvw.equals("0")))))
                parametermap.put("wiscfrom", "bulkview");

            if (isNumeric(spid) && Integer.parseInt(spid) > 0) {
                parametermap.put("_spid", spid);
                // spidf is used as a key into the static parametermap; a value found there is sent
                // as _spiid.
                if (Mivetra.parametermap.get(spidf) != null)
                    parametermap.put("_spiid", Mivetra.parametermap.get(spidf));
            }

            if (isNumeric(wiscmmtyp) && Integer.parseInt(wiscmmtyp) > 0)
                parametermap.put("wiscmmtyp", wiscmmtyp);

            if (isNumeric(wiscmmid) && Integer.parseInt(wiscmmid) > 0) {
                parametermap.put("wiscmmid", wiscmmid);

                if (wis_cookie.getString("wissubstype", null) != null)
                    parametermap.put("wissubstype", wis_cookie.getString("wissubstype", null));
            }
            final String act_link;
            if (activity != null) {
                act_link = createRequest("track", parametermap, activity);
            } else {
                act_link = "";
            }
            // lto is in minutes. A missing or non-numeric lto throws here, and the outer catch
            // drops the whole label. Example: current_time 1000 and lto "5" give timeout 1300.
            final long timeout = current_time + (Integer.valueOf(lto) * second);

            // These five types call eventCalled before their listener is set. PAGEVIEW, SHAKE and
            // custom events do not.
            if (e.equals("PAGEEND") || e.equals("SCROLLSTART") || e.equals("PAGEDOWNUP") || e.equals("PAGEHALF") || e.equals("PAGESTART")) {
                eventCalled(activity);
            }
            // PAGEVIEW is checked at once. The other types only register a callback, and the
            // captured finals, timeout included, keep the values of this call.
            if (e.equals("PAGEVIEW")) {
                checkLabel(e, di, pt, v, id, lv, to, timeout, wis_cookie, act_link);
            } else if (e.equals("PAGEEND")) {
                setListener(new pageEnd() {
                    @Override
                    public void onPageendEvent() {
                        checkLabel(e, di, pt, v, id, lv, to, timeout, wis_cookie, act_link);
                    }
                });
            } else if (e.equals("SCROLLSTART")) {
                setListener(new scrollStart() {
                    @Override
                    public void onScrollStartEvent() {
                        checkLabel(e, di, pt, v, id, lv, to, timeout, wis_cookie, act_link);
                    }
                });
            } else if (e.equals("PAGEDOWNUP")) {
                setListener(new pageDownUp() {
                    @Override
                    public void onPageDownUpEvent() {
                        checkLabel(e, di, pt, v, id, lv, to, timeout, wis_cookie, act_link);
                    }
                });
            } else if (e.equals("SHAKE")) {
                eventname = "SHAKE";
                setListener(new shake() {
                    @Override
                    public void onShakeEvent() {
                        checkLabel(e, di, pt, v, id, lv, to, timeout, wis_cookie, act_link);
                    }
                });
            } else if (e.equals("PAGEHALF")) {
                setListener(new pageHalfwayDown() {
                    @Override
                    public void onPageHalfwayDown() {
                        checkLabel(e, di, pt, v, id, lv, to, timeout, wis_cookie, act_link);
                    }
                });
            } else if (e.equals("PAGESTART")) {
                setListener(new pageStart() {
                    @Override
                    public void onPageStart() {
                        checkLabel(e, di, pt, v, id, lv, to, timeout, wis_cookie, act_link);
                    }
                });
            } else if (e.equals("CUSTOMEVENT") && customname.startsWith("wiso.custom")) {

                String chars[] = customname.split(Pattern.quote("."));

                Set<String> set = new LinkedHashSet<String>();

                if (wis_cookie.getStringSet("wiso.custom.events_" + chars[chars.length - 1], new LinkedHashSet<String>()) != null)
                    set = wis_cookie.getStringSet("wiso.custom.events_" + chars[chars.length - 1], new LinkedHashSet<String>());

                int counter = set.size();
                set.add("add_lbl_" + counter + "_" + id);
                editor.putString("add_lbl_" + counter + "_" + id, label_config.toString());
                editor.putStringSet("wiso.custom.events_" + chars[chars.length - 1], set);

                editor.commit();
            }
        } catch (Exception ex) {
            // Any failure ends add_lbl silently, with nothing logged.
            ex.getMessage();
        }
    }

    public static void buildNotification(final Map<String, String> commaddmap, final Context context) {

        // A numeric "p" overrides this. The same value is used for both the builder priority and
        // the channel importance.
        int importance = NotificationManager.IMPORTANCE_HIGH;

        try {
            // The request queue is created once and then reused.
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }

            // The store and editor are rebound from this context on every call. The static editor
            // used by add_lbl is set here.
            wis_cookie = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            editor = wis_cookie.edit();

            WisUtil.addLog(wis_cookie, "buildnotification called.");

            if (commaddmap.get("p") != null && isNumeric(commaddmap.get("p"))) {
                importance = Integer.parseInt(commaddmap.get("p"));
            }

            // These are the default payload keys, and each can be replaced by a stored "_title",
            // "_body" and so on. A key containing "|" is resolved with findValueRecursive over the
            // payload as JSON; any other key is a top-level lookup.
            String title_key = "t";
            String body_key = "b";
            String image_key = "m";
            String deeplink_key = "l";
            String icon_key = "i";
            String vibrate = "v";
            String sound = "s";

            if (wis_cookie.getString("_title", null) != null) {
                title_key = wis_cookie.getString("_title", null);
            }
            if (wis_cookie.getString("_body", null) != null) {
                body_key = wis_cookie.getString("_body", null);
            }
            if (wis_cookie.getString("_image", null) != null) {
                image_key = wis_cookie.getString("_image", null);
            }
            if (wis_cookie.getString("_icon", null) != null) {
                icon_key = wis_cookie.getString("_icon", null);
            }
            if (wis_cookie.getString("_sound", null) != null) {
                sound = wis_cookie.getString("_sound", null);
            }
            if (wis_cookie.getString("_vibrate", null) != null) {
                vibrate = wis_cookie.getString("_vibrate", null);
            }
            if (wis_cookie.getString("_link", null) != null) {
                deeplink_key = wis_cookie.getString("_link", null);
            }

            JSONObject jsonobj = new JSONObject(commaddmap);

            String title = "";
            if (title_key.contains("|")) {
                title = findValueRecursive(jsonobj, title_key);
            } else if (commaddmap.get(title_key) != null) {
                title = commaddmap.get(title_key);
            }
            String body = "";
            if (body_key.contains("|")) {
                body = findValueRecursive(jsonobj, body_key);
            } else if (commaddmap.get(body_key) != null) {
                body = commaddmap.get(body_key);
            }
            String deep_link = "";
            if (deeplink_key.contains("|")) {
                deep_link = findValueRecursive(jsonobj, deeplink_key);
            } else if (commaddmap.get(deeplink_key) != null) {
                deep_link = commaddmap.get(deeplink_key);
            }
            String image = "";
            if (image_key.contains("|")) {
                image = findValueRecursive(jsonobj, image_key);
            } else if (commaddmap.get(image_key) != null) {
                image = commaddmap.get(image_key);
            }
            String smallicon = "";
            if (icon_key.contains("|")) {
                smallicon = findValueRecursive(jsonobj, icon_key);
            } else if (commaddmap.get(icon_key) != null) {
                smallicon = commaddmap.get(icon_key);
            }
            String sound_key = "";
            if (sound.contains("|")) {
                sound_key = findValueRecursive(jsonobj, sound);
            } else if (commaddmap.get(sound) != null) {
                sound_key = commaddmap.get(sound);
            }
            String vibrateString = "";
            if (vibrate.contains("|")) {
                vibrateString = findValueRecursive(jsonobj, vibrate);
            } else if (commaddmap.get(vibrate) != null) {
                vibrateString = commaddmap.get(vibrate);
            }
            // Nothing is shown or tracked when both title and body are empty.
            if (title.equals("") && body.equals("")) {
                WisUtil.addLog(wis_cookie, "buildnotification title & body null. return.");
                return;
            }

            // Inbox entries are written into commaddmap itself, before it is copied into the
            // Bundle, so they also travel as intent extras. wisibxttl is in minutes: current_time
            // 1000 and ttl "60" give expiry 4600. A non-numeric ttl throws, and no notification is
            // posted.
            if (isEnabledAppInbox(context) && commaddmap.get("wisibxttl") != null && !commaddmap.get("wisibxttl").equals("")) {
                commaddmap.put("wisibxchannel", "push");
                long wisibx_expiry_epoch = current_time + ((Integer.parseInt(commaddmap.get("wisibxttl"))) * 60);
                commaddmap.put("wisibxdate", String.valueOf(current_time));
                commaddmap.put("wisibxtimeout", String.valueOf(wisibx_expiry_epoch));
                commaddmap.put("wisibxcap", title);
                commaddmap.put("wisibxbody", body);
                commaddmap.put("wisibxu", deep_link);
                commaddmap.put("wisibximg", image);

                // wisibxr defaults to "2" unless the payload sets it.
                if (commaddmap.get("wisibxr") == null) {
                    commaddmap.put("wisibxr", "2");
                }

                if (commaddmap.get("campaign_label") != null && commaddmap.get("campaign_label").equals("api")) {
                    commaddmap.put("wisibxchannel", "push_api");
                }

                String message = WisInboxHelper.toMessageString(commaddmap);
                if (!message.isEmpty()) {
                    setInboxMessage(context, message);
                }
            }
            Bundle args = new Bundle();
            for (Map.Entry<String, String> entry : commaddmap.entrySet()) {
                args.putString(entry.getKey(), entry.getValue());
            }
            Map<String, String> track_map = new HashMap<String, String>();

            if (commaddmap.get("zbidn") != null) {
                args.putString("zbidn", commaddmap.get("zbidn"));
            }
            if (commaddmap.get("zbidcn") != null) {
                args.putString("zbidcn", commaddmap.get("zbidcn"));
            }
            if (commaddmap.get("zbidclid") != null) {
                args.putString("zbidclid", commaddmap.get("zbidclid"));
            }
            if (commaddmap.get("zbidcln") != null) {
                args.putString("zbidcln", commaddmap.get("zbidcln"));
            }
            if (commaddmap.get("zbidapp") != null) {
                args.putString("zbidapp", commaddmap.get("zbidapp"));
            }
            if (commaddmap.get("zbidappn") != null) {
                args.putString("zbidappn", commaddmap.get("zbidappn"));
            }

            if (wis_cookie.getString("_s", null) != null) {
                track_map.put("s", wis_cookie.getString("_s", null).toString());
            }
            track_map.put("a", "v");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deep_link));

            // Extras are attached to the intent, and the pushview track request is sent, only when
            // the payload has a zbid.
            if (commaddmap.get("zbid") != null) {
                WisUtil.addLog(wis_cookie, "buildnotification zbid not null");
                args.putString("zbid", commaddmap.get("zbid"));
                intent.putExtras(args);
                String track_request;

                track_map.put("zbid", commaddmap.get("zbid"));
                track_map.put("wiscfrom", "pushview");
                if (commaddmap.get("wisxid") != null) {
                    track_map.put("wis_subscription_id", commaddmap.get("wisxid"));
                }

                track_request = createRequest("track", track_map, context);

                if (!track_request.equals(""))
                    sendRequest(track_request);
            } else {
                WisUtil.addLog(wis_cookie, "buildnotification zbid null");
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

            // For the channel id, "1" maps to "default", any other non-empty value is used as the
            // id itself, and empty stays "".
            String channelId = "";

            if (!sound_key.equals("") && sound_key.equals("1")) {
                channelId = "default";
            } else if (!sound_key.equals("") && !sound_key.equals("1")) {
                channelId = sound_key;
            }

            Uri sounduri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId).setSmallIcon(getIcon(context)).setAutoCancel(true)
                    .setContentIntent(pendingIntent).setChannelId(channelId).setPriority(importance);

            String bgcolor = "";
            if (commaddmap.get("bgcolor") != null) {
                bgcolor = commaddmap.get("bgcolor");
                try {
                    notificationBuilder.setColor(Color.parseColor(bgcolor));
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }

            // "1" plays the default notification sound. Any other value except "0" is looked up as
            // a raw resource name, and no sound is set when no such resource exists. "0" or empty
            // clears the sound.
            Uri soundu = null;
            if (!sound_key.equals("") && sound_key.equals("1")) {
                notificationBuilder = notificationBuilder.setSound(sounduri);
            } else if (!sound_key.equals("") && !sound_key.equals("1") && !sound_key.equals("0")) {
                int rawId = context.getResources().getIdentifier(sound_key, "raw", context.getPackageName());
                if (rawId != 0) {
                    soundu = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
                    notificationBuilder = notificationBuilder.setSound(soundu);
                }
            } else {
                notificationBuilder.setSound(null);
            }
            if (!vibrateString.equals("") && (vibrateString.equals("1") || vibrateString.equals("Y"))) {
                // The pattern alternates off and on in milliseconds: wait 100, vibrate 100, wait
                // 100.
                notificationBuilder = notificationBuilder.setVibrate(new long[]{100, 100, 100});
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Before API 26 this block is skipped. On newer systems every existing channel of the
            // app is deleted, and one channel is created under channelId, because a channel keeps
            // its importance and sound once created. This also removes any other channel the app
            // has made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<NotificationChannel> channelList = notificationManager.getNotificationChannels();

                for (NotificationChannel channel : channelList) {
                    notificationManager.deleteNotificationChannel(channel.getId());
                }

                NotificationChannel channel = new NotificationChannel(channelId, "notification", importance);
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                if (!sound_key.equals("") && !sound_key.equals("1") && !sound_key.equals("0")) {
                    channel.setSound(soundu, attributes);
                }
                notificationManager.createNotificationChannel(channel);
            }

            String image_url = image;
            if (image.startsWith("//")) {
                image_url = "https:" + image;
            } else if (image.startsWith("/")) {
                if (wis_cookie.getString("_default_cdn_domain", null) != null) {
                    image_url = "https:" + wis_cookie.getString("_default_cdn_domain", null) + image_url;
                }
            }

            String category = "";

            if (commaddmap.get("cat") != null) {
                category = commaddmap.get("cat");
            }

            // The banner layout is used only for an http(s) image with cat "banner". Every other
            // case, including no image, uses the big-picture builder.
            if (image.equals("")) {
                WisUtil.addLog(wis_cookie, "buildnotification createBigtextNotification");
                createBigPictureNotification(notificationManager, notificationBuilder, title, body, "", context);
            } else {
                if (image_url.startsWith("http") && !category.equals("banner")) {
                    WisUtil.addLog(wis_cookie, "buildnotification createBigPictureNotification");
                    createBigPictureNotification(notificationManager, notificationBuilder, title, body, image_url, context);
                } else if (image_url.startsWith("http") && category.equals("banner")) {
                    WisUtil.addLog(wis_cookie, "buildnotification createBannerNotification");
                    createBannerNotification(notificationManager, notificationBuilder, context, title, image_url, channelId, bgcolor);
                } else {
                    WisUtil.addLog(wis_cookie, "buildnotification default createBigPictureNotification");
                    createBigPictureNotification(notificationManager, notificationBuilder, title, body, image_url, context);
                }
            }

            // The queued message is fetched only after the notification has been built.
            if (commaddmap.get("wisqid") != null && !commaddmap.get("wisqid").equals("")) {
                getMessageFromServer(context, commaddmap.get("wisqid"));
            }

        } catch (Exception e) {
            e.getMessage();
            WisUtil.addLog(wis_cookie, "buildnotification failed. error : " + e.getMessage());
        }

    }

    public static float calculateDensityCoefficent(Activity activity) {
        float density = 1;
        try {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int densityDpi = metrics.densityDpi;
            // 0.00625 is 1/160, the baseline density, so 480 dpi gives 3.0. It falls back to 1
            // when the metrics can't be read.
            density = densityDpi * 0.00625f;
        } catch (Exception ex) {
            ex.getMessage();
        }
        return density;
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace, skipping non-letters
     * in between: "hello  (world" becomes "Hello  (World". Other letters keep their case, and null
     * or empty input is returned as is.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();

        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Type "i" records the label under wis_l_<id> and sends act_link. With action "v" this happens
     * on any view; with "c" it happens only after lto repeats within "to" minutes. Type "d"
     * removes the record.
     */
    public static void checkAction(String lid, String type, String action, String label_id, String id, String to, String lto, long time, String act_link, SharedPreferences wis_cookie, Activity activities, JSONObject jsonobj) {
        try {
            String lzbid = tryCatch("", "lzbid", "", jsonobj);

            SharedPreferences.Editor editor = wis_cookie.edit();
            Integer counter = 0;
            long timediff = 0, newtimediff = 0;
            if (type.equals("i")) {//for inclusion
                if (action.equals("v")) {
                    editor.putString("wis_l_" + id, label_id + " " + time);
                    editor.commit();

                    sendRequest(act_link);

                    addActionUniqueCookie(lzbid, id, wis_cookie);

                    if (checkAllowedFunction(activities.getLocalClassName(), Mivetra._runa)) {
                        invokeMethodwithJSON(activities, Mivetra._runa, jsonobj, activities.getLocalClassName());
                    }
                } else if (action.equals("c")) {
                    // The first occurrence stores "1 <current_time>" without comparing against
                    // lto.
                    if (wis_cookie.getString("eventcounter_" + lid, null) == null) {
                        counter = 1;
                        editor.putString("eventcounter_" + lid, counter + " " + current_time);
                        editor.commit();
                    } else {

                        if (wis_cookie.getString("eventcounter_" + lid, null).contains(" ")) {
                            String chars[] = wis_cookie.getString("eventcounter_" + lid, null).split(" ");
                            if (isNumeric(chars[0])) {
                                counter = Integer.valueOf(chars[0]);
                            }
                            if (isNumeric(chars[1])) {
                                timediff = Long.parseLong(chars[1]);
                            }
                        }
                        // A repeat counts only while the previous event plus "to" minutes is still
                        // ahead of current_time. Otherwise the count drops to 0, not 1. Example:
                        // stored "2 1000", to "5" and current_time 1200 give 1300 > 1200, so "3
                        // 1200" is saved.
                        newtimediff = timediff + (Integer.valueOf(to) * second);
                        if (newtimediff > current_time) {
                            counter++;
                            editor.putString("eventcounter_" + lid, counter + " " + current_time);
                        } else {
                            counter = 0;
                            editor.putString("eventcounter_" + lid, counter + " " + current_time);
                        }
                        editor.commit();
                        // The label fires only when the count equals lto exactly, so higher counts
                        // never fire again until the window lapses and the count restarts. A
                        // non-numeric to or lto throws, and the outer catch ends the call.
                        if (counter.equals(Integer.valueOf(lto))) {
                            editor.putString("wis_l_" + id, label_id + " " + time);
                            editor.commit();

                            sendRequest(act_link);

                            addActionUniqueCookie(lzbid, id, wis_cookie);

                            if (checkAllowedFunction(activities.getLocalClassName(), Mivetra._runa)) {
                                invokeMethodwithJSON(activities, Mivetra._runa, jsonobj, activities.getLocalClassName());
                            }
                        }
                    }
                }
            } else if (type.equals("d")) {//for detach
                // act_link is sent only when the label was stored, but the _runar method runs
                // either way.
                if (wis_cookie.getString("wis_l_" + id, null) != null) {
                    editor.remove("wis_l_" + id);
                    editor.commit();
                    sendRequest(act_link);
                }

                if (checkAllowedFunction(activities.getLocalClassName(), Mivetra._runar)) {
                    invokeMethodwithJSON(activities, Mivetra._runar, jsonobj,
                            activities.getLocalClassName());
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public static String siteId = "";
    public static boolean checkAllowedFunction(String class_name, String function_name) {
        boolean is_class_allowed = false;
        try {
            if(allowedFunctions != null) {
                if(allowedFunctions.get("*") != null ) {
                    is_class_allowed = true;
                } else if(allowedFunctions.get(class_name) != null){
                    if(allowedFunctions.get(class_name).get("*") != null ) {
                        is_class_allowed = true;
                    } else if(allowedFunctions.get(class_name).get(function_name) != null ) {
                        is_class_allowed = true;
                    }  else {
                        is_class_allowed = false;
                    }
                } else {
                    is_class_allowed = false;
                }
            } else {
                is_class_allowed = true;
            }
        } catch(Exception e) {
            e.getMessage();
        }
        return is_class_allowed;
    }
    public static void checkEvent(String frequency,String label,String limit, Activity activity, JSONObject json, SharedPreferences preferences, @Nullable Bitmap image_src){
        try {
            WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria ");
            Integer usercounter = 0, visitcounter = 0, uservisitcounter = 0;
            SharedPreferences.Editor editor;

            editor = preferences.edit();
            String zoneid = "", src, bsc = "", stde = "", delay, clickimprcookiename="",viewcookiename="";
            zoneid = tryCatch("","zid","",json);
            String rafc = tryCatch("","rafc","0",json);
            String rafi = tryCatch("","rafi","0",json);
            String rafs = tryCatch("","rafs","0",json);
            String rafr = tryCatch("","rafr","0",json);

            // for imp cookie
            clickimprcookiename = "wis_i_"+zoneid;
            if (rafi.equals("1") && Mivetra.wis_cookie.getString(clickimprcookiename, null) != null) {
                WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria .remove after impression. return.");
                return;
            }
            // for show cookie
            viewcookiename = "wis_s_"+zoneid;
            if (rafs.equals("1") && Mivetra.wis_cookie.getString(viewcookiename, null) != null) {
                WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria .remove after show. return.");
                return;
            }

            //for clicked cookie
            clickimprcookiename = "wis_c_"+label;
            if (rafc.equals("1") && Mivetra.wis_cookie.getString(clickimprcookiename, null) != null) {
                WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria .remove after click. return.");
                return;
            }

            //for read cookie
            viewcookiename = "wis_r_"+label;
            if (rafr.equals("1") && Mivetra.wis_cookie.getString(viewcookiename, null) != null) {
                WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria .remove after read. return.");
                return;
            }

            if(preferences.getString("usercount_"+label, null) != null && isNumeric(preferences.getString("usercount_"+label, null))) {
                usercounter = Integer.valueOf(preferences.getString("usercount_"+label, null));

            }
            if(preferences.getString("visitcount_"+label, null) != null && isNumeric(preferences.getString("visitcount_"+label, null)))
                visitcounter = Integer.valueOf(preferences.getString("visitcount_"+label, null));
            if(preferences.getString("pagecount_"+label, null) != null && isNumeric(preferences.getString("pagecount_"+label, null)))
                Integer.valueOf(preferences.getString("pagecount_"+label, null));
            String visitflag = "";
            if(preferences.getString("visitflag", null) != null )
                visitflag = preferences.getString("visitflag", null);
            if(preferences.getString("uservisitcount_"+label, null) != null && isNumeric(preferences.getString("uservisitcount_"+label, null)))
                uservisitcounter = Integer.valueOf(preferences.getString("uservisitcount_"+label, null));
            bsc = tryCatch("","bsc","",json);
            stde = tryCatch("0","stde","0",json);
            src = tryCatch("","img","",json);
            delay = "1";

            if(!stde.equals("0") && isNumeric(stde)) {
                delay = String.valueOf((Long.parseLong(stde)*1000));
            }

            if(frequency.equals("u")){
                if (isNumeric(limit) && usercounter < Integer.parseInt(limit)) {
                    if(!checkShowOncePerPageview(json)) {
                        return;
                    }
                    handleImage(src, bsc, delay, request_timeout, json, activity, image_src);
                    usercounter++;
                    editor.putString("usercount_" + label, String.valueOf(usercounter));
                    editor.commit();
                }
                else
                    WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria .per unique visitor show count.return.");
            }
            else if(frequency.equals("v")){
                if (isNumeric(limit) && visitcounter < Integer.parseInt(limit)) {
                    if(!checkShowOncePerPageview(json)) {
                        return;
                    }
                    handleImage(src, bsc, delay, request_timeout, json, activity, image_src);
                    visitcounter++;
                    editor.putString("visitcount_" + label, String.valueOf(visitcounter));
                    editor.commit();
                }
                else
                    WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria .per visit show count.return.");
            }
            else if(frequency.equals("p")){
                handleImage(src, bsc, delay, request_timeout, json, activity, image_src);
            }
            else if(frequency.equals("w")){
                if (isNumeric(limit) && uservisitcounter < Integer.parseInt(limit) && visitflag.equals("true")) {
                    if(!checkShowOncePerPageview(json)) {
                        return;
                    }
                    handleImage(src, bsc, delay, request_timeout, json, activity,image_src);
                    uservisitcounter++;
                    editor.putString("uservisitcount_" + label, String.valueOf(uservisitcounter));
                    editor.putString("visitflag","false");
                    editor.commit();
                }
                else
                    WisUtil.addLog(Mivetra.wis_cookie,"checking showing criteria .per unique visitor(1 per visit) show count.return.");
            }
        } catch(Exception e) {
            e.getMessage();
        }
    }


    public static void checkLabel(String label,String action,String res,String eventlabel,String startlabel,String timediff,String events, long currentime ,SharedPreferences wis_cookie, String url) {
        try {
            SharedPreferences.Editor editor;
            editor = wis_cookie.edit();
            Integer eventcounter = 0;
            long endtimecounter = 0,timecounter = 0;
            if(action.equals("i")){
                if(res.equals("v")) {
                    editor.putString("wis_l_"+startlabel, eventlabel + " " + currentime);
                    sendRequest(url);
                } else if(res.equals("c")) {
                    if(wis_cookie.getString("eventcounter_"+label, null) == null) {
                        eventcounter++;
                        editor.putString("eventcounter_"+label, eventcounter + " " + current_time);

                    } else {
                        if(wis_cookie.getString("eventcounter_"+label, null).contains(" ")) {
                            String[] parts = wis_cookie.getString("eventcounter_"+label, null).split(" ");
                            if(isNumeric(parts[0])) {
                                eventcounter = Integer.valueOf(parts[0]);
                            }
                            if(isNumeric(parts[1])) {
                                timecounter = Long.parseLong(parts[1]);
                            }
                        }
                        endtimecounter = timecounter + ( (Integer.valueOf(timediff))*second);
                        if(endtimecounter > current_time) {
                            eventcounter++;
                            editor.putString("eventcounter_"+label, eventcounter + " " + current_time);
                        }
                        else {
                            eventcounter = 0;
                            editor.putString("eventcounter_"+label, eventcounter + " " + current_time);
                        }
                        editor.commit();
                        if(eventcounter.equals(Integer.valueOf(events))) {
                            editor.putString("wis_l_"+startlabel, eventlabel + " " + currentime);
                            sendRequest(url);
                        }
                        else {
                            return;
                        }
                    }
                } else {
                    return;
                }
                editor.commit();
            }
            else if(action.equals("d")) {
                if(wis_cookie.getString("wis_l_"+startlabel, null) != null) {
                    editor.remove("wis_l_"+startlabel);
                    editor.commit();
                    sendRequest(url);
                } else {
                    return;
                }
            }
        } catch(Exception e) {
            e.getMessage();
        }
    }
    public static void cookies(Activity activity, String trackval, JSONObject json, Bitmap image_src){

        try {
            WisUtil.addLog(wis_cookie,"cookies called.");
            String run_function = "", run_parameter = "",run_class = "";

            JSONObject jobj_run = tryCatchJson(json,"run");
            new WisUtil(activity).run_functions("I", json);

            if(jobj_run != null) {
                run_function = tryCatch("", "run_function", "", jobj_run);
                run_parameter = tryCatch("", "run_parameter", "", jobj_run);
                if(!run_parameter.equals("")) {
                    try {
                        json.put("run_paramater", run_parameter);
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }
                run_class = tryCatch("", "run_class", "", jobj_run);

                if (run_class.equals("")) {
                    run_class = activity.getLocalClassName();
                }
            }
            if(checkAllowedFunction(run_class, run_function)) {
                invokeMethodwithJSON(activity,run_function,json,run_class);
            }


            String closedelay = tryCatch("", "clsde", "0", json);
            String prevabs = tryCatch("0","sckie","0",json);
            String prevclick = tryCatch("1","ickie","1",json);
            String clcend2 = tryCatch("0", "ccend", "0", json); // click cookie expiry for next pageview
            String rcend2 = tryCatch("", "rcend", "0", json); // read cookie expiry
            String gabs = tryCatch("60", "icend", _csttoi, json); // impr cookie expiry for next pageview
            String clcstt2 = tryCatch("1440", "clcend", _cstto, json);
            String rid = tryCatch("1", "clickid", "1", json);
            String cstdel = tryCatch("0", "zbid", "0", json);
            String starttime = tryCatch("0", "cend", _cstto, json);
            String zoneid = tryCatch("0", "zid", "0", json);
            String marquetyp = tryCatch("0", "stc", "0", json);
            String csws = tryCatch("0", "cws", "0", json);
            String clckse = tryCatch("", "rckie", "0", json);
            String ivt = tryCatch("0","iwiscmmtyp","0",json);
            String ivd = tryCatch("0","iwiscmmdelay","0",json);
            String iwcid = tryCatch("0","iwiscmmid","0",json);
            String msgt = tryCatch("0","vwiscmmtyp","0",json);
            String msgd = tryCatch("0","vwiscmmdelay","0",json);
            String msgcid = tryCatch("0","vwiscmmid","0",json);
            String deviceid = tryCatch("","di","",json);
            String apptype = tryCatch("","at","",json);
            String smallcode = tryCatch("", "slc", "", json);
            String bulkview = tryCatch("", "bvw", "0", json);
            String spid = tryCatch("", "spid", "0", json);
            tryCatch("", "bc", "", json);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            Map<String, String> userparam = new HashMap<>();

            userparam.put("di", deviceid);
            userparam.put("at", apptype);
            userparam.put("zbid", cstdel);
            userparam.put( "r", current_time.toString());
            if((isNumeric(bulkview) && Integer.parseInt(bulkview) != 0) || ( !isNumeric(bulkview) && !bulkview.equals("0") )) {
                userparam.put( "wiscfrom", "bulkview");
            }
            if(isNumeric(spid) && Integer.parseInt(spid) > 0 ) {
                userparam.put( "spid", spid);
            }
            if (csws.equals("1")) {
                userparam.put( "a", "w");
                if(isNumeric(msgt) && Integer.parseInt(msgt) > 0) {
                    userparam.put( "wiscmmtyp", msgt);
                } else if(isNumeric(ivt) && Integer.parseInt(ivt) > 0)
                    userparam.put( "wiscmmtyp", ivt);

                if(isNumeric(msgcid) && Integer.parseInt(msgcid) > 0) {
                    userparam.put( "wiscmmid", msgcid);
                } else if(isNumeric(iwcid) && Integer.parseInt(iwcid) > 0)
                    userparam.put( "wiscmmid", iwcid);

                if(userparam.get("wiscmmtyp") != null || userparam.get("wiscmmid") != null) {
                    userparam.put( "wiscmmdelay", msgd);
                } else if(userparam.get("wiscmmtyp") != null || userparam.get("wiscmmid") != null) {
                    userparam.put( "wiscmmdelay", ivd);
                }
                String result = "";

                result = createRequest("track", userparam, activity);
                if(!trackval.equals("aich") || hasInlineBanner(activity, smallcode)) {
                    if(!result.equals(""))
                        sendRequest(result);
                    if (checkAllowedFunction(activity.getLocalClassName(), _runi))
                        invokeMethodwithJSON(activity, _runi, json, activity.getLocalClassName());
                    if (checkAllowedFunction(activity.getLocalClassName(), _runv)) {
                        invokeMethodwithJSON(activity, _runv, json, activity.getLocalClassName());
                    }
                }
            } else if (csws.equals("0")) {
                userparam.put( "a", "v");
                userparam.put( "wiscmmdelay", msgd);

                if(isNumeric(msgt) && Integer.parseInt(msgt) > 0 ) {
                    userparam.put( "wiscmmtyp", msgt);
                }

                if(isNumeric(msgcid) && Integer.parseInt(msgcid) > 0) {
                    userparam.put( "wiscmmid", msgcid);
                }
                String result = "";

                result = createRequest("track", userparam, activity);
                if(!trackval.equals("aich") || hasInlineBanner(activity, smallcode)) {
                    if(!result.equals(""))
                        sendRequest(result);
                    if (checkAllowedFunction(activity.getLocalClassName(), _runv)) {
                        invokeMethodwithJSON(activity, _runv, json, activity.getLocalClassName());
                    }
                }
            }


            long clickcookieexpire = 0;
            if(clcend2 == null || clcend2.equals("0")) {
                if(isNumeric(starttime) && isNumeric(_cstto)) {
                    long new_cookie_expire = current_time + (Long.parseLong(starttime) * second);
                    clickcookieexpire = new_cookie_expire + (Long.parseLong(_cstto) * second);
                }
            } else if(isNumeric(clcend2)) {
                clickcookieexpire = current_time + ( Long.parseLong(clcend2) * second );
            }
            if(marquetyp.equals("1") || (prevabs.equals("1") || prevabs.equals("true") || prevabs.equals(String.valueOf(1))))
                setCookie("wis_s_",zoneid,cstdel,clickcookieexpire,editor);
            if(clckse.equals("1")) {
                long new_cookie_expire = 0;
                if(rcend2 != null && (!rcend2.equals("0") && isNumeric(rcend2))){
                    new_cookie_expire = current_time + ( Long.parseLong(rcend2) * second );
                }  else {
                    new_cookie_expire = clickcookieexpire;
                }
                setCookie("wis_r_",cstdel,"1", new_cookie_expire,editor);
            }
            long imprcookieexpire = 0;
            if(gabs == null || gabs.equals("0")) {
                if(isNumeric(_csttoi)) {
                    imprcookieexpire = current_time + ( Long.parseLong(_csttoi) * second );
                }
            } else if(isNumeric(gabs)) {
                imprcookieexpire = current_time + ( Long.parseLong(gabs) * second );
            }

            long clcstt;
            if(isNumeric(starttime)) {
                if(isNumeric(gabs) && isNumeric((clcstt2))) {
                    int max = Math.max(Integer.parseInt(gabs), Integer.parseInt(clcstt2));
                    long new_cookie_expire = current_time + (max * second);
                    clcstt = new_cookie_expire + (Long.parseLong(starttime) * second);
                } else {
                    long new_cookie_expire = current_time + (1440 * second);
                    clcstt = new_cookie_expire + (Long.parseLong(starttime) * second);
                }
            } else {
                if(isNumeric(gabs) && isNumeric((clcstt2))) {
                    int max = Math.max(Integer.parseInt(gabs), Integer.parseInt(clcstt2));
                    clcstt = current_time + (max * second);
                }else {
                    clcstt = current_time + (1440 * second);
                }
            }
            if(!prevclick.equals("false") && !prevclick.equals("0")) {
                setCookie("wis_i_",zoneid,cstdel,imprcookieexpire,editor);

                if(!hasUniqueCookie(cstdel, rid, "I", wis_cookie) && !hasUniqueCookie(cstdel, rid, "V", wis_cookie)) {
                    addUniqueCookie(cstdel,rid, clcstt, "I,V", wis_cookie);
                }
            }
            createCustomEvent("wis_impression_"+cstdel);
            createBanner(activity, trackval, json, image_src);
            if(isNumeric(closedelay)) {
                closedelay = String.valueOf((Long.parseLong(closedelay)*1000));
            }

            // remove the popup and webview banners once the close delay has passed
            if(!closedelay.equals("0") && isNumeric(closedelay)) {
                timer_close = new Timer();
                timer_close.schedule(new TimerTask() {
                    @Override public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if(activity.findViewById(R.id.wispop)!= null) {
                                        View view = activity.findViewById(R.id.wispop);
                                        ((ViewGroup) view.getParent()).removeView(view);
                                        WisUtil.addLog(wis_cookie,"popup banner removed from parent");
                                    }
                                } catch(Exception e) {
                                    WisUtil.addLog(wis_cookie,"popup banner not found");
                                }

                                try {
                                    if(activity.findViewById(R.id.wisweblayer)!=null) {
                                        View view = activity.findViewById(R.id.wisweblayer);
                                        ((ViewGroup) view.getParent()).removeView(view);
                                        WisUtil.addLog(wis_cookie,"webview banner removed from parent");
                                    }
                                } catch(Exception e) {
                                    WisUtil.addLog(wis_cookie,"webview banner not found");
                                }
                                closecounter++;
                            }
                        });
                    }
                }, Long.parseLong(closedelay));
            }
        } catch(Exception e) {
            WisUtil.addLog(wis_cookie,"cookies failed. error : " + e.getMessage());
            e.getMessage();
        }
    }
    public static boolean checkShowOncePerPageview(JSONObject json) {
        try {
            String groupname = "", soo = "0";

            soo = tryCatch("", "soo", "0", json);
            groupname = tryCatch("", "gn", "", json);
            if(soo.equals("1")) {
                if (_groupname.equals(groupname)) {
                    WisUtil.addLog(wis_cookie,"show once per pageview. group name : " + groupname + " .return.");
                    return false;
                }
            }
            _groupname = groupname;
        } catch(Exception e) {
            e.getMessage();
        }
        return true;
    }
    private static void clearCustomActions() {
        try {
            if(wis_cookie != null) {
                WisUtil.addLog(wis_cookie,"clean up custom events.");
                Iterator<String> keys = wis_cookie.getAll().keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.startsWith("wiso.custom.events_")) {
                        wis_cookie.edit().remove(key).commit();
                    } else if (key.startsWith("add_lbl")) {
                        wis_cookie.edit().remove(key).commit();
                    } else if (key.startsWith("add_act")) {
                        wis_cookie.edit().remove(key).commit();
                    } else if (key.startsWith("ui_sb")) {
                        wis_cookie.edit().remove(key).commit();
                    }
                }
            }
        } catch(Exception e) {
            e.getMessage();
            if(wis_cookie != null) {
                WisUtil.addLog(wis_cookie,"clean up custom events failed.");
            }
        }
    }




    public static void createBanner(Activity activity,String baseURL,JSONObject object,Bitmap webviewBitmap) {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WisUtil.addLog(wis_cookie,"create banner called.");

            cat = tryCatch("", "bc", "", object);
            final String finalBc = cat;
            final String finalCcc = tryCatch("0", "ccc", "0", object);
            String url = tryCatch("", "c10", "", object);
            String bgc = tryCatch("#6666FF", "bgc", "#6666FF", object);
            String cap = tryCatch("Caption Text", "cap", "", object);
            String sub = tryCatch("Sub Text", "sub", "", object);
            String btx = tryCatch("Button Text", "btx", "", object);
            String xtx = tryCatch("Cancel Button Text", "xtx", "", object);

            String w,h;
            if(webviewBitmap != null) {
                w = tryCatch("600px", "w", String.valueOf(webviewBitmap.getWidth()), object);
                h = String.valueOf(webviewBitmap.getHeight());
            } else {
                w = tryCatch("600px", "w", "600px", object);
                h = "600px";
            }
            h = tryCatch("600px", "h", h, object);
            String cfc = tryCatch("#FFFFFF", "cfc", "#FFFFFF", object);
            String sfc = tryCatch("#FFFFFF", "sfc", "#FFFFFF", object);
            String bfc = tryCatch("#FFFFFF", "bfc", "#000000", object);
            String xfc = tryCatch("#b3a5a5", "xfc", "#b3a5a5", object);
            String sfs = tryCatch("50px", "sfs", "21px", object);
            String cfs = tryCatch("100px", "cfs", "35px", object);
            String bfs = tryCatch("40px", "bfs", "16px", object);
            String xfs = tryCatch("40px", "xfs", "16px", object);
            if(finalBc.equals("nt") || finalBc.equals("nts")) {
                sfs = tryCatch(sfs,"sfs","12px",object);
                cfs = tryCatch(cfs,"cfs","15px",object);
                bfs = tryCatch(bfs,"bfs","12px",object);
                xfs = tryCatch(xfs,"xfs","12px",object);
            }
            String cBtn = tryCatch("1", "cBtn", "1", object);
            String coc = tryCatch("1", "coc", "1", object);
            String xbgc = tryCatch("#FFFFFF", "xbgc", "#FFFFFF", object);
            String bbgc = tryCatch("#00C42E", "bbgc", "#FFFFFF", object);
            String rtn = tryCatch("1", "rtn", "1", object);
            String mrgLeft = tryCatch("10", "mrgLeft", "10px", object);
            String mrgRight = tryCatch(mrgLeft, "mrgRight", "10px", object);
            String mrgTop = tryCatch(mrgLeft, "mrgTop", "10px", object);
            String mrgBottom = tryCatch(mrgLeft, "mrgBottom", "10px", object);
            String cBtnImg = tryCatch("", "cBtnImg", "", object);
            String cBtnTop = tryCatch("", "cBtnTop", "0", object);
            String cBtnRight = tryCatch("", "cBtnRight", "0", object);
            String cBtnBottom = tryCatch("", "cBtnBottom", "0", object);
            String cBtnLeft = tryCatch("", "cBtnLeft", "0", object);
            String cBtnW = tryCatch("30px", "cBtnW", "0px", object);
            String cBtnH = tryCatch("30px", "cBtnH", "0px", object);
            String cBtnClr = tryCatch("#ffffff", "cBtnClr", "#ffffff", object);
            String tpl = tryCatch("", "tpl", tryCatch("", "c8", "std", object), object);
            String slc = tryCatch("", "slc", "", object);

            String bbr = tryCatch("1", "bbr", "0", object);
            String bbrclr = tryCatch("#ffffff", "bbrclr", "#ffffff", object);
            String bbrst = tryCatch("0px", "bbrst", "0px", object);
            String bbrrd = tryCatch("3px", "bbrrd", "3px", object);

            tryCatch("1", "okBtnbr", "1", object);
            String okBtnbrclr = tryCatch("#ffffff", "okBtnbrclr", "#fefefe", object);
            String okBtnbrst = tryCatch("0px", "okBtnbrst", "1px", object);
            String okBtnbrrd = tryCatch("3px", "okBtnbrrd", "8px", object);

            tryCatch("1", "xBtnbr", "1", object);
            String xBtnbrclr = tryCatch("#ffffff", "xBtnbrclr", "#fefefe", object);
            String xBtnbrst = tryCatch("0px", "xBtnbrst", "1px", object);
            String xBtnbrrd = tryCatch("3px", "xBtnbrrd", "8px", object);

            tryCatch("1", "cBtnbr", "0", object);
            String cBtnbrclr = tryCatch("0", "cBtnbrclr", "#ffffff", object);
            String cBtnbrst = tryCatch("0px", "cBtnbrst", "0px", object);
            String cBtnbrrd = tryCatch("3px", "cBtnbrrd", "0px", object);
            String cBtnTxt = tryCatch("×", "cBtnTxt", "×", object);
            String cBtnfs = tryCatch("25px", "cBtnfs", "25px", object);

            String opc = tryCatch("1", "opc", "1", object);

            String cff = tryCatch("", "cff", "", object);
            String sff = tryCatch("", "sff", "", object);
            String bff = tryCatch("", "bff", "", object);
            String btype = tryCatch("","btype","",object);
            String bstatus = tryCatch("","bstatus","0",object);
            String bcontent = tryCatch("","bcontent","0",object);

            int statusBarHeight = getStatusBarHeight(activity);

            Rect rectangle = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);

            int topMargin = activity.getWindow().getDecorView().findViewById(android.R.id.content).getTop();              //get location of content y coordinate
            int contentHeight = activity.getWindow().getDecorView().findViewById(android.R.id.content).getHeight();
            int appHeight = contentHeight - topMargin;

            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier(tpl, "layout", activity.getPackageName());

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            float ratio = findRatio(w,h,webviewBitmap);

            bbrst = substring(bbrst,"p");
            if(isNumeric(bbrst))
                bbrst = String.valueOf(density(Integer.parseInt(bbrst), activity));

            bbrrd = substring(bbrrd,"p");
            if(isNumeric(bbrrd))
                bbrrd = String.valueOf(density(Integer.parseInt(bbrrd), activity));

            okBtnbrst = substring(okBtnbrst,"p");
            if(isNumeric(okBtnbrst))
                okBtnbrst = String.valueOf(density(Integer.parseInt(okBtnbrst), activity));

            okBtnbrrd = substring(okBtnbrrd,"p");
            if(isNumeric(okBtnbrrd))
                okBtnbrrd = String.valueOf(density(Integer.parseInt(okBtnbrrd), activity));

            xBtnbrst = substring(xBtnbrst,"p");
            if(isNumeric(xBtnbrst))
                xBtnbrst = String.valueOf(density(Integer.parseInt(xBtnbrst), activity));

            xBtnbrrd = substring(xBtnbrrd,"p");
            if(isNumeric(xBtnbrrd))
                xBtnbrrd = String.valueOf(density(Integer.parseInt(xBtnbrrd), activity));

            cBtnbrst = substring(cBtnbrst,"p");
            if(isNumeric(cBtnbrst))
                cBtnbrst = String.valueOf(density(Integer.parseInt(cBtnbrst), activity));

            cBtnbrrd = substring(cBtnbrrd,"p");
            if(isNumeric(cBtnbrrd))
                cBtnbrrd = String.valueOf(density(Integer.parseInt(cBtnbrrd), activity));

            cBtnfs = substring(cBtnfs,"p");
            if(isNumeric(cBtnfs))
                cBtnfs = String.valueOf(density(Integer.parseInt(cBtnfs), activity));

            bfs = substring(bfs,"p");
            if(isNumeric(bfs))
                bfs = String.valueOf(density(Integer.parseInt(bfs), activity));

            cfs = substring(cfs,"p");
            if(isNumeric(cfs))
                cfs = String.valueOf(density(Integer.parseInt(cfs), activity));

            sfs = substring(sfs,"p");
            if(isNumeric(sfs))
                sfs = String.valueOf(density(Integer.parseInt(sfs), activity));

            xfs = substring(xfs,"p");
            if(isNumeric(xfs))
                xfs = String.valueOf(density(Integer.parseInt(xfs), activity));

            if(w.contains("p")) {
                w = substring(w,"p");

                if(isNumeric(w)) {
                    w = String.valueOf(density(Integer.parseInt(w), activity));
                    if(isNumeric(rtn))
                        w = String.valueOf(Integer.parseInt(w) / Integer.parseInt(rtn));
                }
            }
            else if(w.contains("%")) {
                w = substring(w,"%");
                if(isNumeric(w))
                    w = findPercentage(displayMetrics.widthPixels,w);
            } else
                w = String.valueOf((!isNumeric(w) ? density(600,activity) : density(Integer.parseInt(w),activity)));

            if(h.contains("p")) {
                h = substring(h,"p");
                if(isNumeric(h)) {
                    h = String.valueOf(density(Integer.parseInt(h), activity));
                    if(isNumeric(rtn))
                        h = String.valueOf(Integer.parseInt(h) / Integer.parseInt(rtn));
                }
            }
            else if(h.contains("%")) {
                h = substring(h,"%");
                if(isNumeric(h))
                    h = findPercentage(displayMetrics.heightPixels,h);
            } else
                h = String.valueOf((!isNumeric(h) ? density(600,activity) : density(Integer.parseInt(h),activity)));

            mrgLeft = substring(mrgLeft,"p");
            mrgRight = substring(mrgRight,"p");
            mrgBottom = substring(mrgBottom,"p");
            mrgTop = substring(mrgTop,"p");

            int mrgInLeft = isNumeric(mrgLeft) ? Integer.parseInt(mrgLeft) : 10;
            int mrgInBottom = isNumeric(mrgBottom) ? Integer.parseInt(mrgBottom) : 10;
            int mrgInRight = isNumeric(mrgRight) ? Integer.parseInt(mrgRight) : 10;
            int mrgInTop = isNumeric(mrgTop) ? Integer.parseInt(mrgTop) : 10;

            cBtnBottom = substring(cBtnBottom,"p");
            cBtnLeft = substring(cBtnLeft,"p");
            cBtnRight = substring(cBtnRight,"p");
            cBtnTop = substring(cBtnTop,"p");
            cBtnW = substring(cBtnW,"p");
            cBtnH = substring(cBtnH,"p");

            if(cBtnImg.startsWith("//")) {
                cBtnImg = "https:" + cBtnImg;
            }

            Bitmap centerImage;
            try {
                centerImage = getImageFromURL(cBtnImg);
            } catch (Exception e1) {
                e1.getMessage();
                centerImage = null;
            }

            int statusBarResourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int dimensionPixelSize;
            if(statusBarResourceId > 0)
                dimensionPixelSize = activity.getResources().getDimensionPixelSize(statusBarResourceId);
            else
                dimensionPixelSize = 0;

            int calcMaxHeight = displayMetrics.heightPixels - dimensionPixelSize - density(mrgInTop,activity) - density(mrgInBottom,activity);
            int calcMaxWidth = displayMetrics.widthPixels - density(mrgInLeft,activity) - density(mrgInRight,activity);

            int givenWidth = isNumeric(w) ? Integer.parseInt(w) : 0;
            int givenHeight = isNumeric(h) ? Integer.parseInt(h) : 0;

            Pair finalResolution = finalMetrics(calcMaxWidth,calcMaxHeight,givenWidth,givenHeight,ratio);

            String layoutWidth = (String) finalResolution.first;
            String layoutHeight = (String) finalResolution.second;

            LayoutInflater layoutInflater = activity.getLayoutInflater();

            View rootView;
            View webLayerView = null;
            View hiddenImage_t = null;
            ImageView imageView = null;
            TextView capTxt1 = null;
            TextView subTxt1 = null;
            Button okbutton1 = null;
            Button cancelbutton1 = null;
            Button closebutton1 = null;
            WebView webView = null;
            Integer btnFSize = 0;
            int closeTextLength = 0;
            int closeHeight = 0;
            int closeTopOffset = 0;
            int closeBottomOffset = 0;
            int closeRightOffset = 0;

            //Set Custom Layer
            if(!tpl.equals("std") && resourceId != 0) {
                View layoutView1 = layoutInflater.inflate(resourceId, null);

                if (layoutView1 != null) {
                    ArrayList ids_list = listOfViewByTag(layoutView1,"",new ArrayList<String>());
                    for (int k = 0; k < ids_list.size(); k++) {
                        if (((String) ids_list.get(k)).contains("wis_okbutton")) {
                            okbutton1 = (Button) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_cancelbutton")) {
                            cancelbutton1 = (Button) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_closebutton")) {
                            closebutton1 = (Button) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_image")) {
                            imageView = (ImageView) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_caption")) {
                            capTxt1 = (TextView) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }

                        if (((String) ids_list.get(k)).contains("wis_sub")) {
                            subTxt1 = (TextView) layoutView1.findViewById(Integer.parseInt(((String) ids_list.get(k)).split("!")[1]));
                        }
                    }
                }

                //Replace Image
                if (webviewBitmap != null && imageView != null) {
                    imageView.setImageBitmap(webviewBitmap);
                } else if (imageView != null) {
                    // Template image without a bitmap takes the banner background
                    try {
                        if (!finalBc.equals("nt") && !finalBc.equals("nth") && !finalBc.equals("nts") && !finalBc.equals("nti")) {
                            imageView.setBackgroundColor(Color.parseColor(bgc));
                        } else {
                            Drawable mDrawable;
                            if (SDK_INT >= 21)
                                mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg, null);
                            else
                                mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg);
                            imageView.setBackground(mDrawable);

                            GradientDrawable background;
                            try {
                                background = (GradientDrawable) imageView.getBackground();
                            } catch (Exception e) {
                                e.getMessage();
                                background = null;
                            }

                            if (background != null) {
                                background.setColor(Color.parseColor(bgc));
                            } else if (cancelbutton1 != null) {
                                Drawable wrappedDrawable = cancelbutton1.getBackground();
                                wrappedDrawable.setColorFilter(Color.parseColor(xbgc), PorterDuff.Mode.SRC_IN);
                                cancelbutton1.setBackground(wrappedDrawable);
                            }
                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                rootView = layoutView1;
            } else {
                //Standard layer procedure starts
                View bannerView = layoutInflater.inflate(R.layout.wis_banner_layer, null);
                webLayerView = layoutInflater.inflate(R.layout.wis_webview_layer, null);
                hiddenImage_t = bannerView.findViewById(R.id.wisHiddenImg);
                imageView = (ImageView) bannerView.findViewById(R.id.wisimageView2);
                subTxt1 = (TextView) bannerView.findViewById(R.id.wissubTxt);
                capTxt1 = (TextView) bannerView.findViewById(R.id.wiscapTxt);
                okbutton1 = (Button) bannerView.findViewById(R.id.wisokBtn);
                cancelbutton1 = (Button) bannerView.findViewById(R.id.wisxBtn);
                Button xBtn_t = (Button) bannerView.findViewById(R.id.wiscloseBtn);

                float bbrrd_ = 0;
                if (isNumeric(bbrrd))
                    bbrrd_ = Float.parseFloat(bbrrd);

                int bbrst_ = 0;
                if (isNumeric(bbrst))
                    bbrst_ = Integer.parseInt(bbrst);

                float okBtnbrrd_ = 0;
                if (isNumeric(okBtnbrrd))
                    okBtnbrrd_ = Float.parseFloat(okBtnbrrd);

                int okBtnbrst_ = 0;
                if (isNumeric(okBtnbrst))
                    okBtnbrst_ = Integer.parseInt(okBtnbrst);

                float xBtnbrrd_ = isNumeric(xBtnbrrd) ? Float.parseFloat(xBtnbrrd) : 0;
                int xBtnbrst_ = isNumeric(xBtnbrst) ? Integer.parseInt(xBtnbrst) : 0;
                float cBtnbrrd_ = isNumeric(cBtnbrrd) ? Float.parseFloat(cBtnbrrd) : 0;

                int cBtnbrst_ = 0;
                if (isNumeric(cBtnbrst))
                    cBtnbrst_ = Integer.parseInt(cBtnbrst);

                if (baseURL.equals("svc") || baseURL.equals("lbcs") || finalBc.equals("nth") || baseURL.equals("fs"))
                    closebutton1 = (Button) webLayerView.findViewById(R.id.wisweb_close);
                else
                    closebutton1 = xBtn_t;

                if (baseURL.equals("svc") || baseURL.equals("lbcs") || baseURL.equals("aich") || finalBc.equals("nth") || baseURL.equals("fs")) {
                    webView = (WebView) webLayerView.findViewById(R.id.wiswebview);
                    final ProgressBar progressBar = (ProgressBar) webLayerView.findViewById(R.id.wisprogressbar);
                    int psize = density(40, activity);
                    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(psize + 5, psize + 5);
                    layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
                    progressBar.setLayoutParams(layoutParams4);

                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        @RequiresApi(api = 21)
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            Intent i = new Intent();
                            if(!request.getUrl().toString().startsWith("http://") && !request.getUrl().toString().startsWith("https://")) {
                                if(request.getUrl().toString().startsWith("app-settings://")) {
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    } else if(Build.VERSION.SDK_INT == 19) {
                                        i = new Intent();
                                        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        i.setData(Uri.parse("package:" + activity.getPackageName()));
                                    }
                                } else {
                                    i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(request.getUrl());
                                }
                            } else {
                                view.loadUrl(request.getUrl().toString());
                            }

                            if (!request.getUrl().toString().startsWith("http")) {
                                if(dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            try {
                                if (activity.findViewById(R.id.wispop) != null) {
                                    View popbannerview = activity.findViewById(R.id.wispop);
                                    ((ViewGroup) popbannerview.getParent()).removeView(popbannerview);
                                    WisUtil.addLog(wis_cookie,"popup banner removed from parent");
                                }
                            } catch (Exception e) {
                                WisUtil.addLog(wis_cookie,"popup banner not found");
                            }

                            if(!request.getUrl().toString().startsWith("http")) {
                                activity.startActivity(i);
                            }
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String urll) {
                            super.onPageFinished(view, urll);
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Intent i = new Intent();
                            if (url != null && !url.equals("") && url.startsWith("http")) {
                                view.loadUrl(url);
                            } else if (url != null && !url.equals("") && url.startsWith("app-settings://")) {
                                i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setData(Uri.parse("package:" + activity.getPackageName()));
                            }else if (url != null && !url.equals("") && !url.startsWith("http") && !url.startsWith("app-settings://")) {
                                try {
                                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    activity.startActivity(i);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }

                            if (!url.startsWith("http")) {
                                if(dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            try {
                                if (activity.findViewById(R.id.wispop) != null) {
                                    View popbannerview = activity.findViewById(R.id.wispop);
                                    ((ViewGroup) popbannerview.getParent()).removeView(popbannerview);
                                    WisUtil.addLog(wis_cookie,"popup banner removed from parent");
                                }
                            } catch (Exception e) {
                                WisUtil.addLog(wis_cookie,"popup banner not found");
                            }

                            if(!url.startsWith("http")) {
                                activity.startActivity(i);
                            }
                            return true;
                        }
                    });

                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                }

                GradientDrawable okBtn_t_, xBtn_t_, wxBtn_t_;

                try {
                    okBtn_t_ = (GradientDrawable) okbutton1.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    okBtn_t_ = null;
                }

                try {
                    xBtn_t_ = (GradientDrawable) cancelbutton1.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    xBtn_t_ = null;
                }

                try {
                    wxBtn_t_ = (GradientDrawable) closebutton1.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    wxBtn_t_ = null;
                }

                //Set Image Logo
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                View styledView;
                if (baseURL.equals("svc") || baseURL.equals("lbcs") || baseURL.equals("aich") || finalBc.equals("nth") || finalBc.equals("fs")) {
                    styledView = webView;
                } else if (finalBc.equals("nts")) {
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    styledView = hiddenImage_t;
                } else {
                    imageView.setCropToPadding(true);
                    styledView = imageView;
                }

                if (styledView != null & opc != null)
                    styledView.setAlpha(Float.parseFloat(opc));

                if (!bbr.equals("1")) {
                    if (webviewBitmap != null) {
                        imageView.setImageBitmap(webviewBitmap);
                    }
                    imageView.setBackgroundColor(Color.parseColor(bgc));
                } else {
                    if (webviewBitmap != null) {
                        imageView.setImageBitmap(roundCornerImage(webviewBitmap, bbrrd_));
                    }

                    try {
                        Drawable mDrawable;
                        if (SDK_INT >= 21)
                            mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg, null);
                        else
                            mDrawable = activity.getResources().getDrawable(R.drawable.wis_banner_bg);
                        styledView.setBackground(mDrawable);
                        try {
                            GradientDrawable gradientDrawable = (GradientDrawable) styledView.getBackground();
                            gradientDrawable.setColor(Color.parseColor(bgc));
                            gradientDrawable.setCornerRadius(bbrrd_);
                            gradientDrawable.setStroke(Integer.parseInt(bbrst), Color.parseColor(bbrclr));

                            styledView.setPadding(bbrst_, bbrst_, bbrst_, bbrst_);
                            if (SDK_INT >= 21)
                                styledView.setClipToOutline(true);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //Set ok button
                if (isNumeric(bfs)) {
                    btnFSize = Integer.parseInt(bfs);
                    okbutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(bfs));
                }

                if (!bff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(bff, "font", activity.getPackageName());
                    if (fontId != 0)
                        setFont(okbutton1, fontId, activity);
                }

                btnFSize = btnFSize + density(20, activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, btnFSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, density(20, activity), density(20, activity));
                okbutton1.setPadding(density(15, activity), density(5, activity), density(15, activity), density(5, activity));
                okbutton1.setLayoutParams(params);

                try {
                    okbutton1.setTextColor(Color.parseColor(bfc));

                    if (okBtn_t_ != null) {
                        okBtn_t_.setColor(Color.parseColor(bbgc));
                        okBtn_t_.setCornerRadius(okBtnbrrd_);
                        okBtn_t_.setStroke(okBtnbrst_, Color.parseColor(okBtnbrclr));
                    } else {
                        Drawable wrappedDrawable = okbutton1.getBackground();
                        wrappedDrawable.setColorFilter(Color.parseColor(bbgc), PorterDuff.Mode.SRC_IN);
                        okbutton1.setBackground(wrappedDrawable);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                //Set cancel button
                Integer xBtnFSize = 0;
                if (isNumeric(xfs)) {
                    xBtnFSize = Integer.parseInt(xfs);
                    cancelbutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(xfs));
                }

                xBtnFSize = xBtnFSize + density(20, activity);
                RelativeLayout.LayoutParams xParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, xBtnFSize);
                xParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                xParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                xParams.setMargins(density(20, activity), 0, 0, density(20, activity));
                cancelbutton1.setPadding(density(15, activity), density(5, activity), density(15, activity), density(5, activity));
                cancelbutton1.setLayoutParams(xParams);
                cancelbutton1.setVisibility(View.VISIBLE);

                if (!bff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(bff, "font", activity.getPackageName());
                    if (fontId != 0)
                        setFont(cancelbutton1, fontId, activity);
                }

                try {
                    cancelbutton1.setTextColor(Color.parseColor(xfc));

                    if (xBtn_t_ != null) {
                        xBtn_t_.setColor(Color.parseColor(xbgc));
                        xBtn_t_.setCornerRadius(xBtnbrrd_);
                        xBtn_t_.setStroke(xBtnbrst_, Color.parseColor(xBtnbrclr));
                    } else {
                        Drawable wrappedDrawable = cancelbutton1.getBackground();
                        wrappedDrawable.setColorFilter(Color.parseColor(xbgc), PorterDuff.Mode.SRC_IN);
                        cancelbutton1.setBackground(wrappedDrawable);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                //Set sub text
                try {
                    subTxt1.setTextColor(Color.parseColor(sfc));
                } catch (Exception e) {
                    e.getMessage();
                }

                if (isNumeric(sfs)) {
                    subTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(sfs));
                }

                if (!sff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(sff, "font", activity.getPackageName());
                    if (fontId != 0 && SDK_INT >= 26) {
                        setFont(subTxt1, fontId, activity);
                    }
                }

                //Set caption text
                try {
                    capTxt1.setTextColor(Color.parseColor(cfc));
                } catch (Exception e) {
                    e.getMessage();
                }

                if (isNumeric(cfs)) {
                    capTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(cfs));
                }

                if (!cff.equals("")) {
                    int fontId = activity.getResources().getIdentifier(cff, "font", activity.getPackageName());
                    if (fontId != 0)
                        setFont(capTxt1, fontId, activity);
                }

                //Set close button size
                Integer closeW1 = density(40, activity);
                RelativeLayout.LayoutParams params1;
                if (!cBtnW.equals("0") && !cBtnH.equals("0") && isNumeric(cBtnH) && isNumeric(cBtnW)) {
                    params1 = new RelativeLayout.LayoutParams(density(Integer.parseInt(cBtnW), activity), density(Integer.parseInt(cBtnH), activity));
                } else if (centerImage != null) {
                    int closeSize = density(40, activity);
                    params1 = new RelativeLayout.LayoutParams(closeSize, closeSize);
                } else {
                    params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, closeW1);
                }

                closeTextLength = density(cBtnTxt.length() * 20, activity);
                closeHeight = params1.height;

                //Set position of close button
                int closeTopMargin;
                if (!cBtnTop.equals("0") && isNumeric(cBtnTop)) {
                    int topValue = density(Integer.parseInt(cBtnTop), activity);
                    if (topValue < 0) {
                        closeTopMargin = 0;
                        closeTopOffset = topValue;
                        closeBottomOffset = topValue;
                    } else {
                        closeTopMargin = topValue;
                        closeTopOffset = topValue;
                        closeBottomOffset = 0;
                    }
                } else if (!cBtnBottom.equals("0") && isNumeric(cBtnBottom)) {
                    int bottomValue = density(Integer.parseInt(cBtnBottom), activity);
                    closeBottomOffset = bottomValue;
                    closeTopMargin = Integer.parseInt(layoutHeight) - bottomValue - closeHeight;
                    closeTopOffset = 0;
                } else {
                    closeTopMargin = 0;
                    closeTopOffset = 0;
                    closeBottomOffset = 0;
                }

                int closeLeftMargin;
                if (!cBtnRight.equals("0") && isNumeric(cBtnRight)) {
                    int rightValue = density(Integer.parseInt(cBtnRight), activity);
                    closeRightOffset = rightValue;
                    closeLeftMargin = Integer.parseInt(layoutWidth) - rightValue - closeTextLength;
                } else {
                    if (!cBtnLeft.equals("0") && isNumeric(cBtnLeft)) {
                        int leftValue = density(Integer.parseInt(cBtnLeft), activity);
                        closeLeftMargin = leftValue < 0 ? 0 : leftValue;
                    } else {
                        closeLeftMargin = Integer.parseInt(layoutWidth) - closeTextLength;
                    }
                    closeRightOffset = 0;
                }

                if (cBtnTop.equals("0") && cBtnRight.equals("0") && cBtnLeft.equals("0") && cBtnBottom.equals("0")) {
                    params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params1.setMargins(0,15,15,0);
                } else {
                    params1.setMargins(closeLeftMargin, closeTopMargin, 0, 0);
                }

                try {
                    closebutton1.setText(cBtnTxt);

                    if (isNumeric(cBtnfs)) {
                        Integer.parseInt(cBtnfs);
                        closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(cBtnfs));
                    }

                    closebutton1.setTextColor(Color.parseColor(cBtnClr));

                    if (wxBtn_t_ != null) {
                        wxBtn_t_.setCornerRadius(cBtnbrrd_);
                        if (!cBtnbrclr.equals("0")) {
                            wxBtn_t_.setStroke(cBtnbrst_, Color.parseColor(cBtnbrclr));
                        } else {
                            wxBtn_t_.setStroke(cBtnbrst_, 0);
                        }
                    } else {
                        Drawable wrappedDrawable = closebutton1.getBackground();
                        wrappedDrawable.setColorFilter(Color.parseColor(cBtnClr), PorterDuff.Mode.SRC_IN);
                        closebutton1.setBackground(wrappedDrawable);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                //Close button image replaces its text once loaded
                final Button finalCloseBtn = closebutton1;
                ImageRequest request = new ImageRequest(cBtnImg, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (response != null) {
                            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), response);
                            finalCloseBtn.setBackground(drawable);
                            finalCloseBtn.setText("");
                        }
                    }
                }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {}
                });
                queue.add(request);

                closebutton1.setLayoutParams(params1);

                //Set Image
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Integer.parseInt(layoutWidth), Integer.parseInt(layoutHeight));

                if ((isNumeric(cBtnTop) && Integer.parseInt(cBtnTop) < 0) || (isNumeric(cBtnRight) && Integer.parseInt(cBtnRight) < 0)
                        || (isNumeric(cBtnLeft) && Integer.parseInt(cBtnLeft) < 0) || (isNumeric(cBtnBottom) && Integer.parseInt(cBtnBottom) < 0)) {
                    if (closeRightOffset < 0) {
                        String widthValue = String.valueOf(Integer.parseInt(layoutWidth) + Math.abs(closeRightOffset));
                        imageParams.leftMargin = Math.abs(closeRightOffset) / 2;
                        layoutWidth = widthValue;
                    }

                    if (closeTopOffset < 0) {
                        String heightValue = String.valueOf(Integer.parseInt(layoutHeight) + Math.abs(closeTopOffset));
                        imageParams.topMargin = Math.abs(closeTopOffset);
                        layoutHeight = heightValue;
                    }

                    if (closeBottomOffset < 0) {
                        layoutHeight = String.valueOf(Integer.parseInt(layoutHeight) + Math.abs(closeBottomOffset));
                    }
                }

                if (!finalBc.equals("nt") && !finalBc.equals("nts") && !finalBc.equals("ntimg") && !finalBc.equals("nth"))
                    imageView.setLayoutParams(imageParams);

                if (baseURL.equals("lbcs"))
                    webView.setLayoutParams(imageParams);

                rootView = bannerView;
            }
            //End Standard Procedures

            if (okbutton1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(btx, 0);
                else
                    spanned = Html.fromHtml(btx);
                okbutton1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (cancelbutton1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(xtx, 0);
                else
                    spanned = Html.fromHtml(xtx);
                cancelbutton1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (capTxt1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(cap, 0);
                else
                    spanned = Html.fromHtml(cap);
                capTxt1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (subTxt1 != null) {
                Spanned spanned;
                if (SDK_INT >= 24)
                    spanned = Html.fromHtml(sub, 0);
                else
                    spanned = Html.fromHtml(sub);
                subTxt1.setText(spanned, TextView.BufferType.SPANNABLE);
            }

            if (rootView != null) {
                dialog.setContentView(rootView);
            }

            //Set dialog window params
            Window window = dialog.getWindow();
            window.setLayout(Integer.parseInt(layoutWidth), Integer.parseInt(layoutHeight));

            if (isNumeric(coc) && Integer.parseInt(coc) == 1)
                dialog.setCancelable(true);
            else if (isNumeric(coc) && Integer.parseInt(coc) == 0)
                dialog.setCancelable(false);

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    closecounter++;
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getNavigationBarHeight(activity);

            if(baseURL.equals("imgtxt")) {
                if((cap == null || cap.equals("")) && capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if((sub == null || sub.equals("")) && subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if((btx == null || btx.equals("")) && okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if((xtx == null || xtx.equals("")) && cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                if(cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if(!cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.INVISIBLE);

                if (!activity.isFinishing() && rootView != null)
                    dialog.show();
            } else if(baseURL.equals("img")) {
                if(capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if(subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if(okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if(cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.INVISIBLE);

                if (!activity.isFinishing() && rootView != null)
                    dialog.show();
            } else if(baseURL.equals("svc") || baseURL.equals("ajx")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    public int value = 0;
                    public boolean clickflag = true;

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        value++;
                        WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                        if(clickflag) {
                            if (result != null && result.getType() == 7) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                if(result.getExtra().startsWith("app-settings://")) {
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        i = new Intent();
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    } else if(Build.VERSION.SDK_INT == 19) {
                                        i = new Intent();
                                        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        i.setData(Uri.parse("package:" + activity.getPackageName()));
                                    }
                                }

                                if(dialog != null && dialog.isShowing())
                                    dialog.dismiss();

                                closecounter++;
                                activity.startActivity(i);
                            }

                            saveClickCookie(activity,object);
                            _clink(object);
                            clickflag = false;
                        }
                        return motionEvent.getAction() == 2;
                    }
                });

                webView.loadUrl(url);

                if (closebutton1 != null) {
                    if (cBtn.equals("1"))
                        closebutton1.setVisibility(View.VISIBLE);
                    else
                        closebutton1.setVisibility(View.INVISIBLE);
                }

                //Control Settings
                String marginTop = "0",fsmanual = "0",fsbottom = "0";
                JSONObject jo_run = null;
                if(!object.isNull("run"))
                    jo_run = object.getJSONObject("run");

                if(jo_run != null) {
                    if(!jo_run.isNull("fsmargin"))
                        marginTop = jo_run.getString("fsmargin");
                    if(!jo_run.isNull("fsmanual"))
                        fsmanual = jo_run.getString("fsmanual");
                    if(!jo_run.isNull("fsbottom"))
                        fsbottom = jo_run.getString("fsbottom");
                }

                WisUtil.addLog(activity,"fsmanual : "+fsmanual+"\nfsmargin : "+marginTop+"\nfsbottom : "+fsbottom);

                //Inline Full Size Calculation
                if(btype.equals("fs")) {
                    int contentTop = topMargin;
                    int finalMarginTop = statusBarHeight;

                    WisUtil.addLog(activity,"before defaults set content top : "+contentTop+"\nstatus bar : "+finalMarginTop+"\ncontent height: "+appHeight);

                    if(finalMarginTop == 0)
                        finalMarginTop = 73;

                    if(contentTop == 0)
                        contentTop = 154;

                    WisUtil.addLog(activity,"after control --> content top : "+contentTop+"\nstatus bar : "+finalMarginTop+"\ncontent height: "+appHeight);

                    //According to server flags check status bar and toolbar appearance conditions
                    if(!bstatus.equals("1"))
                        finalMarginTop = 0;

                    int finalAppHeight;
                    if(bcontent.equals("1")) {
                        finalMarginTop += contentTop;
                        finalAppHeight = contentHeight - contentTop;
                    } else
                        finalAppHeight = appHeight;

                    if(fsmanual.equals("1") && isNumeric(marginTop)) {
                        try {
                            finalMarginTop = Integer.parseInt(marginTop);
                            finalAppHeight = (contentHeight-finalMarginTop);

                            if(isNumeric(fsbottom)) {
                                finalAppHeight -= Integer.parseInt(fsbottom);
                            }
                        } catch (Exception e) {
                            WisUtil.addLog(activity, "fs manual margin not integer");
                        }
                    }

                    WisUtil.addLog(activity,"fullsize margin top : "+finalMarginTop+"\ncontent height : "+finalAppHeight);

                    //Set content height
                    FrameLayout.LayoutParams filParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,finalAppHeight);
                    filParam.setMargins(0,finalMarginTop,0,0);
                    activity.addContentView(webLayerView,filParam);
                } else if(btype.equals("fp")) {
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
                    activity.addContentView(webLayerView,layoutParams3);
                } else {
                    dialog.setContentView(webLayerView);
                    if (!activity.isFinishing())
                        dialog.show();
                }
            } else if(baseURL.equals("cs") || baseURL.equals("csjq")) {
                if(capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if(subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if(okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if(cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                if(closebutton1 != null)
                    closebutton1.setVisibility(View.INVISIBLE);
            } else if(baseURL.equals("lbcs")) {
                String html = createHTMLContent(object);
                if (webView != null) {
                    if (webView.getSettings() != null) {
                        webView.getSettings().setBuiltInZoomControls(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    }

                    webView.setOnTouchListener(new View.OnTouchListener() {
                        public int value = 0;
                        public boolean clickflag = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            value++;
                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                            if(clickflag) {
                                if (result != null && result.getType() == 7) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if(result.getExtra().startsWith("app-settings://")) {
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            i = new Intent();
                                            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                i.putExtra("app_package", activity.getPackageName());
                                                i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                            } else {
                                                i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                            }
                                        } else if(Build.VERSION.SDK_INT == 19) {
                                            i = new Intent();
                                            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            i.addCategory(Intent.CATEGORY_DEFAULT);
                                            i.setData(Uri.parse("package:" + activity.getPackageName()));
                                        }
                                    }

                                    if(dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    closecounter++;
                                    activity.startActivity(i);
                                }

                                saveClickCookie(activity,object);
                                _clink(object);
                                clickflag = false;
                            }
                            return motionEvent.getAction() == 2;
                        }
                    });
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.loadDataWithBaseURL("", html, "text/html", "UTF-8","");
                }

                dialog.setContentView(webLayerView);

                if (closebutton1 != null) {
                    if (cBtn.equals("1"))
                        closebutton1.setVisibility(View.VISIBLE);
                    else
                        closebutton1.setVisibility(View.INVISIBLE);
                }

                if (!activity.isFinishing() && rootView != null)
                    dialog.show();
            } else if(baseURL.equals("bl") || baseURL.equals("br") || baseURL.equals("bc") || baseURL.equals("bs") || baseURL.equals("tl") || baseURL.equals("tr") || baseURL.equals("tc") || baseURL.equals("ts")) {
                //Inline text banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(20, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                int atMostSpec = View.MeasureSpec.makeMeasureSpec(density(196,activity), View.MeasureSpec.AT_MOST);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int width;
                if (!baseURL.equals("bs") && !baseURL.equals("ts"))
                    width = atMostSpec;
                else
                    width = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);

                int height = btnFSize - density(5,activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(density(10, activity), density(10, activity), density(10, activity), density(10, activity));

                if (okbutton1 != null) {
                    okbutton1.setLayoutParams(layoutParams);
                    okbutton1.measure(width, widthSpec);
                }

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.setMargins(density(10, activity), density(10, activity), density(10, activity), density(5, activity));
                if (capTxt1 != null) {
                    capTxt1.setLayoutParams(layoutParams2);
                    capTxt1.setGravity(Gravity.LEFT);
                    capTxt1.measure(width, widthSpec);
                }

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams3.addRule(RelativeLayout.ALIGN_LEFT);
                if (capTxt1 != null)
                    layoutParams3.addRule(RelativeLayout.BELOW, capTxt1.getId());
                layoutParams3.setMargins(density(10, activity), 0, density(10, activity), density(10, activity));

                if (subTxt1 != null) {
                    subTxt1.setGravity(Gravity.LEFT);
                    subTxt1.setPadding(0, 0, 0, density(7, activity));
                    subTxt1.setLayoutParams(layoutParams3);
                    subTxt1.measure(width, widthSpec);
                }

                float densityCoefficent = calculateDensityCoefficent(activity);

                double capLines = 0, subLines = 0, okLines = 0;
                if (capTxt1 != null)
                    capLines = capTxt1.getLineCount();

                if (subTxt1 != null)
                    subLines = subTxt1.getLineCount();

                if (okbutton1 != null)
                    okLines = okbutton1.getLineCount();

                //Height of the text lines in dp
                double textHeight = 0;
                if (cap != null && !cap.equals("") && capTxt1 != null)
                    textHeight = capLines * Math.ceil(capTxt1.getLineHeight() / (double) densityCoefficent);

                if (sub != null && !sub.equals("") && subTxt1 != null)
                    textHeight += subLines * Math.ceil(subTxt1.getLineHeight() / (double) densityCoefficent);

                if (btx != null && !btx.equals("") && okbutton1 != null)
                    textHeight = okLines * Math.ceil(okbutton1.getLineHeight()) / (double) densityCoefficent + textHeight;

                double bannerHeight = textHeight == 0 ? 30 : textHeight + 50;

                String inlineWidth = String.valueOf(density(216,activity));
                String inlineHeight = String.valueOf(density((int) bannerHeight,activity));

                if ((cap == null || cap.equals("")) && capTxt1 != null) {
                    capTxt1.setVisibility(View.INVISIBLE);
                    if (capTxt1.getParent() != null && capTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) capTxt1.getParent()).removeView(capTxt1);
                }

                if ((sub == null || sub.equals("")) && subTxt1 != null) {
                    subTxt1.setVisibility(View.INVISIBLE);
                    if (subTxt1.getParent() != null && subTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) subTxt1.getParent()).removeView(subTxt1);
                }

                if ((btx == null || btx.equals("")) && okbutton1 != null) {
                    okbutton1.setVisibility(View.INVISIBLE);
                    if (okbutton1.getParent() != null && okbutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) okbutton1.getParent()).removeView(okbutton1);
                }

                if ((xtx == null || xtx.equals("")) && cancelbutton1 != null) {
                    cancelbutton1.setVisibility(View.INVISIBLE);
                    if (cancelbutton1.getParent() != null && cancelbutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) cancelbutton1.getParent()).removeView(cancelbutton1);
                }

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null) {
                    closebutton1.setVisibility(View.INVISIBLE);
                    if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                }

                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(Integer.parseInt(inlineWidth), Integer.parseInt(inlineHeight));
                Animation animZoomout = null;
                if (baseURL.equals("tl")) {
                    frameParams.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("tc")) {
                    frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("tr")) {
                    frameParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("ts")) {
                    frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(inlineHeight));
                    frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("bl")) {
                    frameParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("bc")) {
                    frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("br")) {
                    frameParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("bs")) {
                    frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(inlineHeight));
                    frameParams.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, inlineWidth, inlineHeight);

                if (animZoomout != null)
                    rootView.startAnimation(animZoomout);

                if (!baseURL.equals("bc") && !baseURL.equals("tc")) {
                    frameParams.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("bc")) {
                    frameParams.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("tc")) {
                    frameParams.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                activity.addContentView(rootView,frameParams);
            } else if(baseURL.equals("aich")) {
                //Inline banner placed into a frame of the app
                String html = createHTMLContent(object);
                ViewGroup rootViewGroup = (ViewGroup) activity.getWindow().getDecorView();
                ArrayList arrayList = listOfSubview(rootViewGroup,"",new ArrayList<>());
                String frameName;
                boolean dynamicFrame;

                if(slc.startsWith("wisdyn@")) {
                    frameName = slc.substring(slc.indexOf("@")+1);
                    dynamicFrame = true;
                } else {
                    frameName = slc;
                    dynamicFrame = false;
                }

                ViewGroup frameLayout = null;
                for(int k = 0; k < arrayList.size(); k++) {
                    if(!frameName.equals("") && arrayList.get(k).toString().contains(frameName) && arrayList.get(k).toString().contains("FrameLayout")) {
                        frameLayout = returnLayout(rootViewGroup,"",new ArrayList<>(),frameName,"FrameLayout");
                        break;
                    }
                }

                if(frameLayout != null) {
                    if(dynamicFrame) {
                        WisUtil.addLog(wis_cookie,"inline banner dynamic");
                        new WisUtil(activity).run_functions("inline",object);
                    } else {
                        WisUtil.addLog(wis_cookie,"inline banner static");
                        frameLayout.setVisibility(View.VISIBLE);
                    }

                    if(webView != null && webView.getSettings() != null) {
                        webView.setVerticalScrollBarEnabled(false);
                        webView.setHorizontalScrollBarEnabled(false);
                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    } else
                        WisUtil.addLog(wis_cookie,"web or websettings null");

                    int frameLeft = isNumeric(mrgLeft) ? density(Integer.parseInt(mrgLeft),activity) : 0;
                    int frameTop = isNumeric(mrgTop) ? density(Integer.parseInt(mrgTop),activity) : 0;
                    int frameRight = isNumeric(mrgRight) ? density(Integer.parseInt(mrgRight),activity) : 0;
                    int frameBottom = isNumeric(mrgBottom) ? density(Integer.parseInt(mrgBottom),activity) : 0;

                    if(webView != null)
                        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8",""); //set content without refresh
                    else
                        WisUtil.addLog(wis_cookie,"web null");

                    if(frameLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams()).setMargins(frameLeft,frameTop,frameRight,frameBottom);
                        frameLayout.requestLayout();
                    }

                    frameLayout.setVerticalScrollBarEnabled(false);
                    frameLayout.setHorizontalScrollBarEnabled(false);

                    if(webView != null && webView.getParent() != null)
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    else
                        WisUtil.addLog(wis_cookie,"web or web parent null");

                    if(webView != null) {
                        frameLayout.addView(webView);
                        WisUtil.addLog(wis_cookie,"frame added");

                        webView.setOnTouchListener(new View.OnTouchListener() {
                            public int value = 0;
                            public boolean clickflag = true;

                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                value++;
                                WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                                if(clickflag) {
                                    if (result != null && result.getType() == 7) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                        if(result.getExtra().startsWith("app-settings://")) {
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                i = new Intent();
                                                i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                    i.putExtra("app_package", activity.getPackageName());
                                                    i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                                } else {
                                                    i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                                }
                                            } else if(Build.VERSION.SDK_INT == 19) {
                                                i = new Intent();
                                                i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                                i.setData(Uri.parse("package:" + activity.getPackageName()));
                                            }
                                        }

                                        if(dialog != null && dialog.isShowing())
                                            dialog.dismiss();

                                        closecounter++;
                                        activity.startActivity(i);
                                    }

                                    saveClickCookie(activity,object);
                                    _clink(object);
                                    clickflag = false;
                                }
                                return motionEvent.getAction() == 2;
                            }
                        });
                    } else {
                        WisUtil.addLog(wis_cookie,"web null.view did not append frame");
                    }
                } else {
                    WisUtil.addLog(wis_cookie,"create banner called. inline frame did not found");
                }
            } else if(baseURL.equals("nibl") || baseURL.equals("nibr") || baseURL.equals("nibc") || baseURL.equals("nibs") || baseURL.equals("nitl") || baseURL.equals("nitr") || baseURL.equals("nitc") || baseURL.equals("nits")) {
                //Notification style image banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(20, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                int boundWidth = 216;
                int imgHeight;
                if(webviewBitmap != null)
                    imgHeight = webviewBitmap.getHeight();
                else
                    imgHeight = 0;

                View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.AT_MOST);
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int boundHeight;
                if(!baseURL.equals("nibs") && !baseURL.equals("nits")) {
                    boundHeight = imgHeight;
                } else {
                    View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);
                    boundWidth = calcMaxWidth;
                    boundHeight = calcMaxHeight;
                }

                String niWidth, niHeight;
                if(webviewBitmap != null && imageView != null) {
                    float imageRatio = findRatio("","",webviewBitmap);
                    Pair dimensions = finalMetrics(boundWidth, boundHeight, webviewBitmap.getWidth(), webviewBitmap.getHeight(), imageRatio);
                    String scaledWidth = String.valueOf(density(Integer.parseInt((String) dimensions.first),activity));
                    String scaledHeight = String.valueOf(density(Integer.parseInt((String) dimensions.second),activity));

                    if(!baseURL.equals("nibs") && !baseURL.equals("nits")) {
                        niHeight = scaledHeight;
                        niWidth = scaledWidth;
                    } else {
                        Pair stretched = finalMetrics(boundWidth, boundHeight, boundWidth + 1, webviewBitmap.getHeight(), imageRatio);
                        niWidth = (String) stretched.first;
                        niHeight = (String) stretched.second;
                    }
                } else {
                    niHeight = layoutHeight;
                    niWidth = layoutWidth;
                }

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null) {
                    closebutton1.setVisibility(View.INVISIBLE);
                    if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                }

                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(Integer.parseInt(niWidth), Integer.parseInt(niHeight));
                Animation animZoomout = null;
                if (baseURL.equals("nitl")) {
                    layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nitc")) {
                    layoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nitr")) {
                    layoutParams2.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nits")) {
                    layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(niHeight));
                    layoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nibl")) {
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nibc")) {
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nibr")) {
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nibs")) {
                    layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(niHeight));
                    layoutParams2.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, niWidth, niHeight);

                if (animZoomout != null)
                    rootView.startAnimation(animZoomout);

                if (!baseURL.equals("nibc") && !baseURL.equals("nitc")) {
                    layoutParams2.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("nibc")) {
                    layoutParams2.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("nitc")) {
                    layoutParams2.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                if(capTxt1 != null)
                    capTxt1.setVisibility(View.INVISIBLE);

                if(subTxt1 != null)
                    subTxt1.setVisibility(View.INVISIBLE);

                if(okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if(cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                activity.addContentView(rootView,layoutParams2);
            } else if(baseURL.equals("nsbl") || baseURL.equals("nsbr") || baseURL.equals("nsbc") || baseURL.equals("nsbs") || baseURL.equals("nstl") || baseURL.equals("nstr") || baseURL.equals("nstc") || baseURL.equals("nsts")) {
                //Notification style image and text banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(20, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                int nsWidthLimit = Integer.parseInt(layoutWidth);
                if (object.isNull("w"))
                    nsWidthLimit = 280;

                String nsHeight = layoutHeight;

                if (bbr.equals("0"))
                    rootView.setBackgroundColor(Color.parseColor(bgc));

                String imageMargin = "20";
                String textMargin = "20";

                String imageWidthValue;
                if (!object.isNull("c1")) {
                    String value = object.getString("c1");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    imageWidthValue = isNumeric(value) ? String.valueOf(density(Integer.parseInt(value), activity)) : "80";
                } else {
                    imageWidthValue = "80";
                }

                String imageHeightValue;
                if (!object.isNull("c2")) {
                    String value = object.getString("c2");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    if (isNumeric(value))
                        imageHeightValue = String.valueOf(density(Integer.parseInt(value), activity));
                    else
                        imageHeightValue = "80";
                } else {
                    imageHeightValue = "80";
                }

                if (!object.isNull("c3")) {
                    String value = object.getString("c3");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    if (isNumeric(value))
                        String.valueOf(density(Integer.parseInt(value), activity));
                }

                if (!object.isNull("c4"))
                    object.getString("c4");

                if (!object.isNull("c5")) {
                    String value = object.getString("c5");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    if (isNumeric(value))
                        imageMargin = String.valueOf(density(Integer.parseInt(value), activity));
                    else
                        imageMargin = "20";
                }

                if (!object.isNull("c6")) {
                    String value = object.getString("c6");
                    if (value.contains("p"))
                        value = substring(value, "p");
                    textMargin = isNumeric(value) ? String.valueOf(density(Integer.parseInt(value), activity)) : "20";
                }

                int widthSpec = View.MeasureSpec.makeMeasureSpec(nsWidthLimit, View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int imageWidth;
                if (webviewBitmap != null && imageView != null) {
                    float imageRatio = findRatio(imageWidthValue, imageHeightValue, webviewBitmap);
                    imageWidth = (int) (Integer.parseInt(imageHeightValue) * imageRatio);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, Integer.parseInt(imageHeightValue));
                    imageParams.setMargins(Integer.parseInt(imageMargin), Integer.parseInt(imageMargin), Integer.parseInt(imageMargin), Integer.parseInt(imageMargin));
                    imageView.setLayoutParams(imageParams);
                } else {
                    imageWidth = 0;
                }

                int textLeft = imageWidth + Integer.parseInt(imageMargin) + Integer.parseInt(textMargin);

                RelativeLayout.LayoutParams capParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                capParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                capParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                capParams.setMargins(textLeft, density(15, activity), density(10, activity), density(5, activity));
                if (capTxt1 != null) {
                    capTxt1.setLayoutParams(capParams);
                    capTxt1.setGravity(Gravity.LEFT);
                    capTxt1.measure(widthSpec, heightSpec);
                }

                RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                subParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                subParams.addRule(RelativeLayout.ALIGN_LEFT);
                if (capTxt1 != null)
                    subParams.addRule(RelativeLayout.BELOW, capTxt1.getId());
                subParams.setMargins(textLeft, Integer.parseInt(imageMargin) + density(3, activity), density(10, activity), density(10, activity));
                if (subTxt1 != null) {
                    subTxt1.setGravity(Gravity.LEFT);
                    subTxt1.setPadding(0, 0, 0, density(7, activity));
                    subTxt1.setLayoutParams(subParams);
                    subTxt1.measure(widthSpec, heightSpec);
                }

                String nsFinalHeight;
                if (object.isNull("h"))
                    nsFinalHeight = String.valueOf(density(120, activity));
                else
                    nsFinalHeight = nsHeight;

                if (object.isNull("w"))
                    layoutWidth = String.valueOf(density(280, activity));

                if ((cap == null || cap.equals("")) && capTxt1 != null) {
                    capTxt1.setVisibility(View.INVISIBLE);
                    if (capTxt1.getParent() != null && capTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) capTxt1.getParent()).removeView(capTxt1);
                }

                if ((sub == null || sub.equals("")) && subTxt1 != null) {
                    subTxt1.setVisibility(View.INVISIBLE);
                    if (subTxt1.getParent() != null && subTxt1.getParent() instanceof ViewGroup)
                        ((ViewGroup) subTxt1.getParent()).removeView(subTxt1);
                }

                if (cBtn.equals("1") && closebutton1 != null)
                    closebutton1.setVisibility(View.VISIBLE);

                if (!cBtn.equals("1") && closebutton1 != null) {
                    closebutton1.setVisibility(View.INVISIBLE);
                    if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                        ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, layoutWidth, nsFinalHeight);

                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(Integer.parseInt(layoutWidth), Integer.parseInt(nsFinalHeight));

                //Negative close button offsets enlarge the banner
                if ((isNumeric(cBtnTop) && Integer.parseInt(cBtnTop) < 0) || (isNumeric(cBtnRight) && Integer.parseInt(cBtnRight) < 0)
                        || (isNumeric(cBtnLeft) && Integer.parseInt(cBtnLeft) < 0) || (isNumeric(cBtnBottom) && Integer.parseInt(cBtnBottom) < 0)) {
                    RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    RelativeLayout.LayoutParams capLayoutParams = (RelativeLayout.LayoutParams) capTxt1.getLayoutParams();
                    RelativeLayout.LayoutParams subLayoutParams = (RelativeLayout.LayoutParams) subTxt1.getLayoutParams();

                    if (closeRightOffset < 0) {
                        String widthValue = String.valueOf(Integer.parseInt(layoutWidth) + Math.abs(closeRightOffset));
                        contentParams.leftMargin = Math.abs(closeRightOffset) / 2;
                        imageLayoutParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        capLayoutParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        subLayoutParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        layoutWidth = widthValue;
                    }

                    if (Integer.parseInt(cBtnTop) < 0) {
                        nsFinalHeight = String.valueOf(Integer.parseInt(nsFinalHeight) + Math.abs(closeTopOffset));
                        contentParams.topMargin = Math.abs(closeTopOffset);
                        imageLayoutParams.topMargin += Math.abs(closeTopOffset);
                        capLayoutParams.topMargin += Math.abs(closeTopOffset);
                        subLayoutParams.topMargin += Math.abs(closeTopOffset);
                    }

                    if (closeBottomOffset < 0) {
                        nsFinalHeight = String.valueOf(Integer.parseInt(nsFinalHeight) + closeBottomOffset);
                        contentParams.bottomMargin = Math.abs(closeBottomOffset);
                    }

                    capTxt1.setLayoutParams(capLayoutParams);
                    subTxt1.setLayoutParams(subLayoutParams);
                    if (webviewBitmap != null)
                        imageView.setLayoutParams(imageLayoutParams);
                }

                hiddenImage_t.setLayoutParams(contentParams);

                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(Integer.parseInt(layoutWidth), Integer.parseInt(nsFinalHeight));
                Animation animZoomout = null;
                if (baseURL.equals("nstl")) {
                    layoutParams4.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nstc")) {
                    layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nstr")) {
                    layoutParams4.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nsts")) {
                    layoutParams4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(nsFinalHeight));
                    layoutParams4.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nsbl")) {
                    layoutParams4.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nsbc")) {
                    layoutParams4.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nsbr")) {
                    layoutParams4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nsbs")) {
                    layoutParams4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(nsFinalHeight));
                    layoutParams4.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                if (animZoomout != null)
                    rootView.startAnimation(animZoomout);

                if (!baseURL.equals("nsbc") && !baseURL.equals("nstc")) {
                    layoutParams4.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("nsbc")) {
                    layoutParams4.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("nstc")) {
                    layoutParams4.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                if (okbutton1 != null)
                    okbutton1.setVisibility(View.INVISIBLE);

                if (cancelbutton1 != null)
                    cancelbutton1.setVisibility(View.INVISIBLE);

                activity.addContentView(rootView,layoutParams4);
            } else if(baseURL.equals("nhbl") || baseURL.equals("nhbr") || baseURL.equals("nhbc") || baseURL.equals("nhbs") || baseURL.equals("nhtl") || baseURL.equals("nhtr") || baseURL.equals("nhtc") || baseURL.equals("nhts")) {
                //Notification style html banner
                if (closebutton1 != null)
                    closebutton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, density(15, activity));

                if (rootView != null && rootView.getParent() != null)
                    ((ViewGroup) rootView.getParent()).removeView(rootView);

                String html = createHTMLContent(object);
                String webViewWidth = String.valueOf(density(216,activity));
                String webViewHeight = String.valueOf(density(Integer.parseInt(layoutHeight),activity));

                if(webView != null && webView.getSettings() != null) {
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                }

                if(webView != null) {
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        public int value = 0;
                        public boolean clickflag = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            value++;
                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();

                            if(clickflag) {
                                if (result != null && result.getType() == 7) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if(result.getExtra().startsWith("app-settings://")) {
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            i = new Intent();
                                            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                i.putExtra("app_package", activity.getPackageName());
                                                i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                            } else {
                                                i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                            }
                                        } else if(Build.VERSION.SDK_INT == 19) {
                                            i = new Intent();
                                            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            i.addCategory(Intent.CATEGORY_DEFAULT);
                                            i.setData(Uri.parse("package:" + activity.getPackageName()));
                                        }
                                    }

                                    if(dialog != null && dialog.isShowing())
                                        dialog.dismiss();

                                    closecounter++;
                                    activity.startActivity(i);
                                }

                                saveClickCookie(activity,object);
                                _clink(object);
                                clickflag = false;
                            }
                            return motionEvent.getAction() == 2;
                        }
                    });
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.loadDataWithBaseURL("", html, "text/html", "UTF-8","");
                }

                if (closebutton1 != null) {
                    if (cBtn.equals("1")) {
                        closebutton1.setVisibility(View.VISIBLE);
                    } else {
                        closebutton1.setVisibility(View.INVISIBLE);
                        if (closebutton1.getParent() != null && closebutton1.getParent() instanceof ViewGroup)
                            ((ViewGroup) closebutton1.getParent()).removeView(closebutton1);
                    }
                }

                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(Integer.parseInt(webViewWidth), Integer.parseInt(webViewHeight));
                Animation animZoomout = null;
                if (baseURL.equals("nhtl")) {
                    layoutParams3.gravity = Gravity.TOP | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhtc")) {
                    layoutParams3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhtr")) {
                    layoutParams3.gravity = Gravity.TOP | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhts")) {
                    layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(webViewHeight));
                    layoutParams3.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (baseURL.equals("nhbl")) {
                    layoutParams3.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nhbc")) {
                    layoutParams3.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nhbr")) {
                    layoutParams3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (baseURL.equals("nhbs")) {
                    layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Integer.parseInt(webViewHeight));
                    layoutParams3.gravity = Gravity.BOTTOM;
                    animZoomout = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                }

                //Set Close Btn Dimensions and Margins
                setCloseDimensions(closebutton1, cBtnTop, cBtnBottom, cBtnRight, cBtnLeft, closeTextLength, closeHeight, webViewWidth, webViewHeight);

                if (animZoomout != null)
                    webLayerView.startAnimation(animZoomout);

                if (!baseURL.equals("nhbc") && !baseURL.equals("nhtc")) {
                    layoutParams3.setMargins(density(mrgInLeft, activity), density(mrgInTop, activity), density(mrgInRight, activity), density(mrgInBottom, activity));
                } else if (baseURL.equals("nhbc")) {
                    layoutParams3.setMargins(0, 0, 0, density(mrgInBottom, activity));
                } else if (baseURL.equals("nhtc")) {
                    layoutParams3.setMargins(0, density(mrgInTop, activity), 0, 0);
                }

                activity.addContentView(webLayerView,layoutParams3);
            }

            final View imageLayoutView = rootView;
            final View webview = webLayerView;

            if (baseURL.equals("img") || finalBc.equals("ntimg") || finalBc.equals("nts")) {
                imageLayoutView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();

                            if (finalBc.equals("ntimg") || finalBc.equals("nts"))
                                ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                            closecounter++;
                        }

                        int counter_ = closecounter;
                        if (counter_ < 2) {
                            closecounter = counter_ + 1;
                            setClickCookie(activity, object, editor, imageLayoutView);
                        }

                        return true;
                    }
                });
            } else if (imageLayoutView != null) {
                imageLayoutView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (finalCcc.equals("1") && imageLayoutView.isShown()) {
                            dialog.dismiss();
                            closecounter++;
                        }
                        return false;
                    }
                });
            }

            if (okbutton1 != null)
                okbutton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();
                            closecounter++;
                        }

                        setClickCookie(activity, object, editor, imageLayoutView);
                    }
                });

            if (cancelbutton1 != null)
                cancelbutton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();
                            closecounter++;
                        }
                    }
                });

            if (closebutton1 != null)
                closebutton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageLayoutView.isShown()) {
                            dialog.dismiss();
                            if (finalBc.equals("nt") || finalBc.equals("ntimg") || finalBc.equals("nts") || finalBc.equals("nth"))
                                ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                            closecounter++;
                        } else if (closecounter >= 1) {
                            if (imageLayoutView != null && imageLayoutView.getParent() != null) {
                                ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                                dialog.dismiss();
                            }
                        }

                        if (webview != null && webview.isShown()) {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();

                            if (webview != null && webview.isShown())
                                ((ViewGroup) webview.getParent()).removeView(webview);
                            closecounter++;
                        }
                    }
                });

            //Remove banner when activity is closing
            if (activity.isFinishing()) {
                if (imageLayoutView.isShown()) {
                    dialog.dismiss();
                    if (finalBc.equals("nt") || finalBc.equals("ntimg") || finalBc.equals("nts") || finalBc.equals("nth"))
                        ((ViewGroup) imageLayoutView.getParent()).removeView(imageLayoutView);
                    closecounter++;
                }

                if (webview != null && webview.isShown()) {
                    ((ViewGroup) webview.getParent()).removeView(webview);
                }
            }
        } catch (Exception e) {
            WisUtil.addLog(wis_cookie,"create banner failed. error : "+e.getMessage());
            e.getMessage();
        }
    }



	private static void createBannerNotification(NotificationManager notificationManager,
			NotificationCompat.Builder builder, Context context, String title, String imageURL, String channelId,
			String context_color) {
		try {
			RemoteViews remoteView = new RemoteViews(context.getApplicationContext().getPackageName(),
					R.layout.wis_banner_push_layout);

			Bitmap bmp = getImageFromURL(imageURL);

			remoteView.setImageViewBitmap(R.id.banner, bmp);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(),
					channelId);

			mBuilder.setSmallIcon(getIcon(context)).setContentTitle(title)
					.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

			try {
				if (!context_color.equals("")) {
					mBuilder.setColor(Color.parseColor(context_color));
				}

			} catch (Exception ex) {
				ex.getMessage();
			}

			NotificationCompat.Builder b1 = builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
			b1.setCustomContentView(remoteView);

			b1.setPublicVersion(mBuilder.build());

			Notification not = b1.build();
			notificationManager.notify(0, not);
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
	}

	private static void createBigPictureNotification(final NotificationManager notificationManager,
			NotificationCompat.Builder builder, final String title, String content_large, String imageURL,
			Context context) {
		try {
			if (queue == null) {
				
				queue = Volley.newRequestQueue(context);

			}

			if (!title.equals("")) {
				builder.setContentTitle(title);
			}

			if (!content_large.equals("")) {
				builder.setContentText(content_large);
				builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content_large));
			}

			final NotificationCompat.Builder finalNotification = builder;

			ImageRequest imgRequest = new ImageRequest(imageURL, new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap result) {
					if (result != null) {
						finalNotification.setLargeIcon(result);

						NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();

						notiStyle.bigPicture(result);
						notiStyle.bigLargeIcon((Bitmap) null);

						finalNotification.setStyle(notiStyle);

						Notification not = finalNotification.build();
						notificationManager.notify(0, not);
					}
				}
			}, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					Notification not = finalNotification.build();
					notificationManager.notify(0, not);
				}
			});

			queue.add(imgRequest);

		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

	}

	private static void createBigtextNotification(NotificationManager notificationManager,
			NotificationCompat.Builder builder, String title, String content_large) {
		try {
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

			if (!title.equals("")) {
				bigTextStyle.setBigContentTitle(title);
			}

			if (!content_large.equals("")) {
				bigTextStyle.bigText(content_large);
				builder.setContentText(content_large);
			}

			builder.setStyle(bigTextStyle);
			Notification not = builder.build();

			notificationManager.notify(0, not);

		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

	}

	private static void createCustomEvent(String customEventName) {
		try {

			WisUtil.addLog(wis_cookie, "create custom event called. event name : " + customEventName);

		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

	}

	private static String createHTMLContent(JSONObject currentPayload) {
		String zbody = "";
		tryCatch(zbody, "zbid", "", currentPayload);
		String content = tryCatch(zbody, "cap", "", currentPayload);
		String externalfiles = tryCatch(zbody, "lf", "", currentPayload);
		String css = tryCatch(zbody, "ccss", "", currentPayload);
		String eval = tryCatch(zbody, "ev", "", currentPayload);
		String eval2 = tryCatch(zbody, "ev2", "", currentPayload);
		String eval3 = tryCatch(zbody, "ev3", "", currentPayload);
		String customcloseablefunction = tryCatch(zbody, "cbf", "", currentPayload);

		zbody = UrlPrefixer.join(
				"<head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"/>",
				"<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.12.4/jquery.min.js\"></script>");

		String[] files = externalfiles.split("\\|");
		for (String file : files) {

			if (file.contains("css")) {
				zbody = zbody + "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + "https:" + file + "\" />";
			} else if (file.contains("js")) {
				zbody = zbody + "<script type=\"text/javascript\" src=\"" + "https:" + file + "\"></script>";
			}
		}

		zbody = zbody + "<style>" + css + "</style>";

		zbody = "<!DOCTYPE html>"
				+ "<html lang=\"en\">" + zbody + "</head><body>"
				+ content;

		String evaltxt = "";

		if (eval.startsWith("function")) {
			evaltxt += "eval(" + eval + ");";
		} else if (!eval.equals("")) {
			evaltxt += "eval(function(){" + eval + "}" + "());";
		}
		if (eval2.startsWith("function")) {
			evaltxt += "" + "eval(" + eval2 + ");";
		} else if (!eval2.equals("")) {
			evaltxt += "" + "eval(function(){" + eval2 + "}" + "());";
		}
		if (eval3.startsWith("function")) {
			evaltxt += "eval(" + eval3 + ");";
		} else if (!eval3.equals("")) {
			evaltxt += "eval(function(){" + eval3 + "}" + "());";
		}
		if (customcloseablefunction.startsWith("function")) {
			evaltxt += "" + "(" + customcloseablefunction + "(banner_params));";
		} else if (!customcloseablefunction.equals("")) {
			evaltxt += "" + "(function(){" + customcloseablefunction + "}" + "(banner_params));";
		}

		zbody = UrlPrefixer.joinToBuilder(zbody, "<script>var banner_params=").append(currentPayload.toString())
				.append(";var ev_func=function(){").append(evaltxt).append("};ev_func();</script>")
				.append("</body>").toString() + "</html>";

		zbody = zbody.trim();
		
		try {

			if (wis_cookie != null)
				WisUtil.addLog(wis_cookie, "html content : " + zbody);

		} catch (Exception e) {

			if (e != null)
				e.getMessage();
		}

		return zbody;
	}

	public static String createLink(Map<String, String> info, String link) {
		try {
			for (Map.Entry<String, String> entry : info.entrySet()) {
				if (!entry.getKey().startsWith("_")) {
					if (link.equals("")) {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					} else {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					}
				}

				else if (entry.getKey().equals("_spid") || entry.getKey().equals("_spiid")) {
					if (link.equals("")) {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					} else {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					}
				}
			}
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
		return link;
	}

	@SuppressWarnings("rawtypes")
	public static String createLinkForUserDefaults(SharedPreferences defaults) {
		String link = "";
		try {
			SharedPreferences.Editor editor = defaults.edit();
			Map<String, ?> keys = defaults.getAll();
			String utm_source = defaults.getString("_utm_source", "utm_source");
			String utm_medium = defaults.getString("_utm_medium", "utm_medium");
			String utm_campaign = defaults.getString("_utm_campaign", "utm_campaign");
			String utm_term = defaults.getString("_utm_term", "utm_term");
			String utm_content = defaults.getString("_utm_content", "utm_content");

			for (Map.Entry entry : keys.entrySet()) {
				if (entry.getKey().equals("uids") || entry.getKey().equals("wis_vstp") || entry.getKey().equals("cuid2")
						|| entry.getKey().equals("wisparam") || entry.getKey().equals(utm_source)
						|| entry.getKey().equals(utm_medium) || entry.getKey().equals(utm_campaign)
						|| entry.getKey().equals(utm_term) || entry.getKey().equals(utm_content)
						|| entry.getKey().equals("wisunregpush")) {

					link += encodeForUrl(entry.getKey().toString(), String.valueOf(entry.getValue()));

				} else {

					if (entry.getKey().equals("wis_referral")) {
						link += "&wis_referral_2=" + entry.getValue();
						link += "&" + encodeForUrl("wis_referral", entry.getValue().toString());
					}

					else if (entry.getKey().equals("wis_referral_adjust")) {
						link += "&wis_referral_adjust2=" + entry.getValue();
						link += "&" + encodeForUrl("wis_referral_adjust", entry.getValue().toString());
					}

					else if (((String) entry.getKey()).startsWith("wis_")
							|| ((String) entry.getKey()).startsWith("app_wis")) {

						if (((String) entry.getKey()).contains("wis_token")
								|| ((String) entry.getKey()).contains("wis_vstp")) {
							continue;
						}

						if (entry.getValue().toString().contains(" ")) {
							String[] decide_variables = entry.getValue().toString().split(" ");

							long i;
							try {
								i = Long.parseLong(decide_variables[1]);
							} catch (Exception ex) {
								i = 0;
								ex.getMessage();
							}
							// expired entries are removed instead of being sent
							if (i < current_time) {
								editor.remove((String) entry.getKey());
								editor.commit();

								continue;
							}

							link += encodeForUrl((String) entry.getKey(), decide_variables[0]);

						}
					}
				}
			}
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
		return link;
	}

	public static Map<String, String> createLocalMap(Context context) {
		String wis_test = "";
		String wisforce = "";
		Map<String, String> fields = new HashMap<String, String>();

		try {
			SharedPreferences defaults = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			String companyid = "";
			String memberid = "";
			String languageCode = "";
			String packageVersion = "";
			String wis_random = String.valueOf(new Random().nextInt(100 - 0) + 0);

			if (defaults.getString("wistest", null) != null) {
				wis_test = defaults.getString("wistest", null);
			}
			if (defaults.getString("wisforce", null) != null) {
				wisforce = defaults.getString("wisforce", null);
			}
			if (defaults.getString("companyid", null) != null) {
				companyid = defaults.getString("companyid", null);
			}
			if (defaults.getString("memberid", null) != null) {
				memberid = defaults.getString("memberid", null);
			}
			if (defaults.getString("_wisrandom", null) != null) {
				wis_random = defaults.getString("_wisrandom", null);
			} else {
				defaults.edit().putString("_wisrandom", wis_random).commit();
			}
			if (!isNumeric(companyid)) {
				if (companyid.contains("-")) {
					companyid = companyid.substring(companyid.indexOf("-") + 1);
				}
			}

			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				packageVersion = String.valueOf(packageInfo.versionCode);
			} catch (PackageManager.NameNotFoundException ex) {
				if (ex != null) {
					ex.getMessage();
				}

			}

			languageCode = Locale.getDefault().getLanguage();

			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

			Integer height = displayMetrics.heightPixels;
			Integer width = displayMetrics.widthPixels;
			String bwh = width + "x" + height;
			String swh = width + "x" + height;
			String dwh = width + "x" + height;
			String osversion = "";
			Boolean tabletSize;
			String plt = "";
			boolean isPushEnabled;
			String ispush = "";

			osversion = Build.VERSION.RELEASE;
			tabletSize = isTablet(context);
			isPushEnabled = isPushEnabled(context);

			plt = (tabletSize) ? "TabletApp" : "MobileApp";

			ispush = (isPushEnabled) ? "1" : "2";
			
			String wisover = "3.0.6android_wis";
			String os = "Android";
			String brv = "";
			String appver = "";
			String app = "Android" + plt;
			String bl = "";
			String ur = "";

			Class<? extends Context> c = context.getClass();

			bl = languageCode;
			brv = osversion;
			appver = packageVersion;
			ur = c.getName();

			fields.put("bl", bl);
			fields.put("bwh", bwh);
			fields.put("swh", swh);
			fields.put("dwh", dwh);
			fields.put("plt", plt);
			fields.put("os", os);
			fields.put("osv", brv);

			fields.put("brv", brv);
			fields.put("br", app);
			fields.put("appver", appver);
			fields.put("wisover", wisover);
			fields.put("return", "json");
			fields.put("ur", ur);
			fields.put("sunq", "1");
			fields.put("wispnst", ispush);
			fields.put("dvcmdl", getDeviceName());
			fields.put("wisrandom", wis_random);

			if (defaults.getString("vc", null) != null) {
				fields.put("vc", defaults.getString("vc", null));
			}
			if (defaults.getString("pvc", null) != null) {
				fields.put("pvc", defaults.getString("pvc", null));
			}
			if (defaults.getString("ftu", null) != null) {
				fields.put("ftu", defaults.getString("ftu", null));
			}
			if (siteId != null && siteId.equals(companyid)) {

				if (!wis_test.equals("")) {
					fields.put("wistest", wis_test);

					if (!memberid.equals("")) {
						fields.put("cuid", memberid);
					}
				}

				if (!wisforce.equals("")) {
					fields.put("wisforce", wisforce);
				}
			}
		} catch (Exception e) {
			if (e != null) {
				e.getMessage();
			}
		}

		return fields;
	}

	public static String createRequest(String api, Map<String, String> fields, Context currentActivity) {
		String request = "";
		try {
			SharedPreferences defaults = currentActivity.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			defaults.edit();

			if (defaults.getString("_cburl", null) != null) {
				_cburl = defaults.getString("_cburl", null);
			}

			if (_cburl.startsWith("//")) {
				if (defaults.getString("_secureonly", null) != null
						&& defaults.getString("_secureonly", null).equals("1")) {

					_cburl = ("https:" + _cburl);
				} else {
					_cburl = ("https:" + _cburl);
				}
			}

			if (!_cburl.endsWith("/")) {
				_cburl = _cburl + "/";
			}

			String wis_substype = "4";

			if (wis_cookie.getString("wissubstype", null) != null) {
				wis_substype = wis_cookie.getString("wissubstype", null);
			}

			String postback = null;

			if (_cburl != null) {
				postback = _cburl;
			} else {
				postback = "https://wis.mivetra.com/";
			}

			if (api.equals("standart")) {
				request = postback + "d?";
			}

			else if (api.equals("track")) {
				request = postback + "t?";
			} else if (api.equals("push")) {
				request = postback + "u?";

				request += encodeForUrl("token", "1") + encodeForUrl("publickey", "1");

				if (wis_cookie.getString("wis_token", null) != null) {
					String wis_token = wis_cookie.getString("wis_token", null);
					request += encodeForUrl("endpoint", wis_token) + encodeForUrl("wissubstype", wis_substype);

				}
			} else if (api.equals("message")) {
				request = postback + "pn/gm.php?";
			}

			else if (api.equals("pushpreview")) {
				request = postback + "platform/sendnot.php?";
				request += encodeForUrl("wissubstype", wis_substype);
			} else if (api.equals("inboxlist")) {
				request = postback + "appinboxcat?";
			} else {
				request = postback;
			}

			request += createUrlSuffix(currentActivity, defaults, fields);

		} catch (Exception e) {
			if (e != null) {
				e.getMessage();
			}
		}
		return request;
	}

	public static String createUrlSuffix(Context context, SharedPreferences defaults, Map<String, String> data) {

		String result = "";

		try {

			Map<String, String> defaultmap = createLocalMap(context);

			result = createLink(defaultmap, "");

			result += createLinkForUserDefaults(defaults);

			result = createLink(data, result);

			if (parametermap != null) {

				result = createLink(parametermap, result);

			}

			result += _getaitemtext();
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

		return result;

	}

	public static Integer density(Integer value, Activity _this) {
		try {
			float coefficent = calculateDensityCoefficent(_this);

			int result = (int) (coefficent * value.intValue());

			return result;

		}

		catch (Exception e) {
			if (e != null)
				e.getMessage();

		}
		return value;
	}

	public static void destroyAll() {

		try {

			if (timer != null)
				timer.cancel();

			if (timer_close != null)
				timer_close.cancel();

		} catch (Exception ex) {
			if (ex != null)
				ex.getMessage();
		}
	}

	public static void disableAppInbox(Context context) {
		if (context == null)
			return;

		try {
			SharedPreferences sharedpreferences = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("_enable_inbox", "0");
			editor.commit();
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
	}

	public static void enableAppInbox(Context context) {
		if (context == null)
			return;

		try {
			SharedPreferences sharedpreferences = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("_enable_inbox", "1");
			editor.commit();
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
	}

	public static String encodeForUrl(String name, String value) {
		String result = "";
		if (name == null || value == null)

			return result;
		try {

			result = "&" + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			if (e != null)
				e.getMessage();
		}

		return result;
	}




    public static void eventCalled(final Activity activity) {
        try {
            // The first call sets eventflg, and every later call returns here at once, so sensor
            // and scroll listeners are wired at most once while the flag stays set.
            if (!eventflg) {
                eventflg = true;
            } else if (eventflg) {
                return;
            }

            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            // These defaults match the initial field strings and are kept when a field is not
            // numeric.
            int shakethr = 3;
            int sense_top = 10;
            int sense_bottom = 0;

            if (isNumeric(shkthr)) {
                shakethr = Integer.parseInt(shkthr);
            }
            if (isNumeric(s_top)) {
                sense_top = Integer.parseInt(s_top);
            }
            if (isNumeric(s_btm)) {
                sense_bottom = Integer.parseInt(s_btm);
            }
            if (isNumeric(s_end)) {
                Integer.parseInt(s_end);
            }

            if (eventname.equals("SHAKE")) {
                final int finalShakethr = shakethr;
                SensorEventListener sensorListener = new SensorEventListener() {
                    public int shakecounter = 0;

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int value) {
                    }

                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        // All three axes must reach the threshold in the same reading.
                        // Accelerometer values are in m/s² and include gravity. With a threshold
                        // of 3, the reading (4, -3.5, 9.8) counts.
                        if (Math.abs(event.values[0]) >= finalShakethr && Math.abs(event.values[1]) >= finalShakethr && Math.abs(event.values[2]) >= finalShakethr) {
                            shakecounter = shakecounter + 1;
                            // shakecounter keeps rising, but the listener is only called on the
                            // first qualifying reading.
                            if (shakecounter <= 1) {
                                if (shakeListener != null) {
                                    shakeListener.onShakeEvent();
                                }
                            }
                        }

                    }
                };
                SensorManager sensorManager =
                        (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                sensorManager.registerListener(sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
            ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
            ArrayList<String> craftableList = new ArrayList<String>();
            ArrayList<String> newList = listOfSubview(view, "", craftableList);

            //track pagestart page end scroll start pagedownup shake and halfway down
            if (!eventname.equals("SHAKE") && !eventname.equals("PAGEVIEW")) {

                if (isContainScrollView(newList)) {
                    View sView = returnScrollView(view, "", new ArrayList<String>());
                    // With no scroll view found, nothing is registered.
                    if (sView == null)
                        return;

                    // If the scroll view has no children, the view itself stands in for the last
                    // child when sdh is computed.
                    View lastView = sView;
                    // If sView is not a ViewGroup, this cast throws and the outer catch ends the
                    // call.
                    ViewGroup sViewGroup = (ViewGroup) sView;
                    if (sViewGroup.getChildCount() > 0) {
                        lastView = sViewGroup.getChildAt(sViewGroup.getChildCount() - 1);
                    }

                    final View finalLastview = lastView;
                    final View finalScrollView = sView;
                    final int finalSense_top = sense_top;
                    final int finalSense_bottom = sense_bottom;
                    final ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                        public int pageendcounter = 0;
                        public int scrollcounter = 0;
                        public int pagedownupcounter = 0;
                        public int pagehalfcounter = 0;
                        public int pagestartcounter = 0;

                        int distance1 = 0;
                        Boolean bool1 = false;
                        Boolean bool2 = false;
                        Boolean scrollstartbool = false;

                        @Override
                        public void onScrollChanged() {

                            if (finalScrollView.getScrollY() >= finalSense_top)
                                scrollstartbool = true;

                            // sdh is the largest scroll offset: the bottom of the last child minus
                            // the viewport height. For example, a bottom of 3000 and a height of
                            // 1200 give sdh 1800, so page end fires at scrollY 1800 or more (with
                            // s_btm 0) and halfway fires at 900 or more.
                            int sdh = finalLastview.getBottom() - finalScrollView.getHeight();

                            distance1 = finalScrollView.getScrollY() - distance1;

                            // bool1 latches once the end zone is reached. bool2 latches only after
                            // that, when the view is back within sense_top of the top. Page
                            // down-up needs both, so it means going down to the end and then back
                            // up.
                            if (finalScrollView.getScrollY() >= sdh - finalSense_bottom)
                                bool1 = true;

                            if (bool1 && finalScrollView.getScrollY() <= finalSense_top) {
                                bool2 = true;
                            }

                            // Page start needs scrollY to have reached sense_top at some point and
                            // then dropped back below it. Sitting at the top from the start never
                            // fires it.
                            if (scrollstartbool && finalScrollView.getScrollY() < finalSense_top) {
                                if (pagestartcounter < 1) {
                                    pagestartcounter = pagestartcounter + 1;
                                    if (pageStartListener != null) {
                                        pageStartListener.onPageStart();
                                    }
                                }
                            }
                            if (bool1 && bool2) {
                                // The counter only rises when a listener is set, so a listener
                                // assigned later can still get this event. Halfway and page start
                                // count even with no listener, so a late listener misses them.
                                if (pagedownupcounter < 1) {
                                    if (pageDownUpListener != null) {
                                        pagedownupcounter = pagedownupcounter + 1;
                                        pageDownUpListener.onPageDownUpEvent();
                                    }
                                }
                            }

                            // sdh / 2 is integer division, so 1801 gives 900.
                            if (finalScrollView.getScrollY() >= sdh / 2) {
                                if (pagehalfcounter < 1) {
                                    pagehalfcounter = pagehalfcounter + 1;
                                    if (pageHalfwayDownListener != null) {
                                        pageHalfwayDownListener.onPageHalfwayDown();
                                    }
                                }
                            }

                            // This fires on the first scroll change after registration, whatever
                            // the distance, unlike page start, which waits for sense_top.
                            if (scrollcounter < 1) {
                                scrollcounter = scrollcounter + 1;
                                if (scrollStartListener != null) {
                                    scrollStartListener.onScrollStartEvent();
                                }
                            }

                            if (finalScrollView.getScrollY() >= sdh - finalSense_bottom) {
                                if (pageendcounter < 1) {
                                    if (pageEndListener != null) {
                                        pageendcounter = pageendcounter + 1;
                                        pageEndListener.onPageendEvent();
                                    }
                                }
                            }

                        }
                    };

                    // Scroll tracking starts only after the first touch, so scrolling before any
                    // touch is not seen. Every touch passes the same listener instance, so its
                    // one-shot counters stay shared. Returning false lets the scroll view still
                    // handle the touch.
                    sView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            finalScrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
                            return false;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    //width,height
    public static Pair<String, String> finalMetrics(Integer swidth, Integer sheight, Integer txtwidth, Integer txtheight, float ratioScreen) {
        String width = "0";
        String height = "0";
        try {
            // The box is only reshaped to ratioScreen when it fits inside the screen box on both
            // sides. For example, screen 1000x800, text 600x300 and ratio 1.5: 600/300 = 2, so the
            // height becomes 600/1.5 = 400, giving 600x400.
            if (txtwidth < swidth && txtheight < sheight) {
                //if both txt width and txt height - inner sbox any one is greater then allign that with the ratio
                if (((float) txtwidth / txtheight) != ratioScreen) { //if not equal with ratio Screen
                    if (txtwidth > txtheight) {
                        float txtheight1 = txtwidth / ratioScreen;
                        txtheight = (int) txtheight1;
                    } else if (txtheight >= txtwidth) {
                        float txtwidth1 = (txtheight * ratioScreen);
                        txtwidth = (int) txtwidth1;
                    }
                }
            }
            width = String.valueOf(txtwidth);
            height = String.valueOf(txtheight);

            //parsing String to Integer
            if (Integer.parseInt(width) > swidth) {//field width greater than inner box
                width = String.valueOf(swidth);
                float mheight = swidth / ratioScreen;
                height = String.valueOf((int) mheight);
            }

            if (Integer.parseInt(height) > sheight) {
                height = String.valueOf(sheight);
                float mwidth = (sheight * ratioScreen);
                width = String.valueOf((int) mwidth);
            }

        } catch (Exception e) {
            e.getMessage();
        }
        // Any exception, such as a null argument, returns ("0", "0").
        return new Pair<>(width, height);
    }

    public static float findRatio(String fwidth, String fheight, Bitmap x){

        try {
            float ratio = 1;
            float strfwidthm=0;
            float strfheightm=0;

            // If either size contains "p", both sizes come from the text, and a part that is not
            // numeric counts as 1. Numbers 300 and 200 give 1.5.
            if (!fwidth.contains("p") && !fheight.contains("p")) {//without a "p" size the ratio comes from the bitmap

                // Without a bitmap and without "p" sizes, the ratio stays 1.
                if (x == null) {//ignore if image is empty..ratio will be 1
                    return ratio;
                }
            strfwidthm = (float) x.getWidth();
            strfheightm = (float) x.getHeight();
            }
            else {
                int strfheight=1;
                int strfwidth=1;
                String temp="";
                temp=substring(fwidth,"p");
                if(isNumeric(temp)) strfwidth=Integer.parseInt(temp);
                temp=substring(fheight,"p");
                if(isNumeric(temp)) strfheight=Integer.parseInt(temp);
                strfwidthm=(float)strfwidth;
                strfheightm=(float)strfheight;
            }
            ratio = strfwidthm /strfheightm ;
            return ratio;
        } catch (Exception e) {
            e.getMessage();
        }

        return 1;

    }

    /**
     * The arithmetic is integer, so the result is truncated: val 1080 with per "33" gives 356. A
     * per that is not numeric gives "0".
     */
    public static String findPercentage(Integer val, String per) {//val :max-value; per: value from which percentage need to get
        Integer result = 0;
        try{
            if (isNumeric(per)) {
                result = ((val * Integer.parseInt(per)) / 100);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return result.toString();
    }

    public static String findValueRecursive(JSONObject o, String val) {//get json value by given key with recursive

        String x = "";
        try{
            // "a|b|c" reads key a, parses its value as a JSON object, then looks up "b|c" inside
            // it. "a|" splits to one key and returns "". A missing key makes JSONObject.get throw,
            // and this also returns "".
            if (val.contains("|")) {//|symbol indicates json separater if multiple json go deeper inside json
                String val1 = val; //xyz|abc
                String[] keys = val1.split("\\|");
                if (keys.length > 1) {//xyz
                    Object cc = o.get(keys[0]);
                    if (cc != null) {//abc
                        String val2 = "";
                        for (int i = 1; i < keys.length; i++) {//xyz|axc -> at i=1,val2="axc"
                            if (val2.equals(""))
                                val2 = keys[i]; //val2="axc"
                            else {
                                val2 = val2 + "|" + keys[i];
                            }
                        }
                        JSONObject newJosnnterm = new JSONObject(o.getString(keys[0]));
                        x = findValueRecursive(newJosnnterm, val2);
                    }
                }
            } else {
                if (o.get(val) != null)
                    x = o.get(val).toString();
            }
        } catch (Exception e) {
            e.getMessage();
        }


        return x;
    }

    private static int getIcon(Context context) {
        int resId = 0; //Drawable icon resource id
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Before Lollipop the old icon key is read first. Bundle.getInt returns 0 for a
            // missing key instead of throwing, so the fallback only runs on an exception. With
            // null metaData, both reads throw and the result is 0.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                try {
                    resId = bundle.getInt("push_notification_icon_old");
                } catch (Exception e) {
                    resId = bundle.getInt("push_notification_icon");
                }
            } else {
                resId = bundle.getInt("push_notification_icon");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }
        return resId;
    }

    ///huawei
    private void getHuaweiToken(Context context, final Map finalMap) {
        final String[] pushToken = {""};

        // HmsInstanceId.getToken blocks, so it runs off the calling thread. wis_cookie and editor
        // must already be set, or the exception is swallowed and only logged.
        new Thread() {
            @Override
            public void run() {
                try {

                    AGConnectServicesConfig.fromContext(context);
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    pushToken[0] = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(pushToken[0])) {

                        editor.putString("wis_token", pushToken[0]);//Token
                        editor.putString("wissubstype", "13");
                        editor.commit();
                        // send the token to the backend when push is enabled
                        if (wis_cookie.getString("_enable_push", null) != null && wis_cookie.getString("_enable_push", null).equals("1")) {
                            String mss = createRequest("push", finalMap, context);
                            if (!mss.equals("") && !wis_cookie.getString("wissubstype", "0").equals("0")) {
                                sendRequest(mss);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.getMessage();
                    WisUtil.addLog(wis_cookie, "getHuaweiToken failed, " + e.getMessage());
                }
            }
        }.start();
    }//HMS push end


    //get navigation bar hieght
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when the platform has no such dimension.
        int result = 0;
        try {

            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    //get status bar height
    public static int getStatusBarHeight(Context context) {
        // Returns 0 when the platform has no such dimension.
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    //get device name
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive and avoids repeating the manufacturer when the model already
        // begins with it.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getPushToken(){
           // Returns "" when no token has been stored. wis_cookie must be set before this is
           // called.
           String sub=(wis_cookie.getString("wis_token", null)!=null)?wis_cookie.getString("wis_token", null):"";
           return sub;
       }

    /**
     * Expects a response of the form {input: {text: value}}, where the inner value is an object or
     * a JSON string. The body is decoded as ISO-8859-1. Any failure returns "".
     */
    public static String getSocialProofValue(String url, String text, String input) {

        String sval = "";
        InputStream is = null;
        AndroidHttpClient httpClient = null;
        try {
            URL urs=new URL(url);
            HttpURLConnection conn=(HttpURLConnection)urs.openConnection();
            httpClient = AndroidHttpClient.newInstance("statsclient");

            HttpGet httpGet = new HttpGet(url);
            HttpResponse r_response = httpClient.execute(httpGet);
            HttpEntity r_entity = r_response.getEntity();
            is = r_entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            String resp = sb.toString();
            JSONObject jsnobjt=new JSONObject(resp);
            if(!jsnobjt.isNull(input)) {
                JSONObject js=new JSONObject(jsnobjt.getString(input));
                if (!js.isNull(text)) {
                    sval = js.getString(text);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.getMessage();
            }
            if (httpClient != null)
                httpClient.close();
        }

        return sval;
    }


    public static void getMessageFromServer(Context context, String payload){
        try {
            // This reads the preferences file directly instead of the static wis_cookie, so it
            // does not rely on the static fields being set. Missing entries are sent as "".
            SharedPreferences wis_cookie = context.getSharedPreferences("wis_defaults", 0);

            String cburl = (wis_cookie.getString("_cburl", null) != null) ? wis_cookie.getString("_cburl", null).toString() : "";
            String siteid = (wis_cookie.getString("_s", null) != null) ? wis_cookie.getString("_s", null).toString() : "";
            String endpoint = (wis_cookie.getString("wis_token", null) != null) ? wis_cookie.getString("wis_token", null) : "";
            Map<String, String> ajax_map = new HashMap();
            ajax_map.put("s", siteid);
            ajax_map.put("endpoint", endpoint);
            ajax_map.put("wisqid", payload);
            String completeurl = createRequest("message", ajax_map, context);
            if (!completeurl.equals("")) {
                new ServerRequest().requestMessage(completeurl,
                        new Json() {
                            @Override
                            public void getData(JSONObject object) {
                                Iterator<String> iter = object.keys();
                                Map<String, String> message_data = new HashMap();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    String value = null;
                                    try {
                                        // A key whose value cannot be read is stored with a null
                                        // value.
                                        value = object.getString(key);
                                    } catch (JSONException e) {
                                        e.getMessage();
                                    }
                                    message_data.put(key, value);
                                }
                                buildNotification(message_data, context);
                            }
                        },
                        request_timeout);
            }
        }catch (Exception e){
            e.getMessage();
        }
    }


    public static void handleImage(String path, String type, String inputcb, int mtimeout, JSONObject object, Activity context,
                                    @Nullable Bitmap prebitmap) {
        try {
            WisUtil.addLog(wis_cookie, "handleImage called.");
            // A protocol-relative path gets https.
            if (path.startsWith("//"))
                path = "https:" + path;
            Bitmap bitmap = prebitmap;
            // The network fetch blocks the calling thread and only runs when no bitmap was passed
            // in.
            if (prebitmap == null) {
                try {
                    bitmap = getImageFromURL(path);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            String spiid = tryCatch("", "_spiid", "0", object);
            String spid = tryCatch("", "_spid", "0", object);
            String spidf = tryCatch("", "_spidf", "0", object);

            // Social proof only applies when _spid is a positive number, parametermap holds a
            // value for _spidf, and the object contains $$total$$. Every occurrence is replaced,
            // and an empty result leaves the object unchanged.
            if (isNumeric(spid) && Integer.parseInt(spid) > 0 && parametermap.get(spidf) != null) {

                String ivalue = parametermap.get(spidf);
                JSONObject finalobjecttemp = object;
                if (finalobjecttemp.toString().contains("$$total$$")) {
                    String url = "https://wssp.statsclient.example/sproof/?s=" + s + "&t=" + spid + "&i=" + ivalue + "&e=g";

                    String sv = getSocialProofValue(url, spid, ivalue);
                    if (!sv.equals("")) {
                        String def = finalobjecttemp.toString().replaceAll("\\$\\$total\\$\\$", sv);
                        object = new JSONObject(def);
                    }
                }
            }

            final String utype = type;
            final String utarget = inputcb;
            final JSONObject obb = object;
            final Bitmap bm = bitmap;
            final Activity activity = context;
            // With the default "0", onConfigChanged is skipped.
            if (!allowedOrientation.equals("0")) {
                onConfigChanged(activity, utype, obb, bm);
            }

            // inputcb is the delay in milliseconds. Text that is not numeric, or a negative value,
            // throws, is logged, and nothing is scheduled. cookies then runs on the UI thread,
            // because the timer thread cannot touch views.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cookies(activity, utype, obb, bm);
                        }
                    });
                }
            }, Long.parseLong(utarget));
        } catch (Exception e) {
            WisUtil.addLog(wis_cookie, "handleImage failed. error : " + e.getMessage());
            e.getMessage();
        }

    }


    /**
     * Returns null on any failure, or when the data cannot be decoded as an image.
     */
    public static Bitmap getImageFromURL(String imageURL) {
        Bitmap bitmap = null;
        InputStream in = null;
        AndroidHttpClient httpClient=null;
        try {
            httpClient = AndroidHttpClient.newInstance("statsclient");
            in=httpClient.execute(new HttpGet(imageURL)).getEntity().getContent();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.getMessage();
            }
            if (httpClient != null)
                httpClient.close();
        }
        return bitmap;
    }



    /**
     * Returns "write" when the message should be stored, "delete" when a TTL of zero or less
     * removed it, and "none" when keys are missing or parsing fails.
     */
    public static String hasInboxMessage(Context context,JSONObject data) {
        String status = "none";
        try {
            if(!data.isNull("wisibxttl") && !data.isNull("zbid") ){
                if(isNumeric(data.getString("wisibxttl")) ){
                    String _zbid = data.getString("zbid");

                    if(Integer.parseInt(data.getString("wisibxttl")) > 0) {
                        wis_messages = context.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
                        // && binds tighter than ||, so this writes when zbid is not stored yet, or
                        // when wisibxzbid is present and already stored.
                        if(wis_messages.getString(_zbid, null) == null || !data.isNull("wisibxzbid") && wis_messages.getString(data.getString("wisibxzbid"), null) != null) {
                            status = "write";
                        }
                    }else{
                        status="delete";
                        WisInbox.deleteMessage(context,_zbid);
                    }
                }
            }

        }catch(Exception e){
            e.getMessage();
        }
        return status;
    }   // End Method


    /**
     * True only if a FrameLayout whose toString contains element exists below the decor view. An
     * empty element never matches.
     */
    private static boolean hasInlineBanner(Activity activity,String element){
        boolean state = false;
        try {
            ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
            ArrayList<String> layout = listOfSubview(view,"",new ArrayList<String>());

            ViewGroup searchLinear=null;
            for(int i=0;i<layout.size();i++){
                if(!element.equals("") && layout.get(i).toString().contains(element) ){
                    if(layout.get(i).toString().contains("FrameLayout")) {
                        searchLinear = returnLayout(view, "", new ArrayList<>(), element,"FrameLayout");
                        break;
                    }
                }
            }
            if(searchLinear != null){
                state=true;
            }
        }catch(Exception e){
            e.getMessage();
        }
        return state;
    }  //End Method



    /**
     * The cookie key is "wis_z_" + zbid + "_" + bncid. It matches when its value contains wisurl
     * as a substring. An empty wisurl always gives false.
     */
    private static boolean hasUniqueCookie(String zbid,String bncid,String wisurl,SharedPreferences w_cookie){
        boolean status=false;
        try {
            if(w_cookie.getString("wis_z_"+zbid+"_"+bncid,null) != null && !wisurl.equals("")){
                if(w_cookie.getString("wis_z_"+zbid+"_"+bncid,null).contains(wisurl)) {
                    status=true;
                }
            }
        }catch(Exception e){
            e.getMessage();
        }
        return status;
    } // End



    /**
     * The class name is taken relative to the app package. The class needs a public no-arg
     * constructor and a public method taking one String.
     */
    public static void invokeMethod(Activity source, String methodName,String statement,String packageName){
        try {
            Class<?> cls = Class.forName(source.getPackageName() + "." + packageName);
            Method method = cls.getMethod(methodName, new Class[]{String.class});
            Object classInstance = cls.newInstance();
            method.invoke(classInstance, statement);
        }catch(ClassNotFoundException er){
            er.getMessage();
        } catch (NoSuchMethodException er) {
            er.getMessage();
        } catch (InvocationTargetException er) {
            er.getMessage();
        } catch (IllegalAccessException er) {
            er.getMessage();
        } catch (InstantiationException er) {
            er.getMessage();
        }
    }  //End Method


    public static void invokeMethodwithJSON(Activity source, String methodName,JSONObject jdata,String packageName){
        try {
            Class<?> cls = null;
            // A name without a dot is taken relative to the app package, for example "Foo" becomes
            // "<package>.Foo". A name with a dot is used as given.
            if(!packageName.contains(".")) {
                cls = Class.forName(source.getPackageName() + "." + packageName);
            }else{
                cls = Class.forName(packageName);
            }

            Object classInstance = cls.getConstructor().newInstance();
            Method method = cls.getMethod(methodName, new Class[]{JSONObject.class});
            method.invoke(classInstance, jdata);
        }catch(ClassNotFoundException er){
            WisUtil.addLog(wis_cookie,"invoke method with activity ClassNotFoundException : "+er.getMessage());
            er.getMessage();
        } catch (NoSuchMethodException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity NoSuchMethodException : "+er.getMessage());
            er.getMessage();
        } catch (InvocationTargetException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity InvocationTargetException : "+er.getMessage());
            er.getMessage();
        } catch (IllegalAccessException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity IllegalAccessException : "+er.getMessage());
            er.getMessage();
        } catch (InstantiationException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity InstantiationException : "+er.getMessage());
            er.getMessage();
        }
    }  //End Method


    public static void invokeMethodwithJSON(Context source, String methodName, JSONObject jdata,String packageName){
        try {
            Class<?> cls = null;
            if(!packageName.contains(".")) {
                cls = Class.forName(source.getPackageName() + "." + packageName);
            }else{
                cls = Class.forName(packageName);
            }
            // The first public constructor is called with no arguments, so it must take none.
            Object classInstance = cls.getConstructors()[0].newInstance();
            Method method = cls.getMethod(methodName, new Class[]{JSONObject.class});
            method.invoke(classInstance, jdata);
        }catch(ClassNotFoundException er){
            WisUtil.addLog(wis_cookie,"invoke method with context ClassNotFoundException : "+er.getMessage());
            er.getMessage();
        } catch (NoSuchMethodException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context NoSuchMethodException : "+er.getMessage());
            er.getMessage();
        } catch (InvocationTargetException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context InvocationTargetException : "+er.getMessage());
            er.getMessage();
        } catch (IllegalAccessException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context IllegalAccessException : "+er.getMessage());
            er.getMessage();
        } catch (InstantiationException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context InstantiationException : "+er.getMessage());
            er.getMessage();
        }

    }  //End Method

    public static void invokeMethodwithList(Activity source, String methodName,List<String> list,String packageName){
        try {
            Class<?> cls = Class.forName(source.getPackageName() + "." + packageName);
            Method method = cls.getMethod(methodName, new Class[]{List.class});
            Object classInstance = cls.newInstance();
            method.invoke(classInstance, list);
        }catch(ClassNotFoundException er){
            er.getMessage();

        } catch (NoSuchMethodException er) {
            er.getMessage();

        } catch (InvocationTargetException er) {
            er.getMessage();

        } catch (IllegalAccessException er) {
            er.getMessage();

        } catch (InstantiationException er) {
            er.getMessage();
        }
    }  //End Method


    /**
     * With state other than "1", the method runs on source itself, so source must be an instance
     * of the loaded class.
     */
    public static void invokeSomeMethod(Activity source, String methodName,JSONObject jdata,String packageName,String state){
        try {
            // Only a null source fails this check.
            if(!(source instanceof Activity)){
                return;
            }

            List<android.app.Fragment> activityList = new ArrayList<>();
            List<androidx.fragment.app.Fragment> activityList_ = new ArrayList<>();
            // Uses the static activity field, not source, so that field must be set when
            // packageName has no dot.
            Class cls = Class.forName(!packageName.contains(".")?activity.getPackageName()+"."+packageName:packageName);
            Constructor constructor = cls.getConstructors()[0];
            Method method = cls.getMethod(methodName, new Class[]{JSONObject.class});
            if(!state.equals("1")){
                method.invoke(source, jdata);
                return;
            }
            // Fragment lists are only read on API 26 and above; below that the method goes to the activity
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                try {

                    activityList_ = (((AppCompatActivity)source).getSupportFragmentManager().getFragments());

                }catch(Exception err){
                    err.getMessage();
                }
                try {
                    activityList = (source.getFragmentManager().getFragments());
                }catch(Exception err){
                    err.getMessage();
                }
            }

            // Support fragments are checked before platform fragments. Only the last fragment in
            // each list is compared, by class name, against a fresh instance of the loaded class.
            // With no match, the method runs on the activity.
            if(activityList_.size() > 0 && constructor.newInstance().getClass().toString().equals(activityList_.get(activityList_.size() - 1).getClass().toString())) {
                method.invoke(activityList_.get(activityList_.size() - 1), jdata);
            }else if(activityList.size()>0 && constructor.newInstance().getClass().toString().equals(activityList.get(activityList.size() - 1).getClass().toString())) {
                    method.invoke(activityList.get(activityList.size()-1), jdata);
            }else{
                method.invoke(source, jdata);
            }

        }catch(ClassNotFoundException err){
            WisUtil.addLog(wis_cookie,"invoke inline method ClassNotFoundException : "+err.getMessage());
            err.getMessage();
        }catch (NoSuchMethodException err){
            WisUtil.addLog(wis_cookie,"invoke inline method NoSuchMethodException : "+err.getMessage());
            err.getMessage();
        }catch (InvocationTargetException err){
            WisUtil.addLog(wis_cookie,"invoke inline method InvocationTargetException : "+err.getMessage());
            err.getMessage();
        }catch (IllegalAccessException err){
            WisUtil.addLog(wis_cookie,"invoke inline method IllegalAccessException : "+err.getMessage());
            err.getMessage();
        }catch (InstantiationException err){
            WisUtil.addLog(wis_cookie,"invoke inline method InstantiationException : "+err.getMessage());
            err.getMessage();
        }

    }  //end method

    /**
     * A null or empty list allows every url. Otherwise the url must equal one entry exactly.
     */
    private static boolean isAllowedDomain(String url,ArrayList<String> allowed_domains){
        boolean state = true;
        if(allowed_domains==null || allowed_domains.size()==0) { return true; }
        for (String element : allowed_domains) {
            if(element.equals(url)){
                return true;
            }
            state=false;
        }
        return state;
    } // End


    /**
     * Matches on the class names inside each view's toString, so subclasses whose names contain
     * these words also count.
     */
    public static boolean isContainScrollView(ArrayList<String> views){
        boolean state=false;
        try {

            for (String element : views) {
                if (element.contains("ScrollView") || element.contains("RecyclerView") || element.contains("ListView")) {
                    return true;
                }
            }
        }catch(Exception e){
            e.getMessage();
        }

        return state;
    }  // End
    // Whether the app inbox is enabled.
    public static boolean isEnabledAppInbox(Context context){
        boolean state=false;
        try {
            SharedPreferences settings = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            // The flag is stored as the string "1". A missing key reads as "0".
            if (settings.getString("_enable_inbox","0").equals("1")) {
                state=true;
            }
        }catch(Exception e){

        }
        return state;
    }  // end

    /**
     * Accepts an optional minus sign, digits and an optional fraction, for example "-12" or "3.5".
     * Rejects "+1", "1e3" and ".5". A null argument throws.
     */
    public static boolean isNumeric(String strNum) {
        return strNum.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Broader than isNumeric: Double.parseDouble also accepts "1e3", "NaN", "Infinity" and
     * surrounding whitespace.
     */
    public static boolean isNumericFloat(String str){
        if(str==null) {
            return false;
        }
        try {
            Double.parseDouble(str);
        }catch(NumberFormatException nfe){
            return false;
        }
        return true;
    }


    public static boolean isPushEnabled(Context context) {
        if(context==null){
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    } // End

    public static boolean isTablet(Context context) {
        if(context==null){
            return false;
        }
        // 4 is Configuration.SCREENLAYOUT_SIZE_XLARGE.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static boolean isWisPushEnabled(Context context){

        boolean state=false;
        try {
            SharedPreferences settings = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            // A missing key reads as "", so push counts as enabled only when "1" was stored.
            if (settings.getString("_enable_push","").equals("1")) {
                state = true;
            }
        }catch(Exception e){
            e.getMessage();
        }
        return state;
    } // End

    public static boolean isWis_success() {
        return wis_success;
    }

    /**
     * Pre-order walk. Each child appears twice: once as its own toString from the recursion, then
     * as "toString!id" after its subtree. For example, a root with one leaf child gives [root,
     * child, "child!id"].
     */
    public static ArrayList<String> listOfSubview(View mView,String space,ArrayList<String> layouts){

        try {
            layouts.add(mView.toString());
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup
                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children
                    listOfSubview(viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    layouts.add(viewGroup.getChildAt(i).toString() + "!" + viewGroup.getChildAt(i).getId());
                }
            }
        }catch(Exception e){
            e.getMessage();
        }
        return layouts;
    } // End


    public static ArrayList<String> listOfViewByTag(View mView,String space,ArrayList<String> layouts){

        try {
            layouts.add(mView.toString());
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup
                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children
                    // Deeper levels go through listOfSubview, so only direct children of mView
                    // carry their tag. A null tag is appended as "null".
                    listOfSubview(viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    layouts.add(viewGroup.getChildAt(i).toString() + (viewGroup.getChildAt(i).getTag()) + "!" + viewGroup.getChildAt(i).getId());
                }
            }
        }catch(Exception e){
            e.getMessage();
        }
        return layouts;
    } // End


    public static void markAsReadInboxMessage(Context context, String bidId){
        if(isEnabledAppInbox(context)) {
            WisInbox.markReadMessage(context, bidId);
        }
    }  // End

    public static void onConfigChanged(Activity activity,String bridgemethod,JSONObject jwisdata,Bitmap imageBitmap){

            try {
                // tempRotation starts at 0, so the first event in the default rotation does not
                // trigger a rebuild.
                OrientationEventListener orientationEventListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
                    int tempRotation = 0;
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                        if(tempRotation != rotation){
                            tempRotation = rotation;
                            // The banner is rebuilt only while closecounter is below 1.
                            if(closecounter < 1) {

                                try {
                                    // Both existing banner views are removed before createBanner,
                                    // so a rotation does not leave a second copy on screen.
                                    if(activity.findViewById(R.id.wispop) != null) {
                                        View view = activity.findViewById(R.id.wispop);
                                        ((ViewGroup)view.getParent()).removeView(view);
                                        WisUtil.addLog(wis_cookie,"popup banner removed from parent");
                                    }
                                }catch(Exception er){
                                    WisUtil.addLog(wis_cookie,"popup banner not found");
                                }

                                try {
                                    if(activity.findViewById(R.id.wisweblayer) != null){
                                        View view2 = activity.findViewById(R.id.wisweblayer);
                                        ((ViewGroup)view2.getParent()).removeView(view2);
                                        WisUtil.addLog(wis_cookie,"webview banner removed from parent");
                                    }
                                }catch(Exception er){
                                    WisUtil.addLog(wis_cookie,"webview banner not found");
                                }

                                createBanner(activity, bridgemethod, jwisdata, imageBitmap);
                            }
                        }
                    }
                };

                // Each call creates and enables a new listener.
                if (orientationEventListener.canDetectOrientation()) {
                    orientationEventListener.enable();
                } else {
                    orientationEventListener.disable();
                }
            }catch(Exception e) {
                e.getMessage();
            }
    }      // End Method

    /**
     * Depth first: a child's subtree is searched before the child itself, so the deepest
     * FrameLayout on the first branch wins. mView itself is never tested. Returns null when
     * nothing matches.
     */
    public static ViewGroup returnFrame(View mView,String space,ArrayList<String> layouts){
        View layout=null;
        ViewGroup group=null;

        try {
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup

                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children

                    layout = returnFrame((View)viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    if(layout != null) {
                        break;
                    }else{
                        if(viewGroup.getChildAt(i).toString().contains("FrameLayout")){
                            layout=(View)viewGroup.getChildAt(i);
                            break;
                        }
                    }

                }
            }
            group=(ViewGroup)layout;
        }catch(Exception e){
            e.getMessage();
        }

        return group;
    }  //End Method

    public static ViewGroup returnLayout(View mView, String space, ArrayList<String> layouts, String id,String layout_type){
        View layout=null;
        ViewGroup group=null;

        try {
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup

                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children

                    // As in returnFrame, descendants win over their parent. Both layout_type and
                    // id are substring matches on toString.
                    layout = returnLayout((View)viewGroup.getChildAt(i), space + " ",layouts,id,layout_type); // And do the same
                    if(layout != null) {
                       break;
                    }else{
                        if(viewGroup.getChildAt(i).toString().contains(layout_type) && viewGroup.getChildAt(i).toString().contains(id)){
                            layout=(View)viewGroup.getChildAt(i);
                            break;
                        }
                    }

                }
            }
            // A match that is not a ViewGroup makes this cast throw, which is caught, so the
            // result is null.
            group=(ViewGroup)layout;
        }catch(Exception e){
            e.getMessage();
        }

        return group;
    } // End


    public static View returnScrollView(View mView,String space,ArrayList<String> layouts){
        View layout=null;
        try {
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup

                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children

                    // Returns the first view with isScrollContainer set, checking descendants
                    // before the child itself. mView itself is never tested.
                    layout = returnScrollView((View)viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    if(layout != null) {
                        return layout;
                    }else{
                        if(viewGroup.getChildAt(i).isScrollContainer()){
                            return (View)viewGroup.getChildAt(i);
                        }
                    }

                }
            }
        }catch(Exception e){
            e.getMessage();
        }

        return layout;
    }  // End Method


    public static Bitmap roundCornerImage(Bitmap raw, float round) {
        int width = raw.getWidth();
        int height = raw.getHeight();

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Clears to fully transparent, so the pixels outside the rounded rectangle stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Only the alpha of this paint matters for the mask, so an opaque colour is needed.
        paint.setColor(Color.parseColor("#000000"));
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);

        canvas.drawRoundRect(rectF, round, round, paint);

        // The mask has to be drawn first. SRC_IN keeps image pixels only where the mask has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(raw, rect, rect, paint);

        return result;
    }
    private static String sanitize(String str) {
        String change = str;
        try{
            Map<String, String> sMap = new HashMap<String, String>();
            sMap.put("Ä", "A");
            sMap.put("ä", "a");
            sMap.put("ß", "ss");
            sMap.put("ç", "c");
            sMap.put("Ç", "C");
            sMap.put("ğ", "g");
            sMap.put("Ğ", "G");
            sMap.put("ş", "s");
            sMap.put("Ş", "S");
            sMap.put("ü", "u");
            sMap.put("Ü", "U");
            sMap.put("ı", "i");
            sMap.put("İ", "I");
            sMap.put("ö", "o");
            sMap.put("Ö", "O");

            for (Map.Entry<String, String> entry : sMap.entrySet()) {
                // Each key is a single literal character, so replaceAll's regex matching has no
                // special effect. Replacements are ASCII and never keys, so map order does not
                // matter.
                change = change.replaceAll(entry.getKey(),entry.getValue());
            }
        }catch (Exception ex){
            // On any failure, including a null str, the input is returned unchanged.
            ex.getMessage();
        }
        return change;
    }
    public static void saveClickCookie(Context context, JSONObject jsonObject){
        try{

            String cookie = tryCatch("","cckie","1",jsonObject);
            String zone_id  = tryCatch("","zbid","0",jsonObject);
            long cookie_end;
            String click_end = tryCatch("","clcend",_cstto,jsonObject);
            String AppID = tryCatch("", "appid", "", jsonObject);
            JSONObject run_object = null;

            if(!click_end.equals("")  && isNumeric(click_end)){
                // Minutes to seconds. For example, clcend "30" gives current_time + 1800. The
                // default _cstto "1440" gives current_time + 86400, one day.
                cookie_end = current_time + Long.parseLong(click_end) * second;
            }else{
                cookie_end = current_time + Long.parseLong(_cstto) * second;
            }


            // This runs before the cookie check, so the inbox message is marked even when storing
            // is disabled.
            markAsReadInboxMessage(context, zone_id);

            // A cckie of "false" or "0" skips storing. A missing cckie defaults to "1", so the
            // click is stored.
            if(!cookie.equals("false") && !cookie.equals("0")){
                // Stored as "1 <expiry>" under wis_c_<zbid>, and "<zbid> <expiry>" under
                // wis_lzbid<appid>. With zbid "7", that gives "7 <expiry>".
                String inserted_value = "1 " + cookie_end;
                String inserted_bzid_value = zone_id + " " + cookie_end;
                // The static editor must be set beforehand. Otherwise the outer catch swallows the
                // failure and every later step is skipped.
                editor.putString("wis_c_" + zone_id, inserted_value);
                editor.putString("wis_lzbid" + AppID, inserted_bzid_value);
                editor.commit();
            }


            WisUtil wisUtil = new WisUtil(activity);
            wisUtil.run_functions("C",jsonObject);


            // A missing or blank "run" entry leaves run_object null
            try {
                if(jsonObject.getString("run") != null ){
                    run_object = jsonObject.getJSONObject("run");
                    if(jsonObject.getString("run").equals("") || jsonObject.getString("run").equals(" "))
                        run_object = null;
                }
            }catch (JSONException ex){
            }
            String runc_function = "";
            String runc_parameter = "";
            String runc_class = "";

            if(run_object != null){
                runc_function = tryCatch("", "runc_function", "", run_object);
                runc_parameter = tryCatch("", "runc_parameter", "", run_object);
                runc_class = tryCatch("", "runc_class", "", run_object);
                // With no runc_class, the current activity's class name is used. This requires
                // activity to be non-null.
                if(runc_class.equals(""))
                    runc_class = activity.getLocalClassName();
            }



            if(!runc_parameter.equals("")){
                try {
                    // Later consumers read the parameter under this exact key, "click_paramater".
                    jsonObject.put("click_paramater", runc_parameter);
                }catch (JSONException ex){
                    ex.getMessage();
                }
            }

            // The method is invoked only when checkAllowedFunction accepts the class and function
            // pair.
            if(checkAllowedFunction(runc_class, runc_function)) {
                invokeMethodwithJSON(activity, runc_function, jsonObject, runc_class);
            }
        } catch (Exception ex){
            ex.getMessage();
        }

    }

    public static void saveClickEvent (JSONObject jsonObject) {
        try{

            String cookie = tryCatch("","cckie","1",jsonObject);
            String zone_id  = tryCatch("","zbid","0",jsonObject);
            long cookie_end;
            String click_end = tryCatch("","clcend",_cstto,jsonObject);
            String AppID = tryCatch("", "appid", "", jsonObject);
            String deviceId = tryCatch("", "di", "", jsonObject);
            String accesToken = tryCatch("", "at", "", jsonObject);


            if(!click_end.equals("")  && isNumeric(click_end)){
                cookie_end = current_time + Long.parseLong(click_end) * second;
            }else{
                cookie_end = current_time + Long.parseLong(_cstto) * second;
            }


            if(!cookie.equals("false") && !cookie.equals("0")){
                String inserted_value = "1 " + cookie_end;
                String inserted_bzid_value = zone_id + " " + cookie_end;
                editor.putString("wis_c_" + zone_id, inserted_value);
                editor.putString("wis_lzbid" + AppID, inserted_bzid_value);
                editor.commit();
            }

            String visitorIds = "";
            Map<String, String> visitorMaps = _gcvp("wis_i_", wis_cookie);
            // Joins the stored visitor ids with commas in map order. For example, "5" and "9" give
            // "5,9". With none stored, the result is "".
            for (Map.Entry<String, String> entry : visitorMaps.entrySet()) {
                visitorIds = visitorIds + entry.getValue() + ",";
            }
            if(!visitorIds.equals("")){
                visitorIds = visitorIds.substring(0, visitorIds.length() - 1);
            }

            Map<String, String> trackMap = new HashMap<>();

            trackMap.put("a", "c");
            trackMap.put("di", deviceId);
            trackMap.put("at", accesToken);
            trackMap.put("zbid", zone_id);
            trackMap.put("vzbid", visitorIds);
            trackMap.put("r", current_time.toString());
            // Without an activity, nothing is sent.
            if(activity != null)
                sendRequest(createRequest("track", trackMap, activity));


        } catch (Exception ex){
            ex.getMessage();
        }

    }
    public static void sendRequest(String url) {
        try {

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(request_timeout,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setTag("Mivetra");

            // queue must already exist. A failure here is only logged under "mivetra_log".
            queue.add(stringRequest);
            WisUtil.addLog(wis_cookie, "send request : " + url);

        }catch (Exception ex){
            ex.getMessage();
            Log.v("mivetra_log", "sendRequest error : " + ex.getMessage());
        }
    }
    public static void setAppInboxHistorySize(Context context, int size) {
        // A null context leaves the setting unchanged.
        if(context == null){
            return;
        }
        SharedPreferences wis_default;
        SharedPreferences.Editor editor;
        try {
            // Uses a separate private preferences file. The size is saved as a string under "D",
            // through a local editor rather than the static one.
            wis_default = context.getSharedPreferences("wis_defaults", 0);
            editor = wis_default.edit();
            editor.putString("D", String.valueOf(size));
            editor.commit();
        }catch (Exception ex){
            ex.getMessage();
        }
    }



  public static void setDefaultTimeout(Context context, int milliseconds) {
    if (context == null)
      return;

    try {
      SharedPreferences defaults = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
      SharedPreferences.Editor defaultsEditor = defaults.edit();
      defaultsEditor.putString("_inbox_default_timeout", String.valueOf(milliseconds));
      defaultsEditor.commit();
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  public static void setClickCookie(Activity activity, JSONObject response, SharedPreferences.Editor wis_editor, View view) {
    try {

      JSONObject jsonObject = new JSONObject();
      int size = 5;

      String _cEnd = _cstto;
      String _cdef = tryCatch("", "bc", "", response);
      int buttonDimensionVal = 40;
      int closeButtonWidth = density(buttonDimensionVal, activity);

      RelativeLayout.LayoutParams webViewParams = new RelativeLayout
              .LayoutParams(closeButtonWidth + size, closeButtonWidth + size);
      webViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      webViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

      final View viewCustom = activity.getLayoutInflater().inflate(R.layout.wis_webview_layer, null);

      final ProgressBar progressBarHor = (ProgressBar) viewCustom.findViewById(R.id.wisprogressbar);
      progressBarHor.setLayoutParams(webViewParams);

      WebViewClient webViewClient = new WebViewClient() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          Intent i = new Intent();

          if (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://")) {
            view.loadUrl(request.getUrl().toString());
          } else if (request.getUrl().toString().startsWith("app-settings://")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                i.putExtra("app_package", activity.getPackageName());
                i.putExtra("app_uid", activity.getApplicationInfo().uid);
              } else {
                i.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
              }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
              i = new Intent();
              i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              i.addCategory(Intent.CATEGORY_DEFAULT);
              Uri uriApp = Uri.parse("package:" + activity.getPackageName());
              i.setData(uriApp);
            }

          } else {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(request.getUrl());
          }

          try {
            if (activity.findViewById(R.id.wispop) != null) {
              View child = activity.findViewById(R.id.wispop);
              ViewGroup parent = (ViewGroup) child.getParent();
              parent.removeView(child);
              WisUtil.addLog(wis_cookie, "popup banner removed from parent");
            }
          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "popup banner not found");
          }

          try {
            if (activity.findViewById(R.id.wisweblayer) != null) {
              View viewChild = activity.findViewById(R.id.wisweblayer);
              ViewGroup parent = (ViewGroup) viewChild.getParent();
              parent.removeView(viewChild);
              WisUtil.addLog(wis_cookie, "webview banner removed from parent");
            }

          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "webview banner not found");
          }

          if (!request.getUrl().toString().startsWith("http")) {
            activity.startActivity(i);
          }

          return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          progressBarHor.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          super.onPageStarted(view, url, favicon);
          progressBarHor.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          Intent i = new Intent();

          if (url != null && !url.equals("") && url.startsWith("http")) {
            view.loadUrl(url);
          } else if (url != null && !url.equals("") && url.startsWith("app-settings://")) {
            i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("package:" + activity.getPackageName()));
          } else if (url != null && !url.equals("") && !url.startsWith("http") && !url.startsWith("app-settings://")) {
            try {
              i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              activity.startActivity(i);
            } catch (Exception ex) {
              ex.getMessage();
            }
          }

          try {
            if (activity.findViewById(R.id.wispop) != null) {
              View child = activity.findViewById(R.id.wispop);
              ViewGroup parent = (ViewGroup) child.getParent();
              parent.removeView(child);
              WisUtil.addLog(wis_cookie, "popup banner removed from parent");
            }
          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "popup banner not found");
          }

          try {
            if (activity.findViewById(R.id.wisweblayer) != null) {
              View viewChild = activity.findViewById(R.id.wisweblayer);
              ViewGroup parent = (ViewGroup) viewChild.getParent();
              parent.removeView(viewChild);
              WisUtil.addLog(wis_cookie, "webview banner removed from parent");
            }

          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "webview banner not found");
          }

          if (!url.startsWith("http")) {
            activity.startActivity(i);
          }

          return true;
        }
      };

      WisUtil util = new WisUtil(activity);
      util.run_functions("C", response);

      JSONObject runObject = null;
      try {
        if (response.getString("run") != null) {
          runObject = response.getJSONObject("run");
          if (response.getString("run").equals("") || response.getString("run").equals(" ")) {
            runObject = null;
          }
        }
      } catch (JSONException er) {
        runObject = null;
      }


      String methodClassName = "";
      String methodName = "";
      String paramName = "";
      if (runObject != null) {
        methodName = tryCatch("", "runc_function", "", runObject);
        paramName = tryCatch("", "runc_parameter", "", runObject);
        methodClassName = tryCatch("", "runc_class", "", runObject);
        if (methodClassName.equals("")) {
          methodClassName = activity.getLocalClassName();
        }
      }

      try {
        if (!paramName.equals("")) {
          response.put("click_paramater", paramName);
        }
      } catch (JSONException ex) {
        ex.getMessage();
      }

      if (checkAllowedFunction(methodClassName, methodName)) {
        invokeMethodwithJSON(activity, methodName, response, methodClassName);
      }

      if (checkAllowedFunction(activity.getLocalClassName(), _runc)) {
        invokeMethodwithJSON(activity, _runc, response, activity.getLocalClassName());
      }

      String _cc = tryCatch("1", "cckie", "1", response);
      String sitee = tryCatch("", "u", "", response);
      String _cbui = tryCatch("", "u_target", "", response);
      String _cui = tryCatch("", "u_raw", "", response);
      String _cuapp = tryCatch("", "uapp", "", response);
      String _zbid = tryCatch("0", "zbid", "0", response);
      String _cEnd2 = tryCatch(_cEnd, "clcend", _cstto, response);
      String _icEnd = tryCatch("0", "icend", _csttoi, response);
      String _clid = tryCatch("1", "clickid", "1", response);
      String _cEnd4 = tryCatch("0", "cend", _cstto, response);
      String _clai = tryCatch("", "appid", "", response);
      String _ccc1 = tryCatch("", "c1", "", response);
      String _ccc = tryCatch("0", "ccc", "0", response);//close
      String _cBtnClr = tryCatch(_cdef, "cBtnClr", "#fff", response);
      String _cMrgTop2 = tryCatch("", "mrgTop2", "1", response);

      if (parametermap != null) {
        if (parametermap.get("_status_bar") != null) {
          _cMrgTop2 = String.valueOf(parametermap.get("_status_bar"));
        }
      }
      if (wis_cookie != null) {
        if (wis_cookie.getString("_status_bar", null) != null) {
          _cMrgTop2 = String.valueOf(wis_cookie.getString("_status_bar", null));
        }
      }

      Long _cEnd3;
      if (!_cEnd2.equals("") && isNumeric(_cEnd2)) {
        _cEnd3 = (current_time + (Long.parseLong(_cEnd2) * second));
      } else {
        _cEnd3 = (current_time + (Long.parseLong(_cstto) * second));
      }

      if (!_cc.equals("false") && !_cc.equals("0")) {
        wis_editor.putString("wis_c_" + _zbid, "1" + " " + _cEnd3);
        wis_editor.putString("wis_lzbid" + _clai, _zbid + " " + _cEnd3);
        wis_editor.commit();
      }

      markAsReadInboxMessage(activity, _zbid);
      _clink(response);
      String eventName = "wis_click_" + _zbid + "_" + _clid;
      createCustomEvent(eventName);

      if (!_cuapp.equals("")) {
        if (_cuapp.startsWith("//")) {
          _cuapp = "https:" + _cuapp;
        }
        if (!(_cuapp.startsWith("http") || _cuapp.startsWith("//")) || _cbui.equals("1")) {
          Intent intent = new Intent();

          if (_cuapp.startsWith("app-settings://")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
              } else {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
              }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
              intent = new Intent();
              intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.addCategory(Intent.CATEGORY_DEFAULT);
              Uri uriApp = Uri.parse("package:" + activity.getPackageName());
              intent.setData(uriApp);
            }
          } else {
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uriUrl = Uri.parse(_cuapp);
            intent.setData(uriUrl);
          }

          if (_ccc.equals("1") && view.isShown()) {
            try {
              if (activity.findViewById(R.id.wispop) != null) {
                View child = activity.findViewById(R.id.wispop);
                ViewGroup parent = (ViewGroup) child.getParent();
                parent.removeView(child);
                WisUtil.addLog(wis_cookie, "popup banner removed from parent");
              }
            } catch (Exception ex) {
              WisUtil.addLog(wis_cookie, "popup banner not found");
            }

            try {
              if (activity.findViewById(R.id.wisweblayer) != null) {
                View viewChild = activity.findViewById(R.id.wisweblayer);
                ViewGroup parent = (ViewGroup) viewChild.getParent();
                parent.removeView(viewChild);
                WisUtil.addLog(wis_cookie, "webview banner removed from parent");
              }
            } catch (Exception ex) {
              WisUtil.addLog(wis_cookie, "webview banner not found");
            }
          }
          activity.startActivity(intent);

        } else {

          final View webViewLayer = viewCustom;
          final WebView webWiew = viewCustom.findViewById(R.id.wiswebview);
          Button closeButton = webViewLayer.findViewById(R.id.wisweb_close);
          int smallButtonDimension = 20;
          final int smallButtonWidth = density(smallButtonDimension, activity);
          RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout
                  .LayoutParams(smallButtonWidth + size, smallButtonWidth + size);
          closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
          closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

          if (closeButton != null) {
            closeButton.setLayoutParams(closeButtonParams);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallButtonWidth);
          }

          try {
            Drawable buttonIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_close, null);
            Drawable wrappedDrawable = DrawableCompat.wrap(buttonIcon);
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(_cBtnClr));
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);

            closeButton.setBackground(wrappedDrawable);
          } catch (Exception ex) {
            ex.getMessage();
          }

          WebSettings webSettings = webWiew.getSettings();
          viewCustom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              WebView.HitTestResult result = ((WebView) v).getHitTestResult();

              if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                String url = result.getExtra();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                if (result.getExtra().startsWith("app-settings://")) {
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i = new Intent();
                    i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                      i.putExtra("app_package", activity.getPackageName());
                      i.putExtra("app_uid", activity.getApplicationInfo().uid);
                    } else {
                      i.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    }
                  } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uriApp = Uri.parse("package:" + activity.getPackageName());
                    i.setData(uriApp);
                  }
                }

                try {
                  if (activity.findViewById(R.id.wispop) != null) {
                    View child = activity.findViewById(R.id.wispop);
                    ViewGroup parent = (ViewGroup) child.getParent();
                    parent.removeView(child);
                    WisUtil.addLog(wis_cookie, "popup banner removed from parent");
                  }
                } catch (Exception ex) {
                  WisUtil.addLog(wis_cookie, "popup banner not found");
                }

                try {
                  if (activity.findViewById(R.id.wisweblayer) != null) {
                    View viewChild = activity.findViewById(R.id.wisweblayer);
                    ViewGroup parent = (ViewGroup) viewChild.getParent();
                    parent.removeView(viewChild);
                    WisUtil.addLog(wis_cookie, "webview banner removed from parent");
                  }

                } catch (Exception ex) {
                  WisUtil.addLog(wis_cookie, "webview banner not found");
                }

                activity.startActivity(i);
              }
              return false;
            }
          });

          webWiew.setWebViewClient(webViewClient);

          FrameLayout.LayoutParams webViewLayout = new FrameLayout.LayoutParams
                  (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

          if (_cMrgTop2.equals("1")) {
            int statusBarHeight = getStatusBarHeight(activity);
            webViewLayer.setPadding(0, statusBarHeight, 0, 0);
          } else {
            webViewLayer.setPadding(0, 0, 0, 0);
          }

          activity.addContentView(webViewLayer, webViewLayout);

          URL allowedUrl = new URL(_cuapp);
          if (isAllowedDomain(allowedUrl.getHost(), allowedDomains)) {
            webWiew.loadUrl(_cuapp);
          }

          String activityName = activity.getClass().getName();
          if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ViewGroup parent = (ViewGroup) webViewLayer.getParent();
                parent.removeView(webViewLayer);

              }
            });
          }

        }

      } else {
        try {
          if (activity.findViewById(R.id.wispop) != null) {
            View child = activity.findViewById(R.id.wispop);
            ViewGroup parent = (ViewGroup) child.getParent();
            parent.removeView(child);
            WisUtil.addLog(wis_cookie, "popup banner removed from parent");
          }
        } catch (Exception ex) {
          WisUtil.addLog(wis_cookie, "popup banner not found");
        }

        try {
          if (activity.findViewById(R.id.wisweblayer) != null) {
            View viewChild = activity.findViewById(R.id.wisweblayer);
            ViewGroup parent = (ViewGroup) viewChild.getParent();
            parent.removeView(viewChild);
            WisUtil.addLog(wis_cookie, "webview banner removed from parent");
          }
        } catch (Exception ex) {
          WisUtil.addLog(wis_cookie, "webview banner not found");
        }

      }
    } catch (Exception ex) {
      ex.getMessage();
      return;
    }

    try {
      try {
        if (activity.findViewById(R.id.wispop) != null) {
          View child = activity.findViewById(R.id.wispop);
          ViewGroup parent = (ViewGroup) child.getParent();
          parent.removeView(child);
          WisUtil.addLog(wis_cookie, "popup banner removed from parent");
        }
      } catch (Exception ex) {
        WisUtil.addLog(wis_cookie, "popup banner not found");
      }

      try {
        if (activity.findViewById(R.id.wisweblayer) != null) {
          View viewChild = activity.findViewById(R.id.wisweblayer);
          ViewGroup parent = (ViewGroup) viewChild.getParent();
          parent.removeView(viewChild);
          WisUtil.addLog(wis_cookie, "webview banner removed from parent");
        }
      } catch (Exception ex) {
        WisUtil.addLog(wis_cookie, "webview banner not found");
      }
    } catch (Exception ex) {
      ex.getMessage();
    }

  }

  private static void setCloseDimensions(Button closeButton, String buttonTopPos, String buttonBottomPos, String buttonRightPos, String buttonLeftPos, int btnWidth, int btnHeight, String width, String height) {
    try {

      RelativeLayout.LayoutParams deleteLayoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();

      int f = 0;
      int k = 0;
      int t = 0;
      int l = 0;

      if (!buttonTopPos.equals("0") && Mivetra.isNumeric(buttonTopPos)) {
        t = density(Integer.parseInt(buttonTopPos), activity);
        if (t < 0) {
          t = 0;
        }
      } else if (!buttonBottomPos.equals("0") && Mivetra.isNumeric(buttonBottomPos)) {
        l = density(Integer.parseInt(buttonBottomPos), activity);
        t = (Integer.parseInt(height) - l) - btnHeight;
      }

      if (!buttonRightPos.equals("0") && Mivetra.isNumeric(buttonRightPos)) {
        k = density(Integer.parseInt(buttonRightPos), activity);
        f = (Integer.parseInt(width) - k) - btnWidth;
      } else if (!buttonLeftPos.equals("0") && Mivetra.isNumeric(buttonLeftPos)) {
        l = density(Integer.parseInt(buttonLeftPos), activity);
        if (l < 0) {
          l = 0;
        }
        f = l;
      } else {
        k = Integer.parseInt(width);
        f = k - btnWidth;
      }
      if (!buttonTopPos.equals("0") || !buttonRightPos.equals("0") || !buttonLeftPos.equals("0") || !buttonBottomPos.equals("0")) {
        deleteLayoutParams.setMargins(f, t, 0, 0);
      } else if (buttonTopPos.equals("0") && buttonRightPos.equals("0") && buttonLeftPos.equals("0") && buttonBottomPos.equals("0")) {
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteLayoutParams.setMargins(0, 15, 15, 0);
      }
      closeButton.setLayoutParams(deleteLayoutParams);
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  public static void setCookie(String _siteId, String name, String cookieValue, Long expTime, SharedPreferences.Editor wis_editor) {
    try {
      wis_editor.putString(_siteId + name, cookieValue + " " + expTime);
      wis_editor.commit();
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private static void setFont(TextView txt, int font_id, Activity activity) {
    try {
      Typeface typeface = activity.getResources().getFont(font_id);
      txt.setTypeface(typeface);
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private static void setFont(Button btn, int font_id, Activity activity) {
    try {
      Typeface typeface = activity.getResources().getFont(font_id);
      btn.setTypeface(typeface);
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  public static void setListener(Mivetra.pageEnd listener) {
    Mivetra.pageEndListener = listener;
  }

  public static void setListener(Mivetra.pageDownUp listener) {
    Mivetra.pageDownUpListener = listener;
  }

  public static void setInboxMessage(final Context context, String message) {
    WisInbox.setMessage(context, message);
  }



    public static void setListener(pageHalfwayDown listener){
        pageHalfwayDownListener = listener;
    }
    public static void setListener(pageStart listener){
        pageStartListener = listener;
    }
    public static void setListener(scrollStart listener){
        scrollStartListener = listener;
    }
    public static void setListener(shake listener){
        shakeListener = listener;
    }

    public static void setWis_success(boolean wis_success) {
        Mivetra.wis_success = wis_success;
    }


    /**
     * Returns s up to the first occurrence of t. If t is absent, indexOf gives -1, substring
     * throws, and s comes back unchanged. For example, ("a?b", "?") gives "a" and ("ab", "?")
     * gives "ab".
     */
    public static String substring(String s , String t){
        try {
            s = s.substring(0, s.indexOf(t));
        }catch (Exception e){
            e.getMessage();
        }
        return s ;
    }



    /**
     * Joins the eight values with dots and stores the result under "wis_referral_adjust" in the
     * "wis_defaults" preferences. A null value becomes the text "null", and with a null context
     * nothing is stored or logged.
     */
    public static void trackAppInstallWithAdjust(Context context, String click_lookback, String click_time,
                                                 String campaign, String adgroup, String creative, String source, String tracker, String networkname) {

        try {

            String adjustString = click_lookback + "." + click_time + "." + campaign + "." + adgroup + "." + creative + "." + source + "." + tracker + "." + networkname;

            if(context != null) {

                WisUtil.addLog(context, "trackAppInstallWithAdjust called.");

                SharedPreferences.Editor editor = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE).edit();
                // commit writes synchronously, so the value is saved before the method returns.
                editor.putString("wis_referral_adjust", adjustString).commit();
            }

        }catch (Exception e) {
            e.getMessage();

            if(context != null) {
                WisUtil.addLog(context, "trackAppInstallWithAdjust failed. error : " +  e.getMessage());
            }
        }
    }


    /**
     * Returns the value under match2 when it is present and neither empty nor a single space.
     * Otherwise it returns result, and a missing key also yields result.
     */
    public static String tryCatch(String match1, String match2, String result, JSONObject json) {
        try {
            if (
                    json.getString(match2) != null && !json.getString(match2).equals("") && !json.getString(match2).equals(" ")
            ) {
                result = json.getString(match2);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns the nested object under match. It returns null, not an empty object, when the key is
     * missing or its value is not an object.
     */
    public static JSONObject tryCatchJson(JSONObject json, String match) {
        JSONObject result = new JSONObject();
        try {
            if (
                    json.getJSONObject(match) != null
            ){
                result = json.getJSONObject(match);
            }

        } catch (JSONException e) {
            result = null;
        }
        return result;
    }


    /**
     * Applies one rule from json, where "shEvn" selects when checkEvent runs. Any exception,
     * including one from a null activity or json, is swallowed.
     */
    public static void ui_sb(Activity activity, JSONObject json) {

        try {

            //logを出力(デバッグ用)
            WisUtil.addLog(wis_cookie, "ui_sb called with : " + json.toString());

            // ContentGroup変数の計算(コンテントグループ再帰呼び出し)
            listOfContent = listOfSubview((ViewGroup) activity.getWindow().getDecorView(), "", listOfContent);

            // パラメータの格納
            String evn = tryCatch("PAGEVIEW", "shEvn", "PAGEVIEW", json);
            String lineNumber = tryCatch("", "evn", "", json);
            // A missing, empty or single-space shCnt becomes "99999". zbid falls back to "0" and
            // the timing falls back to PAGEVIEW.
            String shCnt = tryCatch("0", "shCnt", "99999", json);
            String uvp = tryCatch(" ", "uvp", "", json);
            String zbid = tryCatch("0", "zbid", "0", json);
            tryCatch("", "bsc", "", json);


            // Copies captured by the listener classes below, which run after this call has
            // returned.
            final String finalShCnt = shCnt;
            final String finalUvp = uvp;
            final String finalZbid = zbid;

            // 実行タイミングの設定
            if (evn.equals("PAGEVIEW")) {

                checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, null);

            } else if (evn.equals("PAGEEND")) {

                eventCalled(activity);

                // Each setListener replaces the earlier listener of that type, so only the latest
                // ui_sb call per timing stays active.
                setListener(new Mivetra.pageEnd() {
                    @Override
                    public void onPageendEvent() {
                        String userImg = tryCatch("", "img", "", json);
                        // Protocol-relative image URLs such as "//host/x.png" get an https scheme
                        // so the request has an absolute URL.
                        if (userImg.startsWith("//")) {
                            userImg = "https:" + userImg;
                        }

                        ImageRequest request = new ImageRequest(userImg,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap bitmap) {
                                        // A loaded image is passed to checkEvent. The error
                                        // listener is empty, so a failed load leads to no
                                        // checkEvent call from this request.
                                        Mivetra.checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, bitmap);
                                    }
                                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });

                        // With no "img" value, checkEvent runs straight away without a bitmap.
                        if (userImg.equals("")) {
                            checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, null);
                        }

                        // queue must be non-null by the time the listener fires.
                        queue.add(request);
                    }
                });

            } else if (evn.equals("SCROLLSTART")) {

                eventCalled(activity);

                setListener(new Mivetra.scrollStart() {
                    @Override
                    public void onScrollStartEvent() {

                        String userImg = tryCatch("", "img", "", json);
                        if (userImg.startsWith("//")) {
                            userImg = "https:" + userImg;
                        }

                        ImageRequest request = new ImageRequest(userImg,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap bitmap) {
                                        checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, bitmap);
                                    }
                                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });

                        if (userImg.equals("")) {
                            checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, null);
                        }

                        queue.add(request);

                    }
                });
            } else if (evn.equals("PAGEDOWNUP")) {

                eventCalled(activity);

                setListener(new Mivetra.pageDownUp() {
                    @Override
                    public void onPageDownUpEvent() {
                        String userImg = tryCatch("", "img", "", json);
                        if (userImg.startsWith("//")) {
                            userImg = "https:" + userImg;
                        }

                        ImageRequest request = new ImageRequest(userImg,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap bitmap) {
                                        checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, bitmap);
                                    }
                                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });

                        if (userImg.equals("")) {
                            checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, null);
                        }

                        queue.add(request);

                    }
                });
            } else if (evn.equals("SHAKE")) {

                // Set before eventCalled so the name is already in place during that call.
                eventname = "SHAKE";
                eventCalled(activity);

                setListener(new Mivetra.shake() {
                    @Override
                    public void onShakeEvent() {
                        String userImg = tryCatch("", "img", "", json);
                        if (userImg.startsWith("//")) {
                            userImg = "https:" + userImg;
                        }

                        ImageRequest request = new ImageRequest(userImg,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap bitmap) {
                                        checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, bitmap);
                                    }
                                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });

                        if (userImg.equals("")) {
                            checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, null);
                        }

                        queue.add(request);
                    }
                });

            } else if (evn.equals("PAGEHALF")) {

                eventCalled(activity);

                setListener(new Mivetra.pageHalfwayDown() {
                    @Override
                    public void onPageHalfwayDown() {
                        String userImg = tryCatch("", "img", "", json);
                        if (userImg.startsWith("//")) {
                            userImg = "https:" + userImg;
                        }

                        ImageRequest request = new ImageRequest(userImg,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap bitmap) {
                                        checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, bitmap);
                                    }
                                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });

                        if (userImg.equals("")) {
                            checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, null);
                        }
                        queue.add(request);
                    }
                });

            } else if (evn.equals("PAGESTART")) {

                eventCalled(activity);

                setListener(new Mivetra.pageStart() {
                    @Override
                    public void onPageStart() {

                        String userImg = tryCatch("", "img", "", json);
                        if (userImg.startsWith("//")) {
                            userImg = "https:" + userImg;
                        }

                        ImageRequest request = new ImageRequest(userImg,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap bitmap) {
                                        checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, bitmap);
                                    }
                                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                });

                        if (userImg.equals("")) {
                            checkEvent(finalUvp, finalZbid, finalShCnt, activity, json, wis_cookie, null);
                        }

                        queue.add(request);
                    }
                });

            } else if (evn.equals("CUSTOMEVENT")) {

                if (lineNumber.startsWith("wiso.custom")) {

                    String[] parts = lineNumber.split(Pattern.quote("."));

                    Set<String> uniqueNumbers = new LinkedHashSet<>();

                    // The last dot-separated segment of "evn" names the event list. For example,
                    // "wiso.custom.checkout" is kept under "wiso.custom.events_checkout".
                    if (wis_cookie.getStringSet("wiso.custom.events_" + parts[parts.length - 1], uniqueNumbers) != null) {
                        // 取得したセットは直接変更せずコピーして使う
                        uniqueNumbers = new LinkedHashSet<>(wis_cookie.getStringSet("wiso.custom.events_" + parts[parts.length - 1], uniqueNumbers));
                    }

                    // The new entry's index is the list size before adding. With two stored
                    // entries and zbid "15", the key is "ui_sb_2_15", and the full json payload is
                    // stored under that key.
                    int i = uniqueNumbers.size();

                    uniqueNumbers.add("ui_sb_" + i + "_" + finalZbid);

                    editor.putString("ui_sb_" + i + "_" + finalZbid, json.toString());

                    // The payload and the updated name set both go through the shared static
                    // editor, so editor must be set before a CUSTOMEVENT arrives. Otherwise the
                    // outer catch drops the call without a trace.
                    editor.putStringSet("wiso.custom.events_" + parts[parts.length - 1], uniqueNumbers);

                    editor.commit();

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Appends one line item to adetail. It returns true even when the item is skipped, and false
     * only when an exception is thrown, for example for a null qnt or prc.
     */
    public boolean addItem(String pi, String qnt, String prc, String cat, String ttl) {

        try {

            WisUtil.addLog(wis_cookie, "add item called");

            //数字と小数点以外の文字を削除する
            qnt = qnt.replaceAll("[^0-9\\\\" + _adetaildecimalchar + "]", "");
            prc = prc.replaceAll("[^0-9\\\\" + _adetaildecimalchar + "]", "");
            //小数点の置換文字をチェックし、小数点を". "に置換
            if (!_adetaildecimalchar.equals(".")) {
                // replaceAll reads the decimal character as a regular expression, not as a
                // literal.
                qnt = qnt.replaceAll(_adetaildecimalchar, ".");
                prc = prc.replaceAll(_adetaildecimalchar, ".");
            }

            // Anything left that is not a valid number, such as "1.2.3", is treated as 0.
            if (prc.equals("") || !isNumericFloat(prc)) {
                prc = "0";
            }

            if (qnt.equals("") || !isNumericFloat(qnt)) {
                qnt = "0";
            }

            String item = "{\"id\":\"" + pi + "\",\"prc\":\"" + prc + "\",\"qnt\":\"" + qnt + "\",\"cat\":\"" + cat + "\",\"ttl\":\"" + ttl + "\"}";
            // Items with no id or a quantity of exactly "0" are dropped. "0.0" is not equal to
            // "0", so it is kept.
            if(!pi.equals("") && !qnt.equals("") && !qnt.equals("0")){
                WisUtil.addLog(wis_cookie, "add item . item string : " + item);

                adetail.add(item);
            }
            return true;
        } catch (Exception e) {
            e.getMessage();
            WisUtil.addLog(wis_cookie, "add item failed. error : " +  e.getMessage());
            return false;
        }
    }

    /**
     * Builds the fixed case_action template, overwrites di, pt, v, id, to and lv with the
     * arguments, and passes the result to add_act. A failed put sets the result to false, but
     * later puts and add_act still run. An exception from add_act is swallowed and leaves the
     * result unchanged.
     */
    public boolean add_action(String di, String pt, String v, String id, String to ,String lv) {
        boolean ret = true;
        JSONObject obj = new JSONObject();
        try {
            //固定値セット
            String fix = "{\"lzbid\":\"1\",\"n\":\"case_action\",\"e\":\"PAGEVIEW\",\"ce\":null,\"lto\":\"43200\",\"st\":\"LS\",\"uvpi\":\"p\",\"ev\":null,\"ev3\":null}";
            try {
                obj = new JSONObject(fix);
            } catch (JSONException e) {
                ret = false;
            }

            //引数からよばれた変数をセット
            try {
                obj.put("di", di);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("pt", pt);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("v", v);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("id", id);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("to", to);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("lv", lv);
            } catch (JSONException e) {
                ret = false;
            }

            add_act(obj);

        } catch (Exception e) {
            e.getMessage();
        }

        return ret;
    }

    /**
     * Built the same way as add_action, but the object goes to add_lbl.
     */
    public boolean add_label(String di, String pt, String v, String id, String to ,String lv) {
        boolean ret = true;
        JSONObject obj = new JSONObject();
        try {
            //固定値セット
            String fix = "{\"lzbid\":\"1\",\"n\":\"case_action\",\"e\":\"PAGEVIEW\",\"ce\":null,\"lto\":\"43200\",\"st\":\"LS\",\"uvpi\":\"p\",\"ev\":null,\"ev3\":null}";
            try {
                obj = new JSONObject(fix);
            } catch (JSONException e) {
                ret = false;
            }

            //引数からよばれた変数をセット
            try {
                obj.put("di", di);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("pt", pt);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("v", v);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("id", id);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("to", to);
            } catch (JSONException e) {
                ret = false;
            }
            try {
                obj.put("lv", lv);
            } catch (JSONException e) {
                ret = false;
            }

            add_lbl(obj);

        } catch (Exception e) {
            e.getMessage();
        }

        return ret;
    }

    /**
     * Any status other than SUCCESS counts as unavailable, including ones the user could resolve.
     * An exception from the check also counts as unavailable.
     */
    public boolean checkPlayServices(Context context) {
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
            if (resultCode != ConnectionResult.SUCCESS) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }



    /**
     * Replays every stored action, label and image entry saved under the given event name, then
     * removes that event. Any failure is logged and ends processing of the remaining keys.
     */
    public void createEvent(String finalEventName) {
        try {
            WisUtil.addLog(wis_cookie, "create event called. event name : " + finalEventName);
            // A missing key yields the empty default set, so the loop below does nothing.
            if (wis_cookie.getStringSet("wiso.custom.events_" + finalEventName, new LinkedHashSet<>()) != null) {
                Set<String> savedpair = wis_cookie.getStringSet("wiso.custom.events_" + finalEventName, new LinkedHashSet<>());

                // Copying into a TreeSet walks the keys in ascending string order, so every
                // "add_act_" key runs before "add_lbl_" keys, and those before "ui_sb_" keys,
                // whatever order they were saved in.
                Set<String> TreeSet = new TreeSet<>();
                TreeSet.addAll(savedpair);

                final JSONObject finalobject = new JSONObject();

                for (String local_key : TreeSet) {
                    final JSONObject finalObject;
                    try {
                        // Each set member names another preference holding a JSON string. A
                        // missing or unparsable entry is skipped, and the remaining keys still
                        // run.
                        finalObject = new JSONObject(wis_cookie.getString(local_key, null));
                    } catch (Exception e) {
                        continue;
                    }

                    //image
                    if (local_key.startsWith("ui_sb_")) {

                        String shCnt = tryCatch("99999", "shCnt", "99999", finalObject);

                        String uvp = tryCatch("", "uvp", "", finalObject);

                        String zbid = tryCatch("0", "zbid", "0", finalObject);

                        String img = tryCatch("", "img", "", finalObject);

                        if (img.startsWith("//")) {
                            img = "https:" + img;
                        }


                        final String finalZbid = zbid;
                        final String finalUvp = uvp;
                        final String finalShCnt = shCnt;

                        ImageRequest imageRequest = new ImageRequest(
                                img,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap response) {
                                        // checkEvent is called on success and on failure, with a
                                        // null bitmap on failure, so it must accept a missing
                                        // image.
                                        checkEvent(finalUvp, finalZbid, finalShCnt, activity, finalObject, wis_cookie, response);
                                    }
                                },
                                0,
                                0,
                                ImageView.ScaleType.CENTER_CROP,
                                Bitmap.Config.RGB_565,
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        checkEvent(finalUvp, finalZbid, finalShCnt, activity, finalObject, wis_cookie, null);
                                    }
                                }
                        );
                        queue.add(imageRequest);

                        // The stored event is removed as soon as the image request is queued,
                        // before any response arrives, so each event fires once. The loop goes on
                        // over the copied keys, and the per-key JSON entries stay in place.
                        wis_cookie.edit().remove("wiso.custom.events_" + finalEventName).commit();
                    }

                    //action
                    if (local_key.startsWith("add_act_")) {

                        String aid = tryCatch("", "id", "", finalObject);

                        String lzbid = tryCatch("", "lzbid", "", finalObject);

                        String ce = tryCatch("PAGEVIEW", "e", "PAGEVIEW", finalObject);

                        String m_ce = tryCatch("", "ce", "", finalObject);

                        String v = tryCatch("1", "v", "1", finalObject);

                        String lv = tryCatch("", "lv", "", finalObject);

                        String to = tryCatch("", "to", "0", finalObject);

                        String lto = tryCatch("", "lto", "", finalObject);

                        String pt = tryCatch("", "pt", "", finalObject);

                        String di = tryCatch("", "di", "", finalObject);

                        String trid = tryCatch("", "trid", "", finalObject);

                        String wiscmmtyp = tryCatch("", "wiscmmtyp", "", finalObject);

                        String wiscmmdelay = tryCatch("", "wiscmmdelay", "", finalObject);

                        String wiscmmid = tryCatch("", "wiscmmid", "", finalObject);

                        String actiontype = tryCatch("", "at", "", finalObject);

                        String bvw = tryCatch("", "bvw", "0", finalObject);

                        String spid = tryCatch("", "_spid", "0", finalObject);

                        String spidf = tryCatch("", "_spidf", "0", finalObject);

                        String spiid = tryCatch("", "_spiid", "0", finalObject);

                        String custom_name = tryCatch("", "n", "", finalObject);

                        final String finalCe = ce;
                        final String finalV = v;
                        final String finalLv = lv;
                        final String finalTo = to;
                        // lto counts minutes, since second is 60 and current_time is in seconds;
                        // lto "5" with current_time 1000 gives 1300. It must parse as an integer:
                        // the empty default throws NumberFormatException into the outer catch,
                        // which ends the whole event with nothing removed. The product is int
                        // arithmetic, so it overflows once lto passes about 35.7 million.
                        final long finalTime = Integer.valueOf(lto) * second + current_time;
                        final String finalAid = aid;
                        final String finaldi = di;

                        Map<String, String> wis_lzbid_map = _gcvp("wis_lzbid", wis_cookie);
                        Map<String, String> wis_c_map = _gcvp("wis_c_", wis_cookie);
                        Map<String, String> wis_i_map = _gcvp("wis_i_", wis_cookie);
                        String cookie_zbid = "";
                        // With lzbid "1" the wis_lzbid values are used, and a value without a
                        // colon gets ":1" ("42" becomes "42:1"). Otherwise the wis_c_ key suffix
                        // is paired with its value (key "wis_c_7", value "3" gives "7:3"). Entries
                        // are joined with commas.
                        if (lzbid.equals("1")) {
                            for (Map.Entry<String, String> entry : wis_lzbid_map.entrySet()) {
                                if (entry.getValue().contains(":")) {
                                    cookie_zbid = cookie_zbid + entry.getValue() + ",";
                                } else {
                                    cookie_zbid = cookie_zbid + entry.getValue() + ":1" + ",";
                                }
                            }
                        } else {
                            for (Map.Entry<String, String> entry : wis_c_map.entrySet()) {
                                String key = entry.getKey();
                                // replace removes every occurrence of "wis_c_", not only the
                                // leading one.
                                key = key.replace("wis_c_", "");
                                if (entry.getValue().contains(":")) {
                                    cookie_zbid = cookie_zbid + entry.getValue() + ",";
                                } else {
                                    cookie_zbid = cookie_zbid + key + ":" + entry.getValue() + ",";
                                }
                            }

                        }

                        // Drops the trailing comma: "7:3,42:1," becomes "7:3,42:1". An empty
                        // string is left as it is.
                        if (!cookie_zbid.equals("")) {
                            cookie_zbid = cookie_zbid.substring(0, cookie_zbid.length() - 1);
                        }

                        HashMap<String, String> param = new HashMap<>();

                        String vzbid = "";

                        // vzbid joins the wis_i_ values with commas, in the map's iteration order.
                        for (Map.Entry<String, String> entry : wis_i_map.entrySet()) {
                            vzbid = vzbid + entry.getValue() + ",";
                        }

                        if (!vzbid.equals("")) {
                            vzbid = vzbid.substring(0, vzbid.length() - 1);
                        }

                        param.put("vzbid", vzbid);
                        param.put("a", "a");
                        param.put("at", actiontype);
                        param.put("aid", aid);
                        param.put("di", di);
                        param.put("trid", trid);
                        // current_time is seconds since the epoch, set once when the class is
                        // initialized, so every request built here carries that same value.
                        param.put("r", current_time.toString());
                        param.put("zbid", cookie_zbid);
                        param.put("wiscmmdelay", wiscmmdelay);
                        param.put("aname", custom_name);

                        // bulkview is flagged unless bvw is zero: a numeric value is compared as a
                        // number, anything else is compared with the text "0".
                        if (isNumeric(bvw) && Integer.parseInt(bvw) != 0) {
                            param.put("wiscfrom", "bulkview");
                        } else if (!isNumeric(bvw) && !bvw.equals("0")) {
                            param.put("wiscfrom", "bulkview");
                        }

                        if (isNumeric(spid) && Integer.parseInt(spid) > 0) {
                            param.put("_spid", spid);
                            // parametermap starts null, so it must be set before any event with a
                            // positive _spid; otherwise the outer catch stops the event. The
                            // lookup key is the value of _spidf, not the word "_spidf".
                            if (parametermap.get(spidf) != null) {
                                param.put("_spiid", parametermap.get(spidf));
                            }
                        }

                        if (isNumeric(wiscmmtyp) && Integer.parseInt(wiscmmtyp) > 0) {
                            param.put("wiscmmtyp", wiscmmtyp);
                        }

                        if (isNumeric(wiscmmid) && Integer.parseInt(wiscmmid) > 0) {
                            param.put("wiscmmid", wiscmmid);
                            // wissubstype is read from the event preferences here, while the push
                            // methods read it from "wis_defaults".
                            if (wis_cookie.getString("wissubstype", null) != null) {
                                param.put("wissubstype", wis_cookie.getString("wissubstype", null));
                            }
                        }

                        String encodedData = "";
                        // Without an activity no request is encoded, and checkAction still runs
                        // with an empty string.
                        if (activity != null) {
                            encodedData = createRequest("track", param, activity);
                        }

                        checkAction(finalCe, finaldi, pt, finalV, finalAid, finalTo, finalLv, finalTime, encodedData, wis_cookie, activity, finalObject);

                        // Removal happens only after checkAction returns; if it throws, the event
                        // stays stored for a later call.
                        wis_cookie.edit().remove("wiso.custom.events_" + finalEventName).commit();
                    }

                    //label
                    if (local_key.startsWith("add_lbl_")) {

                        String aid = tryCatch("", "id", "", finalObject);

                        String lzbid = tryCatch("", "lzbid", "", finalObject);

                        String ce = tryCatch("PAGEVIEW", "e", "PAGEVIEW", finalObject);

                        String m_ce = tryCatch("", "ce", "", finalObject);

                        String v = tryCatch("1", "v", "1", finalObject);

                        String lv = tryCatch("", "lv", "", finalObject);

                        String to = tryCatch("", "to", "0", finalObject);

                        String lto = tryCatch("", "lto", "", finalObject);

                        String pt = tryCatch("", "pt", "", finalObject);

                        String di = tryCatch("", "di", "", finalObject);

                        String wiscmmtyp = tryCatch("", "wiscmmtyp", "", finalObject);

                        String wiscmmdelay = tryCatch("", "wiscmmdelay", "", finalObject);

                        String wiscmmid = tryCatch("", "wiscmmid", "", finalObject);

                        String trid = tryCatch("", "trid", "", finalObject);

                        String actiontype = tryCatch("", "at", "", finalObject);

                        String bvw = tryCatch("", "bvw", "0", finalObject);

                        String spid = tryCatch("", "_spid", "0", finalObject);

                        String spidf = tryCatch("", "_spidf", "0", finalObject);

                        String custom_name = tryCatch("", "n", "", finalObject);

                        final String finalCE = ce;
                        final String finalV = v;
                        final String finalLv = lv;
                        final String finalTo = to;
                        final long finalTime = Integer.valueOf(lto) * second + current_time;
                        final String finalAid = aid;
                        final String finaldi = di;

                        Map<String, String> wis_lzbid_map = _gcvp("wis_lzbid", wis_cookie);
                        Map<String, String> wis_c_map = _gcvp("wis_c_", wis_cookie);
                        Map<String, String> wis_i_map = _gcvp("wis_i_", wis_cookie);
                        String cookie_zbid = "";
                        if (lzbid.equals("1")) {
                            for (Map.Entry<String, String> entry : wis_lzbid_map.entrySet()) {
                                if (entry.getValue().contains(":")) {
                                    cookie_zbid = cookie_zbid + entry.getValue() + ",";
                                } else {
                                    cookie_zbid = cookie_zbid + entry.getValue() + ":1" + ",";
                                }
                            }
                        } else {
                            for (Map.Entry<String, String> entry : wis_c_map.entrySet()) {
                                String key = entry.getKey();
                                key = key.replace("wis_c_", "");
                                if (entry.getValue().contains(":")) {
                                    cookie_zbid = cookie_zbid + entry.getValue() + ",";
                                } else {
                                    cookie_zbid = cookie_zbid + key + ":" + entry.getValue() + ",";
                                }
                            }

                        }
                        if (!cookie_zbid.equals("")) {
                            cookie_zbid = cookie_zbid.substring(0, cookie_zbid.length() - 1);
                        }

                        String vzbid = "";

                        for (Map.Entry<String, String> entry : wis_i_map.entrySet()) {
                            vzbid = vzbid + entry.getValue() + ",";
                        }

                        if (!vzbid.equals("")) {
                            vzbid = vzbid.substring(0, vzbid.length() - 1);
                        }

                        HashMap<String, String> param = new HashMap<>();
                        param.put("vzbid", vzbid);
                        param.put("a", "a");
                        param.put("at", actiontype);
                        param.put("aid", aid);
                        param.put("di", di);
                        param.put("trid", trid);
                        param.put("r", current_time.toString());
                        param.put("zbid", cookie_zbid);
                        param.put("wiscmmdelay", wiscmmdelay);
                        param.put("aname", custom_name);


                        // Same bulkview rule as for actions, written as one condition.
                        if ((isNumeric(bvw) && Integer.parseInt(bvw) != 0) || (!isNumeric(bvw) && !bvw.equals("0"))) {
                            param.put("wiscfrom", "bulkview");
                        }

                        if (isNumeric(spid) && Integer.parseInt(spid) > 0) {
                            param.put("_spid", spid);
                            if (parametermap.get(spidf) != null) {
                                param.put("_spiid", parametermap.get(spidf));
                            }
                        }

                        if (isNumeric(wiscmmtyp) && Integer.parseInt(wiscmmtyp) > 0) {
                            param.put("wiscmmtyp", wiscmmtyp);
                        }

                        if (isNumeric(wiscmmid) && Integer.parseInt(wiscmmid) > 0) {
                            param.put("wiscmmid", wiscmmid);
                            if (wis_cookie.getString("wissubstype", null) != null) {
                                param.put("wissubstype", wis_cookie.getString("wissubstype", null));
                            }

                        }

                        String encodedData = "";
                        if (activity != null) {
                            encodedData = createRequest("track", param, activity);
                        }

                        // Unlike checkAction, checkLabel takes to and lv in swapped positions and
                        // receives no activity or JSON object.
                        checkLabel(finalCE, finaldi, pt, finalV, finalAid, finalLv, finalTo, finalTime, wis_cookie, encodedData);
                        wis_cookie.edit().remove("wiso.custom.events_" + finalEventName).commit();
                    }

                }
            }
        } catch (Exception e) {
            e.getMessage();
            WisUtil.addLog(wis_cookie, "create event failed. error: " + e.getMessage());
        }
    }


    /**
     * Stores the opt-out flags before any network call, so they persist even when nothing is sent.
     * The request goes out only when a nonzero wissubstype is stored. Errors are swallowed.
     */
    public void disable_push(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences wis_default = context.getSharedPreferences("wis_defaults", 0);
            SharedPreferences.Editor editor = wis_default.edit();
            editor.putString("_enable_push", "0");
            editor.putString("_disable_push", "1");
            // wisunregpush "1" marks push as disabled; enable_push writes "2".
            editor.putString("wisunregpush", "1");
            editor.commit();

            Map<String, String> param = new HashMap<String, String>();
            param.put("wisunregpush", "1");

            String encodedData = "";
            encodedData = createRequest("push", param, context);

            if (!wis_default.getString("wissubstype", "0").equals("0")) {
                sendRequest(encodedData);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Mirror of disable_push with the flags inverted. It sends only when a nonzero wissubstype is
     * stored.
     */
    public void enable_push(Context context) {
        if (context == null) {
            return;
        }
        try {

            SharedPreferences wis_default = context.getSharedPreferences("wis_defaults", 0);
            SharedPreferences.Editor editor = wis_default.edit();
            editor.putString("_enable_push", "1");
            editor.putString("_disable_push", "0");
            editor.putString("wisunregpush", "2");
            editor.commit();

            Map<String, String> param = new HashMap<String, String>();
            param.put("wisunregpush", "2");

            String encodedData = "";
            encodedData = createRequest("push", param, context);

            if (!wis_default.getString("wissubstype", "0").equals("0")) {
                sendRequest(encodedData);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }




    public Mivetra execute(final Context context, Map m) {
        try {
            // The previous call's adetail entries move to adetail2, and adetail starts empty for
            // this call.
            adetail2.clear();
            adetail2.addAll(adetail);
            adetail.clear();

            // Per-call flags are reset before the null check, so even a call with a null context
            // leaves them cleared.
            _groupname = "";
            eventflg = false;
            Mivetra.wis_success = false;
            closecounter = 0;
           

            if(context == null) {
                return this;
            }

            // Mode 0 is Context.MODE_PRIVATE. Every value in this class is kept in these two
            // preference files.
            Mivetra.wis_cookie = context.getSharedPreferences("wis_defaults", 0);
            Mivetra.wis_messages = context.getSharedPreferences("wis_messages", 0);

            WisUtil.addLog(wis_cookie, "execute called");

            Map parameter = m;
            if (m == null){
                parameter = new HashMap();
            }

            current_time = new Date().getTime() / 1000;

            if (context instanceof Activity) {

                activity = (Activity) context;

                // Banners left from an earlier call are detached before a new page view. A failed
                // lookup or removal is only logged.
                try {
                    // インライン
                    if (activity.findViewById(R.id.wiswebview) != null) {
                        //webview が存在している場合
                        WebView wv = activity.findViewById(R.id.wiswebview);
                        ViewGroup parent = (ViewGroup) wv.getParent();
                        parent.removeView(wv);
                        WisUtil.addLog(wis_cookie, "inline banner removed from parent");
                    }
                } catch (Exception e){
                    WisUtil.addLog(wis_cookie, "inline banner not found");
                }

                try {
                    // ポップアップ
                    if (activity.findViewById(R.id.wispop) != null) {
                        View imageView = activity.findViewById(R.id.wispop);
                        ViewGroup parent = (ViewGroup) imageView.getParent();
                        parent.removeView(imageView);
                        WisUtil.addLog(wis_cookie, "popup banner removed from parent");
                    }
                } catch (Exception e){
                    WisUtil.addLog(wis_cookie, "popup banner not found");
                }


                try {
                    // 全画面
                    if (activity.findViewById(R.id.wisweblayer) != null) {
                        View imageView = activity.findViewById(R.id.wisweblayer);
                        ViewGroup parent = (ViewGroup) imageView.getParent();
                        parent.removeView(imageView);
                        WisUtil.addLog(wis_cookie, "webview banner removed from parent");
                    }
                } catch (Exception e){
                    WisUtil.addLog(wis_cookie, "webview banner not found");
                }

                // A single queue is created once and reused by all later calls.
                if (queue == null) {
                    queue = Volley.newRequestQueue(context);
                }

                parametermap = parameter;

                WisUtil.addLog(wis_cookie, "execute called with map : " + WisUtil.mapToString(parametermap));

                clearCustomActions();

                if (isEnabledAppInbox(activity)){
                    WisUtil.addLog(wis_cookie, "appinbox enable. checking messages..");
                    // 有効になっている場合はappinboxのメッセージを確認する
                    WisInbox.checkMessages(activity);
                }

                editor = wis_cookie.edit();

                // A non-numeric s keeps only the text after its first '-': "ab-123" becomes "123".
                if(!isNumeric(s) && s.indexOf("-") >= 0 ) {
                    int pos = s.indexOf("-");
                    s = s.substring(pos+1);
                }
                
                editor.putString("_s", s);
                editor.putString("_cburl", _cburl);
                editor.commit();

                if (activity!=null){
                    String name = activity.getClass().getName();
                }

                // _cburl にスラッシュがついていなければつける
                if(!_cburl.endsWith("/")) {
                    _cburl = _cburl + "/";
                }

                // 設定されている場合は上書きする
                if(parameter.get("_enable_orientation") != null){
                    allowedOrientation = (String)parameter.get("_enable_orientation");
                }

                if(parameter.get("s_top") != null){
                    s_top = (String)parameter.get("s_top");
                }

                if(parameter.get("s_btm") != null){
                    s_btm = (String)parameter.get("s_btm");
                }

                if(parameter.get("s_end") != null){
                    s_end = (String)parameter.get("s_end");
                }

                if(parameter.get("shkthr") != null){
                    shkthr = (String)parameter.get("shkthr");
                }


                // get uid from parameter
                if(parameter.get("_anid") != null && !parameter.get("_anid").equals("")) {
                    editor.putString("uid", parameter.get("_anid").toString());
                    editor.commit();
                }

                // get _secureonly from parameter
                if(parameter.get("_secureonly") != null) {
                    editor.putString("_secureonly", parameter.get("_secureonly").toString());
                    editor.commit();
                    secureflag = (String)parameter.get("_secureonly");

                }

                // get values
                if(parameter.get("_runc") != null)_runc = (String)parameter.get("_runc");
                if(parameter.get("_runv") != null)_runv = (String)parameter.get("_runv");
                if(parameter.get("_runa") != null)_runa = (String)parameter.get("_runa");
                if(parameter.get("_runi") != null)_runi = (String)parameter.get("_runi");

                if(parameter.get("_adetaildecimalchar") != null)_adetaildecimalchar = (String)parameter.get("_adetaildecimalchar");

                // _enable_push and _status_bar
                if(parameter.get("_enable_push") != null && parameter.get("_enable_push").toString().equals("1")){
                    editor.putString("_enable_push", "1");
                } else if(wis_cookie.getString("_enable_push", null) != null){
                    editor.putString("_enable_push", wis_cookie.getString("_enable_push", null));
                } else {
                    editor.putString("_enable_push", "0");
                }
                editor.commit();

                // The reverse of _enable_push: only "0" switches the status bar off. Otherwise the
                // stored value is kept, defaulting to "1".
                if(parameter.get("_status_bar") != null && parameter.get("_status_bar").toString().equals("0")){
                    editor.putString("_status_bar", "0");
                } else if(wis_cookie.getString("_status_bar", null) != null){
                    editor.putString("_status_bar", wis_cookie.getString("_status_bar", null));
                } else {
                    editor.putString("_status_bar", "1");
                }
                editor.commit();

                // Any value given for _enable_hash replaces the stored one.
                if(parameter.get("_enable_hash") != null) {
                    editor.putString("_enable_hash", parameter.get("_enable_hash").toString());
                } else if(wis_cookie.getString("_enable_hash", null) != null){
                    editor.putString("_enable_hash", wis_cookie.getString("_enable_hash", null));
                } else {
                    editor.putString("_enable_hash", "0");
                }
                editor.commit();

                // These keys have no stored fallback. They are rewritten with the default on every
                // call where they are not given.
                if(parameter.get("_default_cdn_domain") != null) {
                    editor.putString("_default_cdn_domain", parameter.get("_default_cdn_domain").toString());
                } else {
                    editor.putString("_default_cdn_domain", "//dbfukofby5ycr.cloudfront.net");
                }
                editor.commit();

                if(parameter.get("_utm_source") != null) {
                    editor.putString("_utm_source", parameter.get("_utm_source").toString());
                } else {
                    editor.putString("_utm_source", "utm_source");
                }
                editor.commit();

                if(parameter.get("_utm_medium") != null) {
                    editor.putString("_utm_medium", parameter.get("_utm_medium").toString());
                } else {
                    editor.putString("_utm_medium", "utm_medium");
                }
                editor.commit();

                if(parameter.get("_utm_content") != null) {
                    editor.putString("_utm_content", parameter.get("_utm_content").toString());
                } else {
                    editor.putString("_utm_content", "utm_content");
                }
                editor.commit();

                if(parameter.get("_utm_term") != null) {
                    editor.putString("_utm_term", parameter.get("_utm_term").toString());
                } else {
                    editor.putString("_utm_term", "utm_term");
                }
                editor.commit();

                if(parameter.get("_utm_campaign") != null) {
                    editor.putString("_utm_campaign", parameter.get("_utm_campaign").toString());
                } else {
                    editor.putString("_utm_campaign", "utm_campaign");
                }
                editor.commit();


                // check push enabled
                if (isPushEnabled(context) && isWisPushEnabled(context) && wis_cookie.getString("wissubstype","0").equals("0")) {
                    // push enabled! but substype not set
                    // set substype to wis push
                    editor.putString("wissubstype", "4");

                    // hms push にする
                    if (MobileServicesCheck.getAvailability(activity)==0) {
                        editor.putString("wissubstype", "13");
                    }
                    editor.commit();
                }



                // Both separators default to "|".
                String ls = "|";
                if(parameter.get("ls") != null) {
                    ls = parameter.get("ls").toString();
                }

                String ps = "|";
                if(parameter.get("ps") != null) {
                    ps = parameter.get("ps").toString();
                }

                String p = "";
                if(parameter.get("p") != null && parameter.get("p") != "") {
                    p = parameter.get("p").toString();
                }

                String a = "a";
                if(parameter.get("a") != null) {
                    a = parameter.get("a").toString();
                }

                // _vto is in minutes and _req_to in milliseconds. A missing or non-numeric value
                // falls back to 30 minutes and 6000 ms.
                if(parameter.get("_vto") != null && isNumeric(parameter.get("_vto").toString())) {
                    _vto = parameter.get("_vto").toString();
                } else {
                    _vto = "30"; // 30分
                }

                if(parameter.get("_req_to") != null && isNumeric(parameter.get("_req_to").toString())) {
                    _req_to = parameter.get("_req_to").toString();
                } else {
                    _req_to = "6000";
                }

                if(parameter.get("_runar") != null){
                    _runar = parameter.get("_runar").toString();
                }


                // This writes into the caller's own map whenever one was passed. An unmodifiable
                // map throws here, and the outer catch then skips every later step.
                parameter.put("s", s);
                parameter.put("sscookie", sscookie);

                request_timeout = Integer.parseInt(_req_to);

                if(parameter.get("_cstto") != null){
                    _cstto = (String)parameter.get("_cstto");
                }

                if(parameter.get("_csttoi") != null){
                    _csttoi = (String)parameter.get("_csttoi");
                }


                // A missing or non-numeric vt stays 0, so the first call on a device always counts
                // as a new visit.
                Long vt = (long)0;
                if(wis_cookie.getString("vt", null) != null && isNumeric(wis_cookie.getString("vt", null))) {
                    vt = Long.parseLong(wis_cookie.getString("vt", null)); // 前回訪問時間を読取る
                }

                // This snapshot is taken before the visit edits, so the loop below sees the keys
                // as they were stored when execute began.
                Map<String, ?> all_cookieless = wis_cookie.getAll();
                
                // 前回訪問から _vto 分以上経過していれば新しい訪問とする
                Long viewTimeoutLong =  (long) 1800;  // 30分

                if (isNumeric(_vto)){
                    viewTimeoutLong = Long.parseLong(_vto) * second;
                }
                
                // A new visit starts when the last visit time plus the timeout is earlier than
                // now, all in epoch seconds. With the default _vto of "30": 30 * 60 = 1800, so a
                // stored vt of 1000 and a now of 2900 start a new visit (2800 < 2900).
                if (vt + viewTimeoutLong < current_time){
                    Long vc = (long) 0;
                    try {
                        if (wis_cookie.getString("vc", null) != null) {
                            vc = Long.parseLong(wis_cookie.getString("vc", null));
                        }
                    } catch (Exception e){
                        e.getMessage();
                    }

                    vc = vc + 1;
                    // pvc is reset to 0 and committed, so the uids branch below reads 0 and adds
                    // one. The first page view of every new visit therefore counts as 1, which the
                    // push check relies on.
                    editor.putString("pvc", String.valueOf((long) 0));
                    editor.putString("vc", String.valueOf(vc));
                    editor.putString("vt", String.valueOf(current_time));
                    editor.putString("wis_vstp",  String.valueOf(vt));

                    // visitcount_ から始まる cookie を削除する
                    for (Map.Entry<String,?> entry:all_cookieless.entrySet()){
                        if (entry.getKey().toString().startsWith("visitcount_")){
                            editor.remove(entry.getKey().toString());
                            editor.commit();
                        }
                    }

                    editor.putString("visitflag", "true");

                    editor.commit();

                    vt = current_time;

                }else{
                    editor.putString("wis_vstp", String.valueOf(vt));
                    editor.commit();
                }

                Long vc = (long)0;
                Long pvc = (long)0;
                // First run on this device: a random uid is created, all three times are now, and
                // pvc and vc start at 1, so ftu is set below.
                if( wis_cookie.getString("uids", null) == null) {
                    String uids = "";
                    String uid = UUID.randomUUID().toString();
                    uids = uids + uid + ls + current_time + ls + current_time + ls + current_time;

                    editor.putString("uid", String.valueOf(uid));
                    editor.putString("uids", String.valueOf(uids));
                    editor.putString("vt", String.valueOf(current_time));
                    editor.putString("fvt", String.valueOf(current_time));
                    editor.putString("pvc", String.valueOf(pvc = (long)1));
                    editor.putString("wis_vstp", String.valueOf(current_time));
                    editor.putString("vc", String.valueOf(vc = (long)1));
                    editor.putString("visitflag", "true");

                    editor.commit();

                } else if (wis_cookie.getString("uids", null) != null) {
                    // uids exists
                    String uid = wis_cookie.getString("uid", null);

                    // After a new visit was committed above, the stored vt read here is already
                    // the current time.
                    Long vt2 = vt;
                    Long fvt = current_time;

                    if (wis_cookie.getString("vt", null) == null) {
                        vt2 = current_time;
                    } else {
                        try {
                            vt2 = Long.parseLong(wis_cookie.getString("vt", null));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    if (wis_cookie.getString("fvt", null) == null) {
                        fvt = current_time;
                    } else {
                        // An unparsable fvt becomes 0. An unparsable vt leaves vt2 at the value
                        // read earlier.
                        try {
                            fvt = Long.parseLong(wis_cookie.getString("fvt", null));
                        } catch (Exception e) {
                            e.getMessage();
                            fvt = (long) 0;
                        }
                    }

                    if (wis_cookie.getString("pvc", null) != null) {
                        try {
                            pvc = Long.parseLong(wis_cookie.getString("pvc", null));
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    if (wis_cookie.getString("vc", null) != null) {
                        try {

                            vc = Long.parseLong(wis_cookie.getString("vc", null));

                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    pvc = pvc + 1;

                    // uids is built as uid, first visit time, visit start time and now, joined by
                    // ls. With ls "|": "id|100|200|300".
                    String uids = uid + ls + fvt + ls + vt2 + ls + current_time;

                    editor.putString("pvc", String.valueOf(pvc));
                    editor.putString("vc", String.valueOf(vc));
                    editor.putString("uid", String.valueOf(uid));
                    editor.putString("uids", String.valueOf(uids));
                    editor.putString("vt", String.valueOf(vt2));
                    editor.putString("fvt", String.valueOf(fvt));
                    editor.commit();

                }

                // ftu is kept only on the first page view of the first visit. Any later call
                // removes it.
                if (vc == (long)1 && pvc == (long)1){
                    // 最初の訪問
                    editor.putString("ftu", "1");
                } else {
                    editor.remove("ftu");
                }
                editor.commit();

                // firebase / hms token
                if (wis_cookie.getString("_token_state",null)==null){
                    editor.putString("_token_state", "false");
                    editor.commit();
                }

                // wis push とシステムpush 両方の機能が有効かつ以下のいずれかの場合、pushリクエストを送信
                // ・新しい訪問の場合
                // ・元々ログインしていなかたのにログインした場合・ログインしていたが、メンバー番号が変更になった場合
                if (isPushEnabled(activity) && isWisPushEnabled(activity) && (
                        (pvc == (long) 1) ||
                                ((parameter.get("cuid") != null) && !(parameter.get("cuid").equals(wis_cookie.getString("_cuid", null)))))
                        ){

                    WisUtil.addLog(wis_cookie, "system push/wis push enable. new visit started or member id changed");

                    // まだ wis_token がセットされていない場合はメッセージを送信せず、
                    // _token_state に false をセットする
                    if(wis_cookie.getString("wis_token", null) == null ){
                        WisUtil.addLog(wis_cookie, "token not set yet.");
                        editor.putString("_token_state","false");
                        editor.commit();
                    } else {
                        String msgstr = createRequest("push", parameter, context);
                        if (msgstr.equals("") || wis_cookie.getString("wissubstype","0").equals("0")) {
                            WisUtil.addLog(wis_cookie, "substype not set or push request null");
                        } else {
                            sendRequest(msgstr);
                        }
                    }

                } else {
                    WisUtil.addLog(wis_cookie, "wis push/system push disable.");
                }
                
                // set member id
                // _cuid をセットして、次のpush送信時にcuidが異なる場合は再度更新処理を行う
                if(parameter.get("cuid") != null) {
                    editor.putString("_cuid", parameter.get("cuid").toString());
                    // cuid2は残す
                    editor.putString("cuid2", parameter.get("cuid").toString());
                } else {
                    // cuid がない場合は空白を登録
                    editor.putString("_cuid", "");
                }
                editor.commit();
                



                // token_state が false の場合はトークンを取得する
                if(isPushEnabled(activity) && isWisPushEnabled(activity) && wis_cookie.getString("_token_state",null) != null && wis_cookie.getString("_token_state",null).equals("false")){

                    // Google Play services is tried first and gives substype "4".
                    // MobileServicesCheck returning 0 gives "13". Any other device keeps "4" and
                    // fetches no token.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS){
                        // set wissubstype to 4
                        editor.putString("wissubstype", "4");
                        editor.commit();
                        getFirebaseToken(activity, parameter);
                    } else {

                        // hms を確認する
                        if (isPushEnabled(activity) && isWisPushEnabled(activity) && MobileServicesCheck.getAvailability(activity)==0) {
                            // set wissubstype to 13
                            editor.putString("wissubstype", "13");
                            editor.commit();
                            getHuaweiToken(activity, parameter);
                        } else{
                            // not supported device.
                            editor.putString("wissubstype", "4").commit();
                        }
                    }
                }



                p = sanitize(p);

                // The pageview URL is built from a new map that holds only a, not from the
                // caller's parameters.
                Map<String, String> map = new HashMap<String, String>();
                map.put("a", a);
                link = createRequest("standart", map, context);

                // wis_success becomes true only when the pageview request is queued.
                if (Mivetra.s != null && activity != null) {
                    Mivetra.wis_success = true;

                    // The response body is ignored. Only failures are logged.
                    Request<JSONArray> httpRequest =
                            new CustomRequest(Request.Method.GET, link, null,
                                    new Response.Listener<JSONArray>() {
                                        @Override
                                        public void onResponse(JSONArray response) {

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            WisUtil.addLog(wis_cookie, "pageview request failed. error : " + error.getMessage());
                                        }
                                    },activity);

                    // The tag lets queue.cancelAll("Mivetra") cancel pending pageview requests.
                    httpRequest.setTag("Mivetra");
                    // The timeout is request_timeout in milliseconds, taken from _req_to.
                    httpRequest.setRetryPolicy(new DefaultRetryPolicy(
                            request_timeout,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(httpRequest);

                    WisUtil.addLog(wis_cookie, "pageview request : " + link);

                }
            }else{
                WisUtil.addLog(wis_cookie, "context type is not activity");
            }

        } catch (Exception e) {
            e.getMessage();
        }

        return this;
    }


    /**
     * Reads the stored uid straight from wis_defaults, so it also works before execute has run. A
     * null context gives null, and a missing uid gives "".
     */
    public String getuid(Context context) {

        String uid = "";

        if(context == null)return null;

        try {
            SharedPreferences _wis_cookie = context.getSharedPreferences("wis_defaults", 0);
            if (_wis_cookie.getString("uid", null) != null) {
                uid = _wis_cookie.getString("uid", null);
            }
        } catch (Exception e){
            e.getMessage();
        }

        return uid;

    }




    /**
     * The interface Push click callback.
     */
    public interface PushClickCallback{
        /**
         * On success.
         *
         * @param uri the uri
         */
        void onSuccess(Uri uri);

        /**
         * On error.
         */
        void onError();
    }

    /**
     * The interface Push click callbackv 2.
     */
    public interface PushClickCallbackv2{
        /**
         * On success.
         *
         * @param uri    the uri
         * @param bundle the bundle
         */
        void onSuccess(Uri uri, Bundle bundle);

        /**
         * On error.
         */
        void onError();
    }

    public interface customLabel {
        void onCustomEventInLabel();
    }

    public interface customAction {
        void onCustomEventInAction();
    }

    public interface custom {
        void onCustomEvent();
    }

    /**
     * Sets allowed domains.
     *
     * @param allowedDomains the allowed domains
     */
    public void setAllowedDomains(ArrayList<String> allowedDomains) {
        Mivetra.allowedDomains = allowedDomains;
    }

    /**
     * Sets payload icon.
     *
     * @param context the context
     * @param icon    the icon
     * @return the payload icon
     */
    public Mivetra setPayloadIcon(Context context, String icon) {
        try {
            SharedPreferences pref;
            pref = context.getSharedPreferences("wis_defaults", 0);
            pref.edit().putString("_icon", icon).commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload icon.
     *
     * @param icon the icon
     * @return the payload icon
     */
    public Mivetra setPayloadIcon(String icon) {
        try {
            editor.putString("_icon", icon);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload body.
     *
     * @param context the context
     * @param body    the body
     * @return the payload body
     */
    public Mivetra setPayloadBody(Context context, String body) {
        try {
            SharedPreferences pref;
            pref = context.getSharedPreferences("wis_defaults", 0);
            pref.edit().putString("_body", body).commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload body.
     *
     * @param body the body
     * @return the payload body
     */
    public Mivetra setPayloadBody(String body) {
        try {
            editor.putString("_body", body);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload image.
     *
     * @param context the context
     * @param image   the image
     * @return the payload image
     */
    public Mivetra setPayloadImage(Context context, String image) {
        try {
            SharedPreferences pref;
            pref = context.getSharedPreferences("wis_defaults", 0);
            pref.edit().putString("_image", image).commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload image.
     *
     * @param image the image
     * @return the payload image
     */
    public Mivetra setPayloadImage(String image) {
        try {
            editor.putString("_image", image);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload sound.
     *
     * @param context the context
     * @param sound   the sound
     * @return the payload sound
     */
    public Mivetra setPayloadSound(Context context, String sound) {
        try {
            SharedPreferences pref;
            pref = context.getSharedPreferences("wis_defaults", 0);
            pref.edit().putString("_sound", sound).commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload sound.
     *
     * @param sound the sound
     * @return the payload sound
     */
    public Mivetra setPayloadSound(String sound) {
        try {
            editor.putString("_sound", sound);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload link.
     *
     * @param context the context
     * @param link    the link
     * @return the payload link
     */
    public Mivetra setPayloadLink(Context context, String link) {
        try {
            SharedPreferences pref;
            pref = context.getSharedPreferences("wis_defaults", 0);
            pref.edit().putString("_link", link).commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload link.
     *
     * @param link the link
     * @return the payload link
     */
    public Mivetra setPayloadLink(String link) {
        try {
            editor.putString("_link", link);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload vibrate.
     *
     * @param context the context
     * @param vibrate the vibrate
     * @return the payload vibrate
     */
    public Mivetra setPayloadVibrate(Context context, String vibrate) {
        try {
            SharedPreferences pref;
            pref = context.getSharedPreferences("wis_defaults", 0);
            pref.edit().putString("_vibrate", vibrate).commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload vibrate.
     *
     * @param vibrate the vibrate
     * @return the payload vibrate
     */
    public Mivetra setPayloadVibrate(String vibrate) {
        try {
            editor.putString("_vibrate", vibrate);
            editor.commit();
        } catch (Exception e) {
            e.getMessage();
        }
        return this;
    }

    /**
     * Sets payload title.
     *
     * @param context the context
     * @param title   the title
     * @return the payload title
     */
    public Mivetra setPayloadTitle(Context context, String title) {
        try {
            SharedPreferences pref;
            pref = context.getSharedPreferences("wis_defaults", 0);
            pref.edit().putString("_title", title).commit();
        } catch (Exception e) {
            e.getMessage();
            Log.v("mivetra_log", "payload title didnt set. error message : " + e.getMessage());
        }
        return this;
    }

    /**
     * Sets payload title.
     *
     * @param title the title
     * @return the payload title
     */
    public Mivetra setPayloadTitle(String title) {
        try {
            editor.putString("_title", title);
            editor.commit();
        } catch (Exception e) {
            Log.v("mivetra_log", "payload title didnt set. error message : " + e.getMessage());
            e.getMessage();
        }
        return this;
    }

    public void trackDeepLink(Activity activity, Uri uri, Bundle bundle) {
        try {
            saveTestParameters(activity, uri, bundle);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void trackDeepLink(Activity activity, Uri uri, Bundle bundle, PushClickCallback callback) {
        try {
            saveTestParameters(activity, uri, bundle);
            callback.onSuccess(uri);
        } catch (Exception e) {
            e.getMessage();
            callback.onError();
        }
    }

    public void trackDeepLink(Activity activity, Uri uri, Bundle bundle, PushClickCallbackv2 callbackv) {
        try {
            saveTestParameters(activity, uri, bundle);
            callbackv.onSuccess(uri, bundle);
        } catch (Exception e) {
            e.getMessage();
            callbackv.onError();
        }
    }


    public void saveTestParameters(Activity activity, Uri uri, Bundle intentExtras) {
        SharedPreferences wis_sharedpref_defaults = null;
        try {
            if(activity == null){
                Log.v("mivetra_log", "saveTestParameters --> activity null");
                return;
            }

            if (queue == null) {
                queue = Volley.newRequestQueue(activity);
            }

            wis_sharedpref_defaults = activity.getSharedPreferences("wis_defaults", 0);
            WisUtil.addLog(wis_sharedpref_defaults, "trackDeepLink/saveTestParameters called.");
            SharedPreferences.Editor edit_wis_defaults = wis_sharedpref_defaults.edit();
            Map<String, String> __c = new HashMap<String, String>();

            if(uri != null) {
                if(uri.getEncodedQuery() != null) {
                    String[] params = uri.getEncodedQuery().toString().split("&");
                    for (String param : params) {
                        String name = "";
                        String value = "";
                        String[] splitter = param.split("=");
                        if (splitter.length > 1) {
                            name = splitter[0];
                            value = splitter[splitter.length - 1];
                            __c.put(name, value);
                        } else if (splitter.length == 1) {
                            name = splitter[0];
                            value = "";
                            __c.put(name, value);
                        }
                    }
                    if (wis_sharedpref_defaults.getString("_enable_hash", null) != null) {
                        if (wis_sharedpref_defaults.getString("_enable_hash", null).equals("0") || (__c.get("wishash") != null && wis_sharedpref_defaults.getString("_enable_hash", null).equals(__c.get("wishash")))) {
                            if (__c.get("mivetra") != null && __c.get("mivetra").equals("preview")) {
                                for (Map.Entry<String, String> entry : __c.entrySet()) {
                                    edit_wis_defaults.putString(entry.getKey(), entry.getValue());
                                    edit_wis_defaults.commit();
                                }
                            }
                        }
                    }
                }
            }

            String _utm_source = wis_sharedpref_defaults.getString("_utm_source", "utm_source");
            String _utm_medium = wis_sharedpref_defaults.getString("_utm_medium", "utm_medium");
            String _utm_campaign = wis_sharedpref_defaults.getString("_utm_campaign", "utm_campaign");
            String _utm_term = wis_sharedpref_defaults.getString("_utm_term", "utm_term");
            String _utm_content = wis_sharedpref_defaults.getString("_utm_content", "utm_content");


            if (__c.size() > 0) {
                if (__c.get("wisparam") != null) {
                    edit_wis_defaults.putString("wisparam", __c.get("wisparam"));
                }

                if (__c.get(_utm_source) != null) {
                    edit_wis_defaults.putString(_utm_source, __c.get(_utm_source));
                }

                if (__c.get(_utm_medium) != null) {
                    edit_wis_defaults.putString(_utm_medium, __c.get(_utm_medium));
                }

                if (__c.get(_utm_campaign) != null) {
                    edit_wis_defaults.putString(_utm_campaign, __c.get(_utm_campaign));
                }

                if (__c.get(_utm_term) != null) {
                    edit_wis_defaults.putString(_utm_term, __c.get(_utm_term));
                }

                if (__c.get(_utm_content) != null) {
                    edit_wis_defaults.putString(_utm_content, __c.get(_utm_content));
                }
                edit_wis_defaults.commit();
            }

            if (__c.get("wis_p_preview") != null) {
                if(__c.get("wis_p_preview").equals("1")) {
                    Map<String, String> preview = new HashMap<String, String>();
                    if(__c.get("hash") != null){
                        preview.put("hash", __c.get("hash"));
                    }
                    if(__c.get("sid") != null){
                        preview.put("sid", __c.get("sid"));
                    }
                    if(__c.get("nid") != null){
                        preview.put("nid", __c.get("nid"));
                    }

                    if(wis_cookie.getString("wis_token", null) != null){
                        preview.put("endpoint",wis_cookie.getString("wis_token", null));
                    }
                    preview.put("preview","2");
                    preview.put("s",s);
                    String request_url = createRequest("pushpreview", preview, activity);
                    sendRequest(request_url);
                }
            }


            Map<String, String> track_get_parameters = new HashMap<String, String>();
            if(intentExtras == null){
                return;
            }
            JSONObject json = new JSONObject();
            String app_id = "3";

            if (intentExtras.getString("zbidapp") != null) {
                app_id = intentExtras.getString("zbidapp");
                track_get_parameters.put("appid", app_id);
                try {
                    json.put("appid", app_id);
                } catch (JSONException e) {e.getMessage();}
            }

            String click_id = "1";
            if (intentExtras.getString("zbidclid") != null) {
                click_id = intentExtras.getString("zbidclid");
                track_get_parameters.put("clickid", click_id);
                try {
                    json.put("clickid", click_id);
                } catch (JSONException e) {e.getMessage();}
            }

            if (intentExtras.getString("zbidn") != null) {
                track_get_parameters.put("n", intentExtras.getString("zbidn"));
                try {
                    json.put("n", intentExtras.getString("zbidn"));
                } catch (JSONException e) {e.getMessage();}
            }

            if (intentExtras.getString("zbidcn") != null) {
                track_get_parameters.put("cn", intentExtras.getString("zbidcn"));
                try {
                    json.put("cn", intentExtras.getString("zbidcn"));
                } catch (JSONException e) {e.getMessage();}
            }

            if (intentExtras.getString("zbidcln") != null) {
                track_get_parameters.put("clickname", intentExtras.getString("zbidcln"));
                try {
                    json.put("clickname", intentExtras.getString("zbidcln"));
                } catch (JSONException e) {e.getMessage();}
            }


            if (intentExtras.getString("zbidappn") != null) {
                track_get_parameters.put("appname", intentExtras.getString("zbidappn"));
                try {
                    json.put("appname", intentExtras.getString("zbidappn"));
                } catch (JSONException e) {e.getMessage();}
            }

            try {
                json.put("clcend", _cstto);
            } catch (JSONException e) {e.getMessage();}

            if (intentExtras.getString("zbid") != null) {
                WisUtil.addLog(wis_sharedpref_defaults, "trackDeepLink/saveTestParameters zbid not null");
                long clickend = current_time + Long.parseLong(_cstto) * second;
                String zbid = intentExtras.getString("zbid");
                edit_wis_defaults.putString("wis_lzbid" + app_id, zbid + ":" + click_id + " " + clickend);
                edit_wis_defaults.putString("wis_c_" + zbid, zbid + ":" + click_id + " " + clickend);
                edit_wis_defaults.commit();

                markAsReadInboxMessage(activity, zbid);

                if (wis_sharedpref_defaults.getString("_s", null) != null) {
                    track_get_parameters.put("s", wis_sharedpref_defaults.getString("_s", null).toString());
                }
                track_get_parameters.put("zbid", zbid);
                track_get_parameters.put("wiscfrom", "pushclick");

                try {
                    json.put("zbid", zbid);
                } catch (JSONException e) {e.getMessage();}

                track_get_parameters.put("a", "c");
                if (intentExtras.getString("wisxid") != null) {
                    track_get_parameters.put("wis_subscription_id", intentExtras.getString("wisxid"));
                }


                WisUtil.addLog(wis_sharedpref_defaults,"trackDeepLink/saveTestParameters map --> " + WisUtil.mapToString(track_get_parameters));

                String request_url = createRequest("track", track_get_parameters, activity);

                if (checkAllowedFunction(activity.getLocalClassName(), _runc)) {
                    invokeMethodwithJSON(activity, _runc, json, activity.getLocalClassName());
                }

                sendRequest(request_url);
            }
        } catch (Exception e) {
            if(wis_sharedpref_defaults != null) {
                WisUtil.addLog(wis_sharedpref_defaults, "trackDeepLink/saveTestParameters error message : " + e.getMessage());
            }
            e.getMessage();
        }
    }

    /**
     * Track.
     *
     * @param jsonObject the json object
     */
    public void track(JSONObject jsonObject){
        try {
            String zbid = tryCatch("", "zbid", "0", jsonObject);
            String label = tryCatch("", "di", "", jsonObject);
            String action = tryCatch("", "at", "", jsonObject);
            String bulkView = tryCatch("", "bvw", "0", jsonObject);

            Map<String, String> wis_i_cookies = _gcvp("wis_i_",wis_cookie);
            String ivzbid = "";

            // comma-separated values of all "wis_i_" cookies
            for ( final Map.Entry<String, String> entry :  wis_i_cookies.entrySet() ) {
                ivzbid = ivzbid + entry.getValue()+",";
            }
            if(!ivzbid.equals("")) {
                ivzbid = ivzbid.substring(0, ivzbid.length() - 1);
            }

            Map<String, String> track_get_parameters = new HashMap<String, String>();
            track_get_parameters.put("a","c");
            track_get_parameters.put("di",label);
            track_get_parameters.put("at",action);
            track_get_parameters.put("zbid",zbid);
            track_get_parameters.put("vzbid",ivzbid);
            track_get_parameters.put("r",current_time.toString());

            if((isNumeric(bulkView) && Integer.parseInt(bulkView) != 0) || (!isNumeric(bulkView) && !bulkView.equals("0"))){
                track_get_parameters.put("wiscfrom","bulkview");
            }
            if(activity != null) {
                String request_url = createRequest("track", track_get_parameters, activity);
                sendRequest(request_url);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Sets allowed functions.
     *
     * @param functions the functions
     */
    public void setAllowedFunctions(Map<String, Map<String, String>> functions) {
        Mivetra.allowedFunctions = functions;
    }

    public void onChangeState(Activity activity){
        try {
            if (activity.findViewById(R.id.wispop) != null) {
                View childView = activity.findViewById(R.id.wispop);
                ((ViewGroup) childView.getParent()).removeView(childView);
                WisUtil.addLog(wis_cookie,"popup banner removed from parent");
            }
        }catch (Exception e){
            try {
                WisUtil.addLog(wis_cookie,"popup banner not found");
            } catch (Exception e1) {
                e1.getMessage();
                return;
            }
        }

        try {
            try {
                if (activity.findViewById(R.id.wisweblayer) != null) {
                    View childView = activity.findViewById(R.id.wisweblayer);
                    ((ViewGroup) childView.getParent()).removeView(childView);
                    WisUtil.addLog(wis_cookie,"webview banner removed from parent");
                }
            }catch (Exception e){
                WisUtil.addLog(wis_cookie,"webview banner not found");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Store zbid cookie.
     *
     * @param jsonObject the json object
     */
    public void szbid(JSONObject jsonObject){
        try {
            String cookie = tryCatch("", "cckie", "1", jsonObject);
            String zbid = tryCatch("", "zbid", "0", jsonObject);
            String clcend = tryCatch("", "clcend", _cstto, jsonObject);
            String appid = tryCatch("", "appid", "", jsonObject);
            long clickend = 0;
            if (!clcend.equals("") && isNumeric(clcend)) {
                clickend = current_time + Long.parseLong(clcend) * second;
            } else {
                clickend = current_time + Long.parseLong(_cstto) * second;
            }

            if (!cookie.equals("false") && !cookie.equals("0")) {
                editor.putString("wis_c_" + zbid, "1 " + clickend);
                editor.putString("wis_lzbid" + appid, zbid + " " + clickend);
                editor.commit();
            }
        }catch (Exception e){
            e.getMessage();
        }

    }
}
