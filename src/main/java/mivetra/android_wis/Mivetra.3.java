package mivetra.android_wis;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class Mivetra {
    public static Map<String, Map<String, String>> allowedFunctions;
    public static String _runi = "";
    public static String _runv = "";
    public static String _cstto = "1440";
    public static String _csttoi = "60";
    public static int closecounter = 0;
    public static int request_timeout = 0;
    public static String siteId = "";
    public static SharedPreferences wis_cookie ;
    public static SharedPreferences.Editor editor;
    public static Integer second = 60;

    public static Long current_time = new Date().getTime()/1000;
    private static Timer timer_close;
    private static String _groupname = "";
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

}
