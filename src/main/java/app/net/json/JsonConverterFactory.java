/*
 * Plugs Gson into Retrofit. For each body type it resolves a Gson TypeAdapter and wraps it in a
 * request or response converter. It passes along the method annotations and the CacheWriter so the
 * converters can tell which calls are marked Cacheable.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public final Gson gson;
    public final CacheWriter cacheWriter;

    public JsonConverterFactory(Gson gson, CacheWriter cacheWriter) {
        this.gson = gson;
        this.cacheWriter = cacheWriter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Method annotations are passed instead of parameter annotations because Cacheable can
        // only be placed on methods.
        TypeAdapter adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter, type, methodAnnotations, cacheWriter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        // The response converter finds both Cacheable and the GET path among these method
        // annotations.
        return new JsonResponseBodyConverter<>(gson, adapter, type, annotations, cacheWriter);
    }
}
