package com.fenlerel.support;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.data.api.UserService;
import com.fenlerel.data.model.request.OtpVerificationRequest;
import com.fenlerel.data.model.request.PhoneAuthRequest;
import com.fenlerel.data.model.response.OtpResponse;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.analytics.MivetraTracker;
import app.network.services.UserServiceProvider;
import app.network2.ApiClient;
import app.util2.SharedPrefHandler;
import backend.Backend;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mivetra.android_wis.Mivetra;
import timber.log.Timber;
import tracker.TrackerServer;

/**
 * The host the tests and the start command run the app in: the backend and tracker stand-ins on
 * this machine, a device id, the app's saved API URL pointed at the backend, RxJava's io work run
 * at once on the thread that asks for it (as an idle io thread would take it up) with its results
 * coming back through the main looper, the delays of the computation and new-thread schedulers on
 * the main looper (so the Robolectric clock drives them), and the location permission granted.
 */
public final class Host {
    public static Backend backend;
    public static TrackerServer tracker;
    /** The application (one per test) the stand-ins were last started for. */
    private static Application startedFor;

    private Host() {
    }

    /** Starts the stand-ins afresh and points the app at them. */
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startedFor = app;
        if (System.getProperty("debuglog") != null) {
            ShadowLog.stream = System.out;
            Timber.plant(new Timber.DebugTree());
        }
        // a fresh backend and tracker for every test
        if (backend != null) {
            backend.stop();
            tracker.stop();
        }
        backend = new Backend();
        backend.setClock(android.os.SystemClock::uptimeMillis);
        backend.start();
        tracker = new TrackerServer();
        tracker.start();
        // the tracker's constructor sets its server address, so it is made before the address is set
        Object trackerInstance = MivetraTracker.INSTANCE;
        Mivetra._cburl = tracker.url;
        SharedPrefHandler.getInstance(app).editor.putString("API_URL", backend.url()).commit();
        ApiClient.setBaseUrl(backend.url());
        final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        Function<Scheduler, Scheduler> onMain = new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return main;
            }
        };
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        RxJavaPlugins.setComputationSchedulerHandler(onMain);
        RxJavaPlugins.setNewThreadSchedulerHandler(onMain);
        // a device always has its id; Robolectric's settings start without one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device-1");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return app;
    }

    /**
     * Signs in through the app's own API client, as the code screen does (POST /users/login/otp,
     * then POST /users/login with the code the backend made), so the session cookie is kept where
     * the app keeps it. Call after start().
     */
    public static void signIn(String phoneNumber) {
        UserService users = UserServiceProvider.getInstance().userService;
        PhoneAuthRequest request = new PhoneAuthRequest();
        request.setPhoneNumber(phoneNumber);
        OtpResponse otp = users.sendOtpForLogin(request).blockingFirst().getData();
        OtpVerificationRequest verification = new OtpVerificationRequest(otp.getClaimId());
        verification.setPhoneNumberClaimToken(backend.lastCode(phoneNumber));
        if (!users.loginWithOtp(verification).blockingFirst().getSuccessful()) {
            throw new AssertionError("sign-in refused for " + phoneNumber);
        }
    }

    /**
     * Sets the amount of a product in the signed-in user's cart through the app's own API client
     * (PUT /carts/items, as the product tiles do). Call after signIn().
     */
    public static void putInCart(long productId, int amount) {
        com.fenlerel.data.model.request.CartItemRequest item = new com.fenlerel.data.model.request.CartItemRequest();
        item.setProductId(productId);
        item.setAmount(amount);
        item.setUnit("PIECE");
        com.fenlerel.data.model.request.CartItemsRequest items = new com.fenlerel.data.model.request.CartItemsRequest();
        items.setItems(java.util.Collections.singletonList(item));
        items.setApplyCrmDiscounts(true);
        items.setApplySpecialDiscounts(true);
        items.setIncludeDeliveryFee(true);
        app.network.services.CartServiceProvider.getInstance().cartService.updateCartItem(items).blockingFirst();
    }

    /**
     * Places an order for the signed-in user through the app's own API client, as the checkout
     * does (PUT /carts/items, POST /checkouts/steps/payment, then a card payment without 3D
     * Secure with the test card); returns the new order's id. Call after signIn().
     */
    public static long placeOrder(long productId, int amount, long addressId) {
        return placeOrder(productId, amount, addressId, false);
    }

    /**
     * As placeOrder, with 3D Secure if asked: then the bank's page the payment answers with is
     * opened and submitted as the app's web view does, which places the order.
     */
    public static long placeOrder(long productId, int amount, long addressId, boolean threeDSecure) {
        putInCart(productId, amount);
        com.fenlerel.data.model.request.checkout.CheckoutCreateRequest checkout = new com.fenlerel.data.model.request.checkout.CheckoutCreateRequest();
        checkout.setAddressId(addressId);
        com.fenlerel.data.api.CheckoutService checkouts = app.network.services.CheckoutServiceProvider.getInstance().checkoutService;
        Long checkoutId = checkouts.createCheckout(checkout).blockingFirst().getData().getLine().getId();
        com.fenlerel.data.model.request.checkout.CreditCardPaymentRequest card = new com.fenlerel.data.model.request.checkout.CreditCardPaymentRequest();
        card.setPaymentType("CREDIT_CARD");
        card.setCardHolderName("Test Kart");
        card.setCardNumber("4111111111111111");
        card.setExpireMonth(12);
        card.setExpireYear(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) % 100 + 2);
        card.setCvv2("123");
        card.setSecure(threeDSecure);
        card.setBagSelected(true);
        com.fenlerel.data.AppResponse<Object> paid = checkouts.payWithCreditCard(checkoutId, card).blockingFirst();
        if (!paid.getSuccessful()) {
            throw new AssertionError("the order was refused");
        }
        if (threeDSecure) {
            String page = String.valueOf(((java.util.Map<?, ?>) paid.getData()).get("key"));
            java.util.regex.Matcher form = java.util.regex.Pattern.compile("action=\"([^\"]+)\".*name=\"token\" value=\"([^\"]+)\"").matcher(page);
            if (!form.find()) {
                throw new AssertionError("no 3D Secure form in " + page);
            }
            try {
                new java.net.URL(form.group(1) + "?token=" + form.group(2)).openStream().close();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return checkoutId;
    }

    /**
     * Ends a test where a class has several: the next test's Application starts as in a new
     * process, where the app's one-time image loader singleton (Picasso's) is not yet set.
     * Call from @After.
     */
    public static void end() throws Exception {
        forgetImageLoader();
    }

    /** Lets the app run for the given time of the main looper's clock. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the app started, waiting up to the given time for it. */
    public static Intent nextStarted(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        for (long t = 0; t <= millis; t += 50) {
            Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            run(50);
        }
        return null;
    }

    /**
     * Launches the app as the launcher does and lets it go on to the home screen; starts the
     * stand-ins unless this test already did (and perhaps signed in).
     */
    public static HomeActivity launchHome() throws Exception {
        if (startedFor != RuntimeEnvironment.getApplication()) {
            start();
        }
        return openHome();
    }

    /**
     * As launchHome, on the stand-ins already started (so a session made by signIn after start()
     * is kept): start(); signIn(phone); openHome().
     */
    public static HomeActivity openHome() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = nextStarted(20000);
        if (home == null || !HomeActivity.class.getName().equals(home.getComponent().getClassName())) {
            SplashActivity a = splash.get();
            throw new AssertionError("the splash screen did not open the home screen: " + home + " repeated=" + a.animationRepeated + " granted=" + a.permissionGranted + " requested=" + a.locationRequested + " location=" + a.currentLocation + " finishing=" + a.isFinishing());
        }
        splash.pause().stop().destroy();
        homeController = Robolectric.buildActivity(HomeActivity.class, home).setup().visible();
        HomeActivity activity = homeController.get();
        run(3000);
        return activity;
    }

    /**
     * Forgets Picasso's process-wide instance, which the application sets up on each start; call
     * after each test of a class with several tests (the next test's application sets it again).
     */
    public static void forgetImageLoader() throws Exception {
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** The controller of the home screen openHome opened last (to pause it or hand it a new intent). */
    public static ActivityController<HomeActivity> homeController;

    /**
     * Opens a link (Intent.ACTION_VIEW) while the home screen openHome opened is alive, as the
     * system does: the home screen pauses under the link's see-through DeepLinkActivity, which
     * brings it forward with the link; lets the app run and returns the other activities started
     * (e.g. the browser).
     */
    public static List<Intent> openLink(String link) {
        homeController.pause();
        Robolectric.buildActivity(com.fenlerel.activity.DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup();
        List<Intent> others = new ArrayList<>();
        boolean broughtForward = false;
        for (Intent started = nextStarted(200); started != null; started = nextStarted(200)) {
            if (started.getComponent() != null && HomeActivity.class.getName().equals(started.getComponent().getClassName())
                    && (started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                homeController.newIntent(started);
                broughtForward = true;
            } else {
                others.add(started);
            }
        }
        if (!broughtForward) {
            throw new AssertionError("the link did not bring the home screen forward: " + link);
        }
        homeController.resume();
        run(1000);
        return others;
    }

    /** The texts of the visible text views under the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
