/*
 * Short-circuits GET requests whose full URL is a key in CacheStore.cache. The cached object is
 * serialized back to JSON with Gson and returned as a synthetic 200 response without touching the
 * network. Any other request, or a GET with no entry, goes down the chain unchanged.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;

/**
 * Answers GET requests from the in-memory cache when an entry exists for the URL.
 */
public class CacheInterceptor implements Interceptor {

    public static final Charset charset = Charset.forName("UTF-8");
    public Gson gson;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain.request().method().equalsIgnoreCase("GET")) {
            String url = chain.request().url().toString();
            // The key is the whole URL string including the query, so /a?x=1 and /a?x=2 are
            // separate entries.
            Object instance = CacheStore.cache.get(url);
            if (instance != null) {
                okio.Buffer buffer = new okio.Buffer();
                OutputStreamWriter test = new OutputStreamWriter(buffer.outputStream(), charset);
                JsonWriter writer = this.gson.newJsonWriter(test);
                // The adapter is picked by the object's runtime class rather than a declared type,
                // so a subclass instance is written with its own fields.
                try {
                    ((com.google.gson.TypeAdapter) this.gson.getAdapter(instance.getClass())).write(writer, instance);
                } catch (Throwable t) {
                    // On a write failure the writer is closed best-effort and the original error
                    // is rethrown, so no partial body is returned.
                    try {
                        writer.close();
                    } catch (Throwable ignored) {
                    }
                    throw t;
                }
                // Closing flushes the OutputStreamWriter into the buffer. Without it,
                // contentLength could miss bytes still held in the writer.
                writer.close();
                Response.Builder builder = new Response.Builder();
                builder.code(200);
                // Protocol, message and request are all set because OkHttp's
                // Response.Builder.build rejects a response that lacks them.
                builder.protocol(Protocol.HTTP_2);
                builder.message("OK");
                builder.body(new ResponseBody() {
                    @Override
                    public long contentLength() {
                        return buffer.size();
                    }
                    @Override
                    public MediaType contentType() {
                        return JsonRequestBodyConverter.mediaType;
                    }
                    @Override
                    public okio.BufferedSource source() {
                        // The buffer itself is the source, so reading the body drains it and it
                        // can be read only once.
                        return buffer;
                    }
                });
                builder.request(chain.request());
                return builder.build();
            }
        }
        return chain.proceed(chain.request());
    }

    public CacheInterceptor(Gson gson) {
        this.gson = gson;
    }
}
