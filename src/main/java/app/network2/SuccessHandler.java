/*
 * Callback that receives each item a subscription emits.
 */
package app.network2;

public interface SuccessHandler<T> {
    void onSuccess(final T data);
}
