package app.net.json;

import f.f.b.j_2;
import f.f.b.z;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.c0;
import m.e0;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Both directions share the one gson and cacheWriter. Each converter gets an adapter looked up
 * from the exact declared type, generic arguments included.
 */
public class JsonConverterFactory extends Converter.Factory {

    public final j_2 gson;
    public final CacheWriter cacheWriter;

    public JsonConverterFactory(j_2 gson, CacheWriter cacheWriter) {
        this.gson = gson;
        this.cacheWriter = cacheWriter;
    }

    @Override
    public Converter<?, c0> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        z adapter = gson.d(f.f.b.d0.a_2.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter, type, methodAnnotations, cacheWriter);
    }

    @Override
    public Converter<e0, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        z adapter = gson.d(f.f.b.d0.a_2.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter, type, annotations, cacheWriter);
    }
}
