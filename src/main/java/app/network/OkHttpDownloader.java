/*
 * Serves Picasso image downloads through an OkHttp client that has its own disk cache in the app's
 * cache folder. load maps Picasso's network policy flags onto OkHttp cache control, runs the
 * request synchronously and returns the body stream, failing on status codes of 300 and above.
 * shutdown closes the cache.
 */
package app.network;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** A downloader that uses OkHttp to download images. */
public final class OkHttpDownloader implements Downloader {

    public final Call.Factory client;

    /** Create a new downloader that uses OkHttp. */
    public OkHttpDownloader(final Context context, final long maxSize) {

        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) { cacheDir.mkdirs(); }

        // maxSize is the OkHttp cache's size limit in bytes.
        OkHttpClient okClient = new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize)).build();

        client = okClient;
    }

    @Override
    public Response load(final Uri uri, final int networkPolicy) throws IOException {

        CacheControl cacheControl = null;
        // A policy of 0 sets no cache control, which leaves OkHttp's normal HTTP caching rules in
        // effect.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // Offline-only forces the cache, so an uncached image comes back as 504 and is
                // thrown below.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) { cacheBuilder.noCache(); }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) { cacheBuilder.noStore(); }
                cacheControl = cacheBuilder.build();
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) { requestBuilder.cacheControl(cacheControl); }
        Request request = requestBuilder.build();

        Call call = client.newCall(request);
        okhttp3.Response response = call.execute();

        int responseCode = response.code();
        if (responseCode >= 300) {
            // The body is closed to free the connection before the error is thrown.
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        }

        // True when OkHttp had a cached response; contentLength is -1 when the length is unknown.
        final boolean isFromCache = response.cacheResponse() != null;
        ResponseBody responseBody = response.body();

        return new Response(responseBody.byteStream(), isFromCache, responseBody.contentLength());
    }

    /** Closes the disk cache the constructor opened. */
    @Override
    public void shutdown() {
        // The cast holds because the constructor always assigns an OkHttpClient.
        Cache cache = ((OkHttpClient) client).cache();
        if (cache != null) {
            try { cache.close(); } catch (IOException ignored) { }
        }
    }
}
