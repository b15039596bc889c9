package mivetra.android_wis;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;

import vendor.mobile.services.availability.util.MobileServicesCheck;
import mivetra.android_wis.request.DefaultRetryPolicy;
import mivetra.android_wis.request.Request;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.Response;
import mivetra.android_wis.request.VolleyError;
import mivetra.android_wis.request.toolbox.Volley;

/**
 * All state is static, so every instance shares the same settings, queue and activity. execute
 * records one page view per call.
 */
public class Mivetra {

    public static String _cburl = "//wis.mivetra.com/";
    public static String _cstto = "1440";
    public static String _csttoi = "60";
    public static SharedPreferences wis_cookie;
    public static SharedPreferences wis_messages;
    public static boolean wis_success = false;
    public static SharedPreferences.Editor editor;
    public static String s = "";
    public static String sscookie = "0";
    /**
     * Seconds per minute, used to turn _vto minutes into seconds.
     */
    public static Integer second = 60;
    public static String s_top = "10";
    public static String s_btm = "0";
    public static String s_end = "10";
    public static String shkthr = "3";
    /**
     * Epoch seconds. execute refreshes this at the start of each call.
     */
    public static Long current_time = new Date().getTime() / 1000;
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
    private static boolean eventflg = false;
    public static int closecounter = 0;
    public static int request_timeout = 0;
    public static RequestQueue queue = null;
    public static String allowedOrientation = "0";
    private static String _groupname = "";
    public static List<String> adetail = new ArrayList<String>(), adetail2 = new ArrayList<String>();
    private static String _adetaildecimalchar = ".";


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



}
