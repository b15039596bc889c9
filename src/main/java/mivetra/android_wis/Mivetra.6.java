package mivetra.android_wis;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import androidx.annotation.Nullable;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

public class Mivetra{
    public static SharedPreferences wis_cookie;
    public static SharedPreferences.Editor editor;

    /**
     * s_top, s_btm, s_end and shkthr are parsed in eventCalled, and text that is not numeric falls
     * back to the built-in defaults.
     */
    public static String allowedOrientation = "0";
    public static scrollStart scrollStartListener;
    public static pageDownUp pageDownUpListener;
    public static shake shakeListener;
    public static pageHalfwayDown pageHalfwayDownListener;
    public static pageEnd pageEndListener;
    public static pageStart pageStartListener;
    public static String s = "";
    public static String s_top = "10";
    public static String s_btm = "0";
    public static String s_end = "10";
    public static String shkthr = "3";
    public static String eventname = "";

    public static Map<String, String> parametermap = null;
    private static boolean eventflg = false;
    /**
     * Passed unchanged to requestMessage for message fetches.
     */
    public static int request_timeout = 0;
    private static Timer timer = null;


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


    /**
     * These listeners are read from the static fields when an event fires, so they can be assigned
     * after eventCalled. Each is called at most once per registered sensor or scroll listener.
     */
    public interface shake{
        void onShakeEvent();
    }

    public interface scrollStart {
        void onScrollStartEvent();
    }

    public interface pageDownUp {
        void onPageDownUpEvent();
    }

    public interface pageHalfwayDown {
        void onPageHalfwayDown();
    }

    public interface pageEnd {
        void onPageendEvent();

    }
    public interface pageStart {
        void onPageStart();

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

}
