package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONObject;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.Response;
import mivetra.android_wis.request.VolleyError;
import mivetra.android_wis.request.toolbox.ImageRequest;

/**
 * Holds shared static state. wis_cookie, queue and, for image events, activity should be set
 * before createEvent runs.
 */
public class Mivetra {

    public static SharedPreferences.Editor editor;
    public static String s = "";
    public static SharedPreferences wis_cookie;
    public static Integer second = 60;
    public static Long current_time = new Date().getTime() / 1000L;
    public static Activity activity = null;
    public static Map<String, String> parametermap = null;
    public static RequestQueue queue = null;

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


}
