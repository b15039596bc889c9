package app.outline;

/**
 * Small static helpers for joining text and for linear interpolation.
 */
public final class UrlPrefixer {

    /**
     * Puts the prefix in front of the value's text, e.g. ("₺", "12,50") gives "₺12,50".
     */
    public static String prefix(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    /**
     * Returns a builder holding both texts, for further appends.
     */
    public static StringBuilder joinToBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /**
     * Moves from start towards end by fraction: (end - start) * fraction + offset. With offset equal
     * to start, fraction 0 gives start and 1 gives end.
     */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
