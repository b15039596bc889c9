/*
 * Runs the home screen's server calls: loading the user, moving the delivery location to a chosen
 * address, validating a Garanti Pay return URL, finding delivery addresses near a point and
 * fetching the order ETA. Each call goes through LoadingManager with a callback object that holds
 * this presenter. Only the dialog-free ETA call is kept in disposables, so it alone is cut off by
 * clearDisposable on ON_DESTROY. That happens only if an owner registers this presenter, since the
 * constructor does not.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenlerel.data.model.request.checkout.GarantiPayCallbackRequest;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;

import app.network2.LoadingManager;
import app.network.services.CheckoutServiceProvider;
import app.network.services.LocationServiceProvider;
import app.network.services.OrderServiceProvider;
import app.network.services.UserServiceProvider;
import app.callbacks2.AddressSelectionCallback;
import app.callbacks2.CheckoutSuccessCallback;
import app.callbacks2.HomeActivityErrorCallback;
import app.callbacks2.HomeActivityErrorLogger;
import app.callbacks2.HomeAddressSelectCallback;
import app.callbacks2.HomeEtaResponseCallback;
import app.callbacks2.UserResponseCallback;
import app.views.HomeView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class HomeActivityPresenter implements LifecycleObserver {

    public HomeView view;
    public CompositeDisposable disposables;

    public HomeActivityPresenter(HomeView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    public void loadSavedAddresses() {
        LoadingManager.getInstance().subscribeWithDialog(UserServiceProvider.getInstance().getUser(), new UserResponseCallback(this), new HomeActivityErrorCallback(this));
    }

    /**
     * Sends the address's own coordinates; failures are only logged.
     */
    public final void selectAddress(AddressWithStoreInfo selectedAddress) {
        double lat = selectedAddress.getAddressInfo().getLatitude();
        double lon = selectedAddress.getAddressInfo().getLongitude();

        LoadingManager.getInstance().subscribeWithDialog(LocationServiceProvider.getInstance().updateLocation(lat, lon), new AddressSelectionCallback(this, selectedAddress), Timber::e);
    }

    public void handleGarantiPayCallback(String url) {
        Observable call = null;

        try {
            // Parses a path such as garanti-pay/success/x/123?orderId=456. Skipping the 12
            // characters of garanti-pay/ leaves success/x/123?orderId=456, so status is success.
            // The part after the last slash is 123?orderId=456, which gives orderId 123 and
            // paymentId 456.
            String urlAfterPrefix = url.substring(url.indexOf("garanti-pay/") + 12);
            String status = urlAfterPrefix.substring(0, urlAfterPrefix.indexOf('/'));
            String urlAfterStatus = urlAfterPrefix.substring(urlAfterPrefix.lastIndexOf('/') + 1);
            String orderId = urlAfterStatus.substring(0, urlAfterStatus.indexOf("?orderId="));

            String paymentId = urlAfterStatus.substring(urlAfterStatus.indexOf("?orderId=") + 9);

            GarantiPayCallbackRequest request = new GarantiPayCallbackRequest();
            request.setPathData(status);
            request.setPaymentId(paymentId);

            CheckoutServiceProvider provider = CheckoutServiceProvider.getInstance();
            Long parsedOrderId = Long.parseLong(orderId);
            call = provider.checkoutService.validateGarantiPayPayment(parsedOrderId, request);
        } catch (Exception e) {
            Timber.e(e);
            call = null;
        }
        if (call != null) {
            LoadingManager.getInstance().subscribeWithDialog(call, new CheckoutSuccessCallback(this), new HomeActivityErrorLogger(this));
        }
    }

    public void loadAddressesByLocation(double latitude, double longitude) {
        LoadingManager.getInstance().subscribeWithDialog(LocationServiceProvider.getInstance().locationService.getDeliveryAddressesByLocation(latitude, longitude), new HomeAddressSelectCallback(this), new HomeActivityErrorLogger(this));
    }

    public void loadOrderEta(Double latitude, Double longitude) {
        // Runs without a dialog and is tracked so that it is disposed on destroy.
        Disposable call = LoadingManager.getInstance().subscribeWithoutDialog(OrderServiceProvider.getInstance().orderService.getOrderEta(latitude, longitude), new HomeEtaResponseCallback(this), new HomeActivityErrorLogger(this));
        disposables.add(call);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearDisposable() {
        // The guard makes repeat calls do nothing; once disposed, anything later added to the
        // composite is disposed at once.
        if (!disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
    }
}
