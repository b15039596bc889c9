package app.net.json;

import app.network2.ApiClient;

import f.f.b.j_2;
import f.f.b.z;
import f.f.b.e0.c_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;

import m.w;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter {

    /**
     * CacheInterceptor also uses this as the content type of the responses it builds.
     */
    public static final w mediaType = w.c("application/json; charset=UTF-8");
    public static final Charset charset = Charset.forName("UTF-8");

    public final j_2 gson;
    public final z<T> adapter;
    public final CacheWriter cacheWriter;
    public final boolean cacheable;

    public JsonRequestBodyConverter(j_2 gson, z<T> adapter, Type type, Annotation[] annotations, CacheWriter cacheWriter) {
        this.gson = gson;
        this.adapter = adapter;
        this.cacheWriter = cacheWriter;
        boolean temp = false;
        Map<String, Object> map = CacheStore.cache;
        // cacheable is true if any method annotation is @Cacheable; order and repeats make no
        // difference.
        for (Annotation a : annotations) {
            if (a.annotationType().equals(Cacheable.class)) {
                temp = true;
            }
        }
        cacheable = temp;
        r.a.a_2.a(type.getClass().getSimpleName());
    }

    @Override
    public Object convert(Object o) throws IOException {
        // The whole body is encoded in memory first, so its exact length is known before sending.
        n.f_2 buffer = new n.f_2();
        OutputStreamWriter test = new OutputStreamWriter(new n.e_2(buffer), charset);
        c_2 writer = this.gson.h(test);
        this.adapter.b(writer, (T) o);
        // Closing flushes buffered characters into the buffer; without it the body could be cut
        // short.
        writer.close();
        SourceRequestBody sourceRequestBody = new SourceRequestBody(JsonRequestBodyConverter.mediaType, buffer.M());
        CacheWriter cacheWriter = this.cacheWriter;
        if (cacheWriter != null && cacheable) {
            ApiClient apiClient = (ApiClient) cacheWriter;
        }
        return sourceRequestBody;
    }
}
