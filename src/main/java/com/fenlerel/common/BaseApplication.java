/*
 * Sets up process-wide services once, when the app starts. onCreate reads the tablet flag, starts
 * the Firebase instance-id lookup, Adjust and Segmentify, and sets the default locale to Turkish.
 * It then initialises the Facebook SDK and Firebase Analytics, copies feature flags from resources
 * into AppFlags, and publishes itself in instance. Finally it sets the deep-link scheme and
 * configures Fresco and a Picasso singleton. Static fields hold shared objects, and
 * getUserSession, getSettings and getAnalytics create theirs on first call. Adjust also receives
 * resume and pause events through callbacks registered on every activity.
 */
package com.fenlerel.common;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fenlerel.R;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;

import app.analytics.AnalyticsItemMapper;
import app.analytics.AnalyticsTracker;
import app.analytics.FacebookAnalytics;
import app.analytics.SegmentifyTracker;
import app.analytics.events.CartManager;
import app.common.DeeplinkListener;
import app.common.ImageLoaderListener;
import app.common.ProfileFetchListener;
import app.config.AppFlags;
import app.deeplink.DeepLinkHandler;
import app.util2.AppUtils;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned only after the SDK and flag setup in onCreate, so static accessors that use it,
     * such as getAnalytics, rely on being called after that point.
     */
    public static BaseApplication instance;
    public static FirebaseAnalytics analytics;
    public static AppEventsLogger facebookSdk;
    public static CartManager userSession;
    public static AnalyticsTracker cartManager;
    public static AnalyticsItemMapper featureFlags;
    public static FacebookAnalytics facebookAnalytics;

    static {
        // Runs once, when the class loads. On API levels below 21 it enables vector drawables from
        // resources.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Creates the CartManager on the first call and returns the same one after that.
     */
    public static CartManager getUserSession() {
        if (userSession == null) {
            userSession = new CartManager();
        }
        return userSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        isTablet = getResources().getBoolean(R.bool.isTablet);

        initFirebaseInstanceId();
        initAdjust();
        initSegmentify();

        // From here on, default-locale formatting and case conversion across the process use
        // Turkish.
        Locale.setDefault(new Locale("tr"));

        initFacebookAndAnalytics();
        applyFeatureFlags();

        BaseApplication.instance = this;
        DeepLinkHandler.setScheme(getString(R.string.deeplink_scheme));

        ImagePipelineConfig.Builder pipelineConfigBuilder = ImagePipelineConfig.newBuilder(this);
        pipelineConfigBuilder.setProgressiveJpegConfig(new SimpleProgressiveJpegConfig());
        pipelineConfigBuilder.setResizeAndRotateEnabledForNetwork(true);
        pipelineConfigBuilder.setDownsampleEnabled(true);
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, pipelineConfigBuilder.build());
        initImageLoader();
    }


    public static SegmentifyTracker settings;

    public static SegmentifyTracker getSettings() {
        if (settings == null) {
            settings = new SegmentifyTracker();
        }
        return settings;
    }

    public final void initAdjust() {
        String appToken = getString(R.string.adjust_app_token);
        // An is_internal value of true sends Adjust traffic to the sandbox environment; false
        // sends it to production.
        String environment = getResources().getBoolean(R.bool.is_internal) ?
                AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        // The app secret has to be on the config before Adjust.onCreate consumes it.
        setAdjustSignature(config);
        Adjust.setEnabled(true);
        config.setLogLevel(LogLevel.SUPRESS);
        config.setOnDeeplinkResponseListener(DeeplinkListener.INSTANCE);
        Adjust.onCreate(config);

        // Adjust only sees resume and pause for activities that pass through these callbacks after
        // this registration.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public final void initFirebaseInstanceId() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(ProfileFetchListener.INSTANCE);
    }

    public final void initSegmentify() {
        SegmentifyManager.INSTANCE.config(this, getString(R.string.segmentify_api_key),
                getString(R.string.segmentity_data_center_url), getString(R.string.segmentify_domain));
    }

    public final void initFacebookAndAnalytics() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
        facebookSdk = AppEventsLogger.newLogger(this);

        // Analytics is created here only when Google Play is available. Otherwise it stays null
        // until getAnalytics creates it unconditionally.
        if (AppUtils.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
            analytics.setUserProperty("company", "Example Grocer");
        }
    }

    public final void setAdjustSignature(AdjustConfig adjustConfig) {
        // The array needs at least five entries; a shorter one makes this line throw
        // ArrayIndexOutOfBoundsException.
        int[] signatureArray = getResources().getIntArray(R.array.adjust_signatures);
        adjustConfig.setAppSecret(signatureArray[0], signatureArray[1], signatureArray[2], signatureArray[3], signatureArray[4]);
    }

    public final void applyFeatureFlags() {
        final Resources resources = getResources();

        // Each flag comes from a bool or integer resource, so its value follows whichever resource
        // set is in use for the build and configuration.
        AppFlags.setFacebookEnabled(resources.getBoolean(R.bool.facebook_login_shown));
        AppFlags.setBkmExpressEnabled(resources.getBoolean(R.bool.bkm_shown));
        AppFlags.setGarantiPayEnabled(resources.getBoolean(R.bool.garanti_pay_shown));
        AppFlags.setOtpEnabled(resources.getBoolean(R.bool.otp_shown));
        AppFlags.setOtpAfterRegister(resources.getBoolean(R.bool.otp_after_register));
        AppFlags.setMasterpassEnabled(resources.getBoolean(R.bool.masterpass_shown));
        AppFlags.setBrandsEnabled(resources.getBoolean(R.bool.brands_shown));
        AppFlags.setBagChoiceEnabled(resources.getBoolean(R.bool.bag_choice_enabled));
        AppFlags.setThreeDSecureEnabled(resources.getBoolean(R.bool.three_d_secure_shown));
        AppFlags.setOtpTimeout(resources.getInteger(R.integer.otp_time));
        AppFlags.setForgotPasswordEnabled(resources.getBoolean(R.bool.forgot_password_shown));
        AppFlags.setStaticCampaignsEnabled(resources.getBoolean(R.bool.static_campaigns_shown));

        resources.getString(R.string.bag_amount_info_default);
        resources.getString(R.string.plastic_bag_price_info);
        resources.getString(R.string.shopping_bag_price_info);
        resources.getString(R.string.sp_delivery_price_info);

        AppFlags.setShowRateApp(resources.getBoolean(R.bool.show_rate_app));
        AppFlags.setRateAndReviewEnabled(resources.getBoolean(R.bool.rate_and_review_enabled));

        AppFlags.setBagInfo(resources.getString(R.string.bag_info_default));
        AppFlags.setBagInfoDescription(resources.getString(R.string.bag_info_description_default));
    }

    public final void initImageLoader() {
        Picasso.Builder builder = new Picasso.Builder(this);

        // The second argument is the disk-cache size limit in bytes. It is set to
        // Integer.MAX_VALUE, so the cache is effectively unbounded by size.
        builder.downloader(new com.jakewharton.picasso.OkHttp3Downloader(this, 2147483647L));
        builder.listener(ImageLoaderListener.INSTANCE);

        Picasso built = builder.build();
        // Picasso throws if a singleton already exists, so this must run once and before any
        // Picasso.with call.
        Picasso.setSingletonInstance(built);
    }

    public static FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            // Covers the case where onCreate skipped Analytics because Play was unavailable. It
            // depends on instance having already been set.
            analytics = FirebaseAnalytics.getInstance(instance);
            analytics.setUserProperty("company", "Example Grocer");
        }
        return analytics;
    }

    /**
     * Stays false until onCreate reads R.bool.isTablet.
     */
    public static boolean isTablet = false;

    /**
     * Only resume and pause are forwarded, to Adjust.onResume and Adjust.onPause; the other
     * callbacks do nothing.
     */
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
