package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

import f.f.a.l.a_2;
import f.f.a.l.l_2;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import mivetra.android_wis.request.RequestQueue;

public class Mivetra {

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
    public static String _cburl = "//tracker.example/";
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
    public static String s_top = "10";
    public static String s_btm = "0";
    public static String shkthr = "3";
    public static String s_end = "10";
    /**
     * Taken once, in seconds, when the class loads. Every request "r" value and stored timestamp
     * in this class uses this same value.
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

    public static SharedPreferences wis_cookie;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences wis_messages;
    private static boolean eventflg = false;
    private static String cat = "";
    public static ArrayList<String> listOfContent = new ArrayList<String>();

    public static String eventname = "";
    public static pageDownUp pageDownUpListener;
    public static pageEnd pageEndListener;
    public static pageHalfwayDown pageHalfwayDownListener;
    public static pageStart pageStartListener;
    public static scrollStart scrollStartListener;
    public static shake shakeListener;

    public static int closecounter = 0;
    public static int request_timeout = 0;
    private static Timer timer = null;
    private static Timer timer_close = null;
    public static RequestQueue queue = null;

    public static String allowedOrientation = "0";

    private static Context context = null;

    public static Map<String, Map<String, String>> allowedFunctions;
    private static String _groupname = "";

    public static List<String> adetail = new ArrayList<String>();

    public static List<String> adetail2 = new ArrayList<String>();

    /**
     * Upper bound, in characters, on the text _getaitemtext builds.
     */
    public static int _adetailmaxbyte = 13000;

    private static String _adetaildecimalchar = ".";

    /**
     * Once a token arrives, sends a push request built from finalMap; any exception is swallowed.
     */
    private void getFirebaseToken(final Context context, final Map finalMap) {
        try {
            FirebaseInstanceId fid = FirebaseInstanceId.a();
            String authorizedEntity = l_2.c(fid.b);
            String scope = "*";
            fid.c(authorizedEntity, scope).addOnCompleteListener(new OnCompleteListener<a_2>() {

                @Override
                public void onComplete(@NonNull Task<a_2> task) {
                    // Token and wissubstype "4" are committed before the push check, so the
                    // wissubstype test below always passes here. An unsuccessful task stores
                    // nothing.
                    if (task.isSuccessful()) {
                        String token = task.getResult().a();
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

}
