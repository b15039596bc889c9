package mivetra.android_wis;

import java.util.Map;

import org.json.JSONObject;

/**
 * Turns push payload values into the text stored for one app inbox message.
 */
public class WisInboxHelper {

    /**
     * The values as one JSON object string, or "" when there is no zbid to store it under.
     */
    public static String toMessageString(Map<String, String> data) {
        if (data == null || data.get("zbid") == null || data.get("zbid").equals("")) {
            return "";
        }
        return new JSONObject(data).toString();
    }
}
