/*
 * Wraps a single string and parses it with Gson into a list of payment items on demand.
 */
package com.fenlerel.data.model.response.checkout;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GarantiPayPaymentResponse {

    private String key;

    public GarantiPayPaymentResponse() {
    }

    // key holds a JSON array of payment response items
    public List<GarantiPayPaymentResponseItem> getPaymentResponses() {
        // Builds a new Gson and a new list on every call; the anonymous TypeToken keeps the
        // element type despite erasure, a null key yields null, and malformed JSON throws
        // JsonSyntaxException.
        return new GsonBuilder()
                .create().fromJson(key,
                        new TypeToken<List<GarantiPayPaymentResponseItem>>() {
                        }.getType());
    }
}
