package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.toolbox.Volley;

/**
 * The type Mivetra.
 */
public class Mivetra {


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


    public static ArrayList<String> allowedDomains;
    public static Map<String, Map<String, String>> allowedFunctions;
    public static String s = "";

    public static SharedPreferences wis_cookie;
    public static SharedPreferences.Editor editor;
    public static String _cstto = "1440";

    public static Integer second = 60;
    public static Long current_time = new Date().getTime() / 1000L;
    public static Activity activity = null;
    public static String _runc = "";
    public static RequestQueue queue = null;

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
