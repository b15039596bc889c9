package mivetra.android_wis;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pageview request. Its answer is a JSON array of calls for this page: each element is an
 * object whose key names the call (_sc, _sl, add_act, add_lbl, ui_sb) and whose value is the
 * call's JSON argument. The calls run on the main thread against the activity the page view came
 * from, before the listener gets the array.
 */
public class CustomRequest extends Request<JSONArray> {

    private Response.Listener<JSONArray> listener;
    private Map<String, String> params;
    private Activity activity;

    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, Activity activity) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            JSONArray array = body.trim().equals("") ? new JSONArray() : new JSONArray(body);
            return Response.success(array, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            JSONObject call = response.optJSONObject(i);
            if (call == null) {
                continue;
            }
            Iterator<String> names = call.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject argument = call.optJSONObject(name);
                if (argument == null) {
                    continue;
                }
                WisUtil.addLog(Mivetra.wis_cookie, "pageview answer call : " + name);
                if (name.equals("_sc")) {
                    Mivetra._sc(argument);
                } else if (name.equals("_sl")) {
                    Mivetra._sl(argument);
                } else if (name.equals("add_act")) {
                    Mivetra.add_act(argument);
                } else if (name.equals("add_lbl")) {
                    Mivetra.add_lbl(argument);
                } else if (name.equals("ui_sb") && activity != null) {
                    Mivetra.ui_sb(activity, argument);
                }
            }
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
