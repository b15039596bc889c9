/*
 * Callback that receives a subscription's error.
 */
package app.network2;

public interface ErrorHandler {
    void onError(final Throwable throwable);
}
