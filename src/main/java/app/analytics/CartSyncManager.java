/*
 * Keeps one requested cart line per product and sends the whole set through a debounced reactive
 * pipeline, so a burst of quantity changes becomes one cart update. updateCart records the change
 * as pendingChange and emits a request. CartRequestMapper maps it on a computation thread, and
 * CartUpdateConsumer receives the result on the main thread. Errors go to reportError. loadCart
 * fetches the cart separately. handleCartInfo posts the badge count and, while a pendingChange
 * exists, sets the product's cart amount and fires add or remove analytics before clearing it. All
 * state lives in public fields of one lazily created instance.
 */
package app.analytics;

import androidx.annotation.Nullable;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.request.CartItemRequest;
import com.fenlerel.data.model.request.CartItemsRequest;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;

import app.analytics.events.AddToCartEvent;
import app.analytics.events.CartErrorEvent;
import app.analytics.events.CartManager;
import app.analytics.events.RemoveCartEvent;
import app.network.services.CartServiceProvider;
import app.network2.LoadingManager;
import app.request.CartBadgeEvent;
import app.request.ProductRequest;
import app.util.AppUtils;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CartSyncManager {

    public static CartSyncManager instance;
    /**
     * Latest requested line per product id. An update for a product already present replaces its
     * earlier entry. Nothing in this class removes entries, so each request carries every product
     * touched so far.
     */
    public Map<Long, CartItemRequest> cartItems = new HashMap<>();
    public PublishSubject<CartItemsRequest> requestSubject;
    public Disposable subscription;
    public Disposable requestDisposable;

    public Disposable loadDisposable;
    public Boolean isIncrease;

    /**
     * The change whose analytics are still owed. handleCartInfo reports and clears it, and
     * reportError passes it, possibly null, to the error event.
     */
    @Nullable
    public ProductRequest pendingChange;

    public CartManager analyticsDispatcher;

    public CartSyncManager() {
        if (requestSubject == null) {
            // Debounce waits 500 ms after the last emission: changes at 0, 200 and 400 ms emit
            // only the third, at 900 ms. switchMap then drops the mapping of an older request once
            // a newer one arrives.
            requestSubject = PublishSubject.create();
            // Rapid cart changes are coalesced; only the latest request is sent
            subscription = requestSubject
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.computation())
                    .switchMap(new CartRequestMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CartUpdateConsumer(this), this::reportError);
        }

        // The user session object also serves as the dispatcher that analytics Completables are
        // subscribed on.
        analyticsDispatcher = BaseApplication.getUserSession();
    }

    /**
     * Logs the failure, then queues a CartErrorEvent built from the current pendingChange.
     */
    public final void reportError(Throwable e) {
        Timber.e(e);
        analyticsDispatcher.subscribe(Completable.fromAction(new CartErrorEvent(analyticsDispatcher, pendingChange)));
    }

    public void loadCart() {
        // Disposes a fetch still in flight, so an older response cannot be delivered after a newer
        // fetch starts.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        loadDisposable = LoadingManager.getInstance().subscribeWithoutDialog(
                CartServiceProvider.getInstance().fetchCart(),
                new CartRefreshSuccessCallback(this),
                new CartErrorCallback(this)
        );
    }

    public final void handleCartInfo(CartInfo cartInfo) {
        List<CartItemInfo> itemInfos = cartInfo.getItemInfos();

        // A null item list counts as an empty cart for the badge.
        int cartItemCount = itemInfos == null ? 0 : itemInfos.size();
        AppUtils.getBus().post("TAG_CART_BADGE_NUMBER_UPDATED", new CartBadgeEvent(cartItemCount, cartInfo.getLine().getId()));

        CartItemInfo cartItem = null;

        // Looks for the cart line of the pending product by product id and stops at the first
        // match.
        if (pendingChange != null && itemInfos != null) {
            for (CartItemInfo itemInfo : itemInfos) {
                if (itemInfo.getItem().getProductId().equals(pendingChange.product.getId())) {
                    cartItem = itemInfo;
                    break;
                }
            }
        }

        if (pendingChange != null) {
            // A product missing from the returned cart gets amount 0, as after removing its last
            // unit.
            pendingChange.product.setCartAmount(cartItem != null ? cartItem.getItem().getAmount().intValue() : 0);

            if (pendingChange.isIncrease) {
                analyticsDispatcher.subscribe(Completable.fromAction(new AddToCartEvent(analyticsDispatcher, pendingChange.product, cartInfo, "", "", pendingChange.quantity)));
                MivetraTracker.INSTANCE.trackEvent("AddCart");
            } else {
                analyticsDispatcher.subscribe(Completable.fromAction(new RemoveCartEvent(analyticsDispatcher, pendingChange.product, cartInfo, "", "", pendingChange.quantity)));
                MivetraTracker.INSTANCE.trackEvent("RemoveCart");
            }


            // Cleared so a later cart refresh does not report the same change again.
            pendingChange = null;
        }
    }

    public static CartSyncManager getInstance() {
        // Check-then-create with no locking; the first call builds the instance and its pipeline.
        if (instance == null) instance = new CartSyncManager();
        return instance;
    }

    public void addToCart(Long productId, String productUnit, Integer amount, Integer productAmount, @Nullable ProductRequest pendingChange) {
        // Same as updateCart with the discount and delivery-fee flags off.
        updateCart(productId, productUnit, amount, productAmount, false, pendingChange);
    }

    public void updateCart(Long productId, String productUnit, Integer amount, Integer productAmount, Boolean applyCrmAndSpecialDiscounts, ProductRequest pendingChange) {
        CartItemRequest item = new CartItemRequest();
        item.setProductId(productId);
        item.setUnit(productUnit);
        item.setAmount(amount);
        this.pendingChange = pendingChange;
        // Compares new and previous amounts, e.g. 3 against 2 gives true.
        isIncrease = amount > productAmount;
        cartItems.put(productId, item);
        // The local list shadows the field; CartSyncManager.this.cartItems refers to the map, and
        // the copy is what the request carries.
        ArrayList<CartItemRequest> cartItems = new ArrayList<>(CartSyncManager.this.cartItems.values());
        cancelRequest();
        CartItemsRequest request = new CartItemsRequest();
        request.setItems(cartItems);
        // One flag drives three options: CRM discounts, special discounts and the delivery fee.
        request.setApplyCrmDiscounts(applyCrmAndSpecialDiscounts);
        request.setApplySpecialDiscounts(applyCrmAndSpecialDiscounts);
        request.setIncludeDeliveryFee(applyCrmAndSpecialDiscounts);
        requestSubject.onNext(request);
    }

    public final void cancelRequest() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
    }

}
