/*
 * Picasso listener, shared as one instance, that logs the exception of each failed image load
 * through Timber.
 */
package app.common;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import timber.log.Timber;

public final class ImageLoaderListener implements Picasso.Listener {

    public static final ImageLoaderListener INSTANCE = new ImageLoaderListener();

    @Override public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        Timber.e(exception);
    }
}
