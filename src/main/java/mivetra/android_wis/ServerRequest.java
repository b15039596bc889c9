package mivetra.android_wis;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches one JSON object over GET, off the main thread, and hands it to the callback on the main
 * thread. It needs no request queue, so it also works before execute has run. A failed request
 * or a body that is not a JSON object calls nothing.
 */
public class ServerRequest {

    public void requestMessage(final String url, final Json callback, final int timeout) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // 0 waits without limit, as a request_timeout of 0 does for Volley.
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    final JSONObject object = new JSONObject(sb.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.getData(object);
                        }
                    });
                } catch (Exception e) {
                    WisUtil.addLog(Mivetra.wis_cookie, "requestMessage failed. error : " + e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
