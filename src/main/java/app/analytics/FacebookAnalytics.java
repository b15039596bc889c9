/*
 * Turns analytics Bundles into the flat, string-valued Bundles logged through
 * BaseApplication.facebookSdk. normalizeBundle renames generic keys to the SDK's names in place.
 * flattenBundle and bundleToJson render nested Bundles and lists of Bundles as JSON text.
 * buildSingleItemJson and buildItemsJson build the item array placed under fb_content. Caller
 * Bundles are modified, not copied.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenlerel.common.BaseApplication;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class FacebookAnalytics {


    /**
     * Rewrites keys in place. price moves to item_price only when it holds a Double. An item_id
     * still present after the string rename moves to id only when it holds a Long.
     */
    public final void normalizeBundle(Bundle bundle) {
        AppUtils.renameBundleString(bundle, "currency", "fb_currency");

        if (bundle.containsKey("price") && bundle.get("price") instanceof Double) {
            bundle.putDouble("item_price", bundle.getDouble("price"));
            bundle.remove("price");
        }

        AppUtils.renameBundleString(bundle, "item_id", "id");

        if (bundle.containsKey("item_id") && bundle.get("item_id") instanceof Long) {
            bundle.putLong("id", bundle.getLong("item_id"));
            bundle.remove("item_id");
        }
    }

    /**
     * Every value becomes a string. A nested Bundle becomes JSON object text, an ArrayList becomes
     * a JSON array of its Bundles, and anything else goes through String.valueOf. List elements
     * are cast to Bundle, so a list of another type throws ClassCastException.
     */
    public final Bundle flattenBundle(Bundle params) {
        Bundle bundle = new Bundle();
        normalizeBundle(params);
        for (String key : params.keySet()) {
            Object value = params.get(key);

            String stringVal;
            if (value instanceof Bundle) {
                normalizeBundle((Bundle) value);
                stringVal = bundleToJson((Bundle) value).toString();
            } else if (value instanceof ArrayList) {
                JsonArray jsonArray = new JsonArray();
                for (Bundle itemBundle : ((ArrayList<Bundle>) value)) {
                    normalizeBundle(itemBundle);
                    jsonArray.add(bundleToJson(itemBundle));
                }
                stringVal = jsonArray.toString();
            } else {
                stringVal = String.valueOf(params.get(key));
            }
            bundle.putString(key, stringVal);
        }
        return bundle;
    }

    /**
     * Builds a one-element array with the id as text, quantity fixed at 1 and item_price
     * defaulting to 0, e.g. [{"id":"42","quantity":1.0,"item_price":9.5}], in the Bundle's key
     * order.
     */
    public final String buildSingleItemJson(Bundle product) {
        JsonArray items = new JsonArray();
        normalizeBundle(product);

        Bundle item = new Bundle();

        item.putString("id", String.valueOf(product.get("id")));
        item.putDouble("quantity", 1);
        item.putDouble("item_price", product.getDouble("item_price", 0));

        items.add(bundleToJson(item));

        return items.toString();
    }

    public final String buildItemsJson(@Nullable ArrayList<Bundle> bundles) {
        // A null list yields an empty string rather than "[]".
        if (bundles == null) {
            return "";
        }

        JsonArray items = new JsonArray();
        // One Bundle is reused for every element. bundleToJson copies its values into a new
        // JsonObject each pass, so each array element keeps that iteration's id, quantity (default
        // 0) and price.
        Bundle item = new Bundle();
        for (Bundle i : bundles) {
            normalizeBundle(i);
            item.putString("id", String.valueOf(i.get("id")));
            item.putDouble("quantity", i.getDouble("quantity", 0));
            item.putDouble("item_price", i.getDouble("item_price", 0));

            items.add(bundleToJson(item));
        }
        return items.toString();
    }

    /**
     * Keeps only String, Number, Boolean and nested Bundle values. A nested Bundle is stored as a
     * JSON string property, not as a nested object. Other types, such as lists or nulls, are
     * dropped.
     */
    public final JsonElement bundleToJson(Bundle bundle) {

        JsonObject json = new JsonObject();

        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                json.addProperty(key, (String) value);
            } else if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                json.addProperty(key, bundleToJson((Bundle) value).toString());
            }
        }

        return json;
    }

    public void logEvent(String eventName, Bundle params) {

        // Null params send nothing. fb_content is added before flattening so it goes out with the
        // rest.
        if (params != null) {
            params.putString("fb_content", buildItemsContent(params));

            Bundle flattened = flattenBundle(params);
            addTimestamp(flattened);
            BaseApplication.facebookSdk.logEvent(eventName, flattened);
        }
    }

    /**
     * Mutates properties with fixed content type and currency. The price is passed as the event's
     * separate value argument, not as a parameter.
     */
    public void logContentView(String productId, double price, Bundle properties) {
        properties.putString("fb_content_type", "product");
        properties.putString("fb_content_id", productId);
        properties.putString("fb_currency", "TRY");
        properties.putString("fb_content", buildSingleItemJson(properties));
        Bundle flattened = flattenBundle(properties);
        addTimestamp(flattened);
        BaseApplication.facebookSdk.logEvent("fb_mobile_content_view", price, flattened);

    }

    public final Bundle addTimestamp(Bundle params) {
        // format    yyyyMMddHHmmss
        Date time = new Date();
        // Uses device time in the default time zone, giving 14 digits with a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("tr", "TR"));
        params.putString("timestamp", format.format(time));

        return params;
    }

    @NonNull
    public final String buildItemsContent(Bundle params) {
        // A single Bundle under items yields a one-item array. A list yields one element per
        // Bundle, and anything else yields an empty string.
        Object items = params.get("items");
        if (items instanceof Bundle) {
            return buildSingleItemJson(params.getBundle("items"));
        } else if (items instanceof ArrayList) {
            return buildItemsJson(params.getParcelableArrayList("items"));
        } else {
            return "";
        }
    }
}
