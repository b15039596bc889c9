package mivetra.android_wis;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import androidx.core.app.NotificationCompat;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import org.json.JSONObject;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.toolbox.Volley;

/**
 * Static state shared by every caller in the process. wis_cookie and editor must be set before
 * add_lbl runs, because it uses them without checks; buildNotification sets them.
 */
public class Mivetra {
    public static SharedPreferences wis_cookie;
    public static String eventname = "";
    public static String s = "";
    public static SharedPreferences.Editor editor;
    public static Integer second = 60;

    /**
     * Seconds since the epoch, taken once when the class is initialized. Nothing here refreshes
     * it, so "r", timeouts, counters and inbox dates all use that moment.
     */
    public static Long current_time = (new Date().getTime()) / 1000;
    public static Activity activity = null;
    public static String _runa = "", _runar = "";

    public static Map<String, String> parametermap = null;

    public static RequestQueue queue = null;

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
}
