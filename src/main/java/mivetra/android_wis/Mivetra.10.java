package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.Response;
import mivetra.android_wis.request.VolleyError;
import mivetra.android_wis.request.toolbox.ImageRequest;

public class Mivetra {

    /**
     * Shared by all calls. ui_sb and addItem log through wis_cookie, and CUSTOMEVENT storage
     * writes through editor, so both must be set first.
     */
    public static SharedPreferences wis_cookie;
    public static SharedPreferences.Editor editor;

    public static boolean wis_success = false;

    /**
     * Holds one listener per event type, and setting a new one replaces the old.
     */
    public static pageHalfwayDown pageHalfwayDownListener;
    public static pageStart pageStartListener;
    public static scrollStart scrollStartListener;
    public static shake shakeListener;
    public static ArrayList<String> listOfContent = new ArrayList<String>();
    public static String eventname = "";
    public static String s = "";
    public static RequestQueue queue = null;
    /**
     * Each entry is one item, held as the JSON object string built by addItem.
     */
    public static List<String> adetail = new ArrayList<String>();
    /**
     * addItem keeps only digits and this character in quantities and prices, then converts it to
     * ".".
     */
    private static String _adetaildecimalchar = ".";




    public interface pageHalfwayDown {
        void onPageHalfwayDown();
    }

    public interface pageStart {
        void onPageStart();
    }

    public interface pageDownUp {
        void onPageDownUpEvent();
    }

    public interface pageEnd {
        void onPageendEvent();
    }

    public interface shake {
        void onShakeEvent();
    }

    public interface scrollStart {
        void onScrollStartEvent();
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
}
