/*
 * Parses a response body into the target type with Gson. For methods marked Cacheable that also
 * carry a GET annotation, it hands the parsed object to the CacheWriter under the GET path. Parse
 * and caching errors are logged and return null instead of throwing. The body is closed in a
 * finally block.
 */
package app.net.json;

import app.network2.ApiClient;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.http.GET;

public final class JsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final CacheWriter cacheWriter;
    public boolean cacheable;
    public String cacheKey;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations, CacheWriter cacheWriter) {
        this.gson = gson;
        this.adapter = adapter;
        this.cacheWriter = cacheWriter;
        this.cacheable = false;
        // Cacheable and GET are both checked in one pass regardless of order. For example,
        // [@GET("users"), @Cacheable] gives cacheable true and cacheKey users.
        int i = 0, length = annotations.length;
        while (i < length) {
            Annotation a = annotations[i];
            if (a.annotationType().equals(Cacheable.class)) {
                this.cacheable = true;
            } else if (a.annotationType().equals(GET.class)) {
                try {
                    // The @GET path serves as the cache key
                    this.cacheKey = (String) a.annotationType().getMethod("value").invoke(a);
                } catch (Exception e) {
                    // If the value cannot be read, cacheKey stays null and the method is never
                    // cached, even when marked Cacheable.
                    timber.log.Timber.e(e);
                }
            }
            i++;
        }
        timber.log.Timber.d(type.getClass().getSimpleName());
    }

    @Override
    public Object convert(Object o) throws IOException {
        ResponseBody value = (ResponseBody) o;
        JsonReader reader = this.gson.newJsonReader(value.charStream());
        try {
            Object ob;
            try {
                // A parse failure is passed to timber.log.Timber.e, and convert then returns
                // null instead of throwing.
                ob = this.adapter.read(reader);
            } catch (Exception e) {
                timber.log.Timber.e(e);
                return null;
            }
            CacheWriter cacheWriter = this.cacheWriter;
            // All three conditions must hold, so a Cacheable method without GET has no key and is
            // skipped.
            if (cacheWriter != null && this.cacheable && this.cacheKey != null) {
                ApiClient apiClient = (ApiClient) cacheWriter;
                try {
                    apiClient.cacheResponse(ob, this.cacheKey);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    // A caching error also returns null, so the caller gets no object even though
                    // parsing succeeded.
                    return null;
                }
            }
            return ob;
        } finally {
            // Closing releases the body's stream whether convert returns a value, returns null or
            // throws.
            value.close();
        }
    }
}
