package com.fenlerel.support;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics' upload (Google's measurement service, which can't be reached
 * here): every event the app logs is kept, in order, for a test to read; user properties and the
 * user id are kept too.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params == null ? new Bundle() : new Bundle(params);
        }

        @Override
        public String toString() {
            return name + params;
        }
    }

    public static final List<Event> events = new ArrayList<>();
    public static final Map<String, String> userProperties = new LinkedHashMap<>();
    public static String userId;

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(new Event(name, params));
    }

    @Implementation
    protected void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    @Implementation
    protected void setUserId(String id) {
        userId = id;
    }

    /** The logged events of the given name, oldest first. */
    public static List<Event> named(String name) {
        List<Event> list = new ArrayList<>();
        for (Event event : events) {
            if (event.name.equals(name)) {
                list.add(event);
            }
        }
        return list;
    }
}
