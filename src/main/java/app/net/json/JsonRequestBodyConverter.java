/*
 * Serializes a request object to UTF-8 JSON with the given TypeAdapter and wraps the bytes in a
 * SourceRequestBody. The constructor scans the method annotations once for Cacheable and keeps the
 * answer in a final flag.
 */
package app.net.json;

import app.network2.ApiClient;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.MediaType;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter {

    /**
     * CacheInterceptor uses this same media type to label the bodies it builds from cached
     * objects.
     */
    public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset charset = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final CacheWriter cacheWriter;
    public final boolean cacheable;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type, Annotation[] annotations, CacheWriter cacheWriter) {
        this.gson = gson;
        this.adapter = adapter;
        this.cacheWriter = cacheWriter;
        boolean temp = false;
        Map<String, Object> map = CacheStore.cache;
        for (Annotation a : annotations) {
            // Matching is by annotation type, so the flag is set if any one of several annotations
            // is Cacheable.
            if (a.annotationType().equals(Cacheable.class)) {
                temp = true;
            }
        }
        cacheable = temp;
        timber.log.Timber.d(type.getClass().getSimpleName());
    }

    @Override
    public Object convert(Object o) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter test = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter writer = this.gson.newJsonWriter(test);
        this.adapter.write(writer, (T) o);
        // Closing flushes the writer's buffered characters into the okio buffer before the bytes
        // are taken. readByteString then empties that buffer.
        writer.close();
        // Because the content is a fixed ByteString, the body length is known before sending.
        SourceRequestBody sourceRequestBody = new SourceRequestBody(JsonRequestBodyConverter.mediaType, buffer.readByteString());
        CacheWriter cacheWriter = this.cacheWriter;
        if (cacheWriter != null && cacheable) {
            ApiClient apiClient = (ApiClient) cacheWriter;
        }
        return sourceRequestBody;
    }
}
