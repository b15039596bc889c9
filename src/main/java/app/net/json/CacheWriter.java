/*
 * Callback for storing a converted response object under a URL key.
 */
package app.net.json;

public interface CacheWriter {
    void cacheResponse(Object response, String url);
}
