/*
 * Holds one shared Disposable, plus a static instance field.
 */
package app.analytics;

import io.reactivex.disposables.Disposable;

public class SubscriptionHolder {

    public static SubscriptionHolder instance;

    public Disposable subscription;
}
