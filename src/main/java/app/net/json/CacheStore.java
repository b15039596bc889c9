/*
 * Holds one process-wide map from URL key to cached response object.
 */
package app.net.json;

import java.util.HashMap;
import java.util.Map;

public class CacheStore {

    public static final Map<String, Object> cache = new HashMap<>();

}
