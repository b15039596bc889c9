package app.net.json;

import app.network2.ApiClient;

import f.f.b.j_2;
import f.f.b.z;
import f.f.b.e0.a_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.e0;

import retrofit2.Converter;
import retrofit2.http.GET;

public final class JsonResponseBodyConverter<T> implements Converter {
    public final j_2 gson;
    public final z<T> adapter;
    public final CacheWriter cacheWriter;
    public boolean cacheable;
    public String cacheKey;

    public JsonResponseBodyConverter(j_2 gson, z<T> adapter, Type type, Annotation[] annotations, CacheWriter cacheWriter) {
        this.gson = gson;
        this.adapter = adapter;
        this.cacheWriter = cacheWriter;
        this.cacheable = false;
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
                    // If reading the path fails, cacheKey stays null, which turns caching off for
                    // this method.
                    r.a.a_2.b(e);
                }
            }
            i++;
        }
        r.a.a_2.a(type.getClass().getSimpleName());
    }

    @Override
    public Object convert(Object o) throws IOException {
        e0 value = (e0) o;
        a_2 reader = this.gson.g(value.charStream());
        try {
            Object ob;
            try {
                // A parse failure is passed to each tree in r.a.a_2.b, and convert then returns
                // null instead of throwing.
                ob = this.adapter.a(reader);
            } catch (Exception e) {
                for (r.a.a_2.b_2 tree : r.a.a_2.b) {
                    tree.c(e);
                }
                return null;
            }
            CacheWriter cacheWriter = this.cacheWriter;
            // Caching needs a writer, @Cacheable and a @GET path. A failure while caching also
            // discards the parsed result and returns null.
            if (cacheWriter != null && this.cacheable && this.cacheKey != null) {
                ApiClient apiClient = (ApiClient) cacheWriter;
                try {
                    apiClient.cacheResponse(ob, this.cacheKey);
                } catch (Exception e) {
                    for (r.a.a_2.b_2 tree : r.a.a_2.b) {
                        tree.c(e);
                    }
                    return null;
                }
            }
            return ob;
        } finally {
            value.close();
        }
    }
}
