/*
 * Queues analytics events for user identity, checkout steps, product selection, product lists and
 * screen views as RxJava work. Each public track method wraps an event action bound to this
 * manager in a Completable and hands it to subscribe. subscribe runs the action on the io
 * scheduler and reports completion or error on the Android main thread. Only the latest
 * subscription is held, so a new event disposes one that is still pending.
 */
package app.analytics.events;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.user.User;

import app.analytics.AnalyticsTracker;
import app.analytics.MivetraTracker;
import app.request.AnalyticsConfig;
import app.request.SessionInfo;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CartManager {

    /**
     * Shared tracker taken from BaseApplication, so every CartManager instance uses the same one.
     */
    public AnalyticsTracker session;
    /**
     * Handle to the most recent event work; replaced on each subscribe call.
     */
    public Disposable subscription;

    public CartManager() {
        // Lazily creates the shared tracker on first construction; later instances reuse the same
        // object.
        if (BaseApplication.cartManager == null) {
            BaseApplication.cartManager = new AnalyticsTracker();
        }
        session = BaseApplication.cartManager;
    }

    /**
     * The user is stored on MivetraTracker at once, before the identify event is queued, so it
     * stays set even if a later call cancels that event.
     */
    public void saveUser(User user) {
        MivetraTracker.INSTANCE.user = user;
        subscribe(Completable.fromAction(new IdentifyUserEvent(this, user)));
    }

    // Disposes the previous work before running the new one on the io thread.
    public final void subscribe(Completable completable) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }

        // The action runs on the io scheduler; the completion and error callbacks, both given this
        // manager, run on the main thread.
        subscription = completable.subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new AnalyticsCompleteAction(this),
                new AnalyticsErrorHandler(this)
        );
    }

    /**
     * Step, cart line id, option and cart info are handed to the update event unchanged.
     */
    public void trackCheckoutStep(int step, Long cartLineId, String option, CartInfo cartInfo) {
        subscribe(Completable.fromAction(new UpdateCartItemEvent(this, step,
                cartLineId, option, cartInfo))
        );
    }

    public void trackSelectContent(ProductModel productModel, String imageUrl, String category,
                          Integer quantity) {
        subscribe(Completable.fromAction(new SelectContentEvent(this,
                productModel,
                imageUrl,
                category,
                quantity
        )));
    }

    public void trackProductList(List<ProductModel> productModels,
                                  String imageUrl,
                                  String category,
                                  AnalyticsConfig currencyCode, SessionInfo customer, boolean flag) {
        subscribe(Completable.fromAction(new ProductListEvent(this,
                productModels,
                imageUrl,
                category, flag)));
    }


    public void trackScreenView(String screenName, String screenClass) {
        subscribe(Completable.fromAction(new ScreenViewEvent(this,
                screenName,
                screenClass
        )));
    }

}
