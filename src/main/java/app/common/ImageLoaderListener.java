package app.common;

import f.j.a.t;

/**
 * A single shared instance is exposed through INSTANCE for registration.
 */
public final class ImageLoaderListener implements t.d_2 {

    public static final ImageLoaderListener INSTANCE = new ImageLoaderListener();
}
