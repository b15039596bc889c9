package mivetra.android_wis;

import org.json.JSONObject;

/**
 * Receives the JSON object a ServerRequest fetched.
 */
public interface Json {
    void getData(JSONObject object);
}
