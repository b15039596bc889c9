package mivetra.android_wis;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import mivetra.android_wis.request.DefaultRetryPolicy;
import mivetra.android_wis.request.Request;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.Response;
import mivetra.android_wis.request.VolleyError;
import mivetra.android_wis.request.toolbox.StringRequest;

public class Mivetra {

    public static Integer second = 60;
    /**
     * Evaluated once, when the class is initialized, in seconds. Every expiry and the "r" value
     * are measured from that moment, not from the call.
     */
    public static Long current_time = new Date().getTime() / 1000;
    public static String _cstto = "1440";
    public static SharedPreferences wis_cookie;
    public static SharedPreferences.Editor editor;
    public static String s = "";
    public static Activity activity = null;
    public static RequestQueue queue = null;
    public static int request_timeout = 0;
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
}
