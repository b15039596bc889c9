package app.net.json;

import f.f.b.j_2;
import f.f.b.e0.c_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import m.d0;
import m.e0;
import m.h0.g.f_2;
import m.v;
import m.w;
import m.z;

/**
 * Answers GET requests from the in-memory cache when an entry exists for the URL.
 */
public class CacheInterceptor implements v {

    public static final Charset charset = Charset.forName("UTF-8");
    public j_2 gson;

    /**
     * Only GET requests whose full URL string is a key in CacheStore.cache are answered here. A
     * null cached value counts as a miss, so every other request goes on down the chain.
     */
    @Override
    public d0 intercept(v.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        if (realChain.f_4.b.equalsIgnoreCase("GET")) {
            String url = realChain.f_4.a.i;
            Object instance = CacheStore.cache.get(url);
            if (instance != null) {
                n.f_2 buffer = new n.f_2();
                OutputStreamWriter test = new OutputStreamWriter(new n.e_2(buffer), charset);
                c_2 writer = this.gson.h(test);
                // On a write failure the writer is still closed, and any close error is dropped so
                // that the serialization error is the one rethrown.
                try {
                    ((f.f.b.z) this.gson.e(instance.getClass())).b(writer, instance);
                } catch (Throwable t) {
                    try {
                        writer.close();
                    } catch (Throwable ignored) {
                    }
                    throw t;
                }
                // Closing flushes the writer, so the buffer holds the complete JSON before its
                // size is reported as contentLength.
                writer.close();
                d0.a_2 builder = new d0.a_2();
                builder.c = 200;
                builder.b = z.HTTP_2;
                builder.d = "OK";
                builder.g = new e0() {
                    @Override
                    public long contentLength() {
                        return buffer.b;
                    }
                    @Override
                    public w contentType() {
                        return JsonRequestBodyConverter.mediaType;
                    }
                    @Override
                    public n.h_2 source() {
                        return buffer;
                    }
                };
                builder.a = realChain.f_4;
                return builder.a();
            }
        }
        return realChain.a(realChain.f_4);
    }

    public CacheInterceptor(j_2 gson) {
        this.gson = gson;
    }
}
