/*
 * Keeps inbox messages as JSON strings in a preferences file keyed by zbid. setMessage stores a
 * message or replaces an earlier one, then trims the file to the configured size by dropping the
 * oldest; deleteMessage and markReadMessage each work on one key. checkMessages first purges
 * expired entries, then fetches the list on the shared Volley queue and passes each new entry
 * through setMessage. Every change is written with commit, so it is on disk before the call
 * returns, and errors are caught and either ignored or logged.
 */
package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app inbox. Each message is a JSON string (see WisInboxHelper) kept in the "wis_messages"
 * preferences under its zbid, where hasInboxMessage looks for it. The history size set with
 * setAppInboxHistorySize ("D") and the timeout set with setDefaultTimeout
 * ("_inbox_default_timeout") are read from "wis_defaults".
 */
public class WisInbox {

    public static void setMessage(Context context, String message) {
        try {
            JSONObject data = new JSONObject(message);
            // A message without a zbid has no key to be stored under, so it is dropped without a
            // word.
            String zbid = data.optString("zbid", "");
            if (zbid.equals("")) {
                return;
            }
            SharedPreferences messages = context.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = messages.edit();
            // A message that names an earlier one in wisibxzbid takes its place.
            String replaced = data.optString("wisibxzbid", "");
            // An id equal to zbid would be removed and then written again, so that case is
            // skipped.
            if (!replaced.equals("") && !replaced.equals(zbid)) {
                editor.remove(replaced);
            }
            editor.putString(zbid, message);
            // Committed before trimming, because the loop below counts the stored entries and that
            // count must include this message.
            editor.commit();

            // Past the history size, the oldest messages (by wisibxdate) are dropped.
            String size = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE).getString("D", "");
            // Trimming runs only when Mivetra.isNumeric accepts the stored size and the size is
            // above 0; an empty size turns it off.
            if (Mivetra.isNumeric(size) && Integer.parseInt(size) > 0) {
                // Example: size 3 with four messages dated 10, 20, 30 and 40; one pass removes the
                // message dated 10 and leaves three, which ends the loop.
                while (messages.getAll().size() > Integer.parseInt(size)) {
                    String oldest = null;
                    long oldestDate = Long.MAX_VALUE;
                    for (Map.Entry<String, ?> entry : messages.getAll().entrySet()) {
                        // A message without wisibxdate counts as date 0 and is dropped first, and
                        // on a tie the first entry met wins. A stored value that is not JSON
                        // throws here, which ends the trim through the catch.
                        long date = new JSONObject(entry.getValue().toString()).optLong("wisibxdate", 0);
                        if (date < oldestDate) {
                            oldestDate = date;
                            oldest = entry.getKey();
                        }
                    }
                    // One removal per pass, committed so that the next getAll sees the smaller
                    // count.
                    messages.edit().remove(oldest).commit();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void deleteMessage(Context context, String zbid) {
        // Removing a zbid that is not stored changes nothing.
        context.getSharedPreferences("wis_messages", Context.MODE_PRIVATE).edit().remove(zbid).commit();
    }

    /**
     * Sets the message's wisibxr to "1" (read); an unread message holds "2".
     */
    public static void markReadMessage(Context context, String zbid) {
        try {
            SharedPreferences messages = context.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            // An unknown zbid is left alone.
            if (messages.getString(zbid, null) != null) {
                JSONObject data = new JSONObject(messages.getString(zbid, null));
                // Only wisibxr changes; the rest of the stored JSON is written back as it was.
                data.put("wisibxr", "1");
                messages.edit().putString(zbid, data.toString()).commit();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Drops expired messages, then asks the inbox list (a JSON array of messages) and stores each
     * one hasInboxMessage says to write, with its date and expiry worked out as buildNotification
     * does. The request queue must exist (execute creates it).
     */
    public static void checkMessages(final Activity activity) {
        try {
            SharedPreferences messages = activity.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            // An entry is expired when its wisibxtimeout is below Mivetra.current_time; an entry
            // without that field gets Long.MAX_VALUE and never expires.
            for (Map.Entry<String, ?> entry : messages.getAll().entrySet()) {
                JSONObject data = new JSONObject(entry.getValue().toString());
                if (data.optLong("wisibxtimeout", Long.MAX_VALUE) < Mivetra.current_time) {
                    messages.edit().remove(entry.getKey()).commit();
                }
            }

            // An empty URL from createRequest means no request is made, and the check ends after
            // the purge.
            String url = Mivetra.createRequest("inboxlist", new HashMap<String, String>(), activity);
            if (url.equals("")) {
                return;
            }
            JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject data = response.optJSONObject(i);
                        // Only entries for which hasInboxMessage answers "write" are stored, and
                        // elements that are not objects are skipped.
                        if (data == null || !Mivetra.hasInboxMessage(activity, data).equals("write")) {
                            continue;
                        }
                        Map<String, String> values = new HashMap<String, String>();
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Every field is kept as a string, whatever its JSON type.
                            values.put(key, data.optString(key));
                        }
                        values.put("wisibxdate", String.valueOf(Mivetra.current_time));
                        // Expiry is now plus wisibxttl times 60; for example now 1000 and
                        // wisibxttl 5 give 1300. A missing or non-numeric wisibxttl throws out of
                        // onResponse, so the entries after it in this response are not stored.
                        values.put("wisibxtimeout", String.valueOf(Mivetra.current_time + Long.parseLong(values.get("wisibxttl")) * 60));
                        // A message that arrives without wisibxr is stored as unread, "2".
                        if (values.get("wisibxr") == null) {
                            values.put("wisibxr", "2");
                        }
                        // Stored through setMessage, so replacement by wisibxzbid and trimming to
                        // the history size apply here too.
                        setMessage(activity, WisInboxHelper.toMessageString(values));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    WisUtil.addLog(Mivetra.wis_cookie, "inbox request failed. error : " + error.getMessage());
                }
            });
            // The timeout defaults to Mivetra.request_timeout and is replaced by a numeric
            // _inbox_default_timeout from wis_defaults; Volley uses it as the initial timeout,
            // with its default retry count and backoff.
            int timeout = Mivetra.request_timeout;
            String stored = activity.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE).getString("_inbox_default_timeout", "");
            if (Mivetra.isNumeric(stored)) {
                timeout = Integer.parseInt(stored);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Tagged "Mivetra" so the request can be cancelled together with others that carry the
            // same tag.
            request.setTag("Mivetra");
            // queue is null until execute has run; in that case this add throws and the catch
            // below logs it.
            Mivetra.queue.add(request);
        } catch (Exception e) {
            WisUtil.addLog(Mivetra.wis_cookie, "inbox check failed. error : " + e.getMessage());
        }
    }
}
