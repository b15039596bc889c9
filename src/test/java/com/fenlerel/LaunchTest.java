/*
 * Drives the splash and home screens under Robolectric against the Host backend. It checks the
 * update dialog, the permission and network gates, the start-up configuration, the state pack
 * refresh on resume and the tracker page views. setUp starts Host and signs in before every test,
 * and tearDown calls Host.forgetImageLoader after it. Tests set backend state values before
 * building the splash, because the splash loads the state pack on its way to home. Time is moved
 * on with Host.run, and started activities are read from the application's shadow queue, where
 * each read consumes the intent.
 */
package com.fenlerel;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.dialogs.CustomConfirmationDialog;
import com.fenlerel.support.Host;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.config.AppFlags;
import tracker.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * App launch (the splash asks for the location, loads the state pack with its update dialog and
 * the user, then opens the home screen), the application's start-up, the state refresh on
 * every resume, and the tracker's page views.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        // Host.start comes before the sign-in, so every test here runs as the user with this phone
        // number.
        Host.start();
        Host.signIn("5321112233");
    }

    @After
    public void tearDown() throws Exception {
        Host.forgetImageLoader();
    }

    /**
     * Fails unless the most recent dialog is a CustomConfirmationDialog that is still showing,
     * then returns it cast. An update dialog hidden behind a newer dialog of another kind would
     * not be found.
     */
    private static CustomConfirmationDialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no update dialog", dialog instanceof CustomConfirmationDialog && dialog.isShowing());
        return (CustomConfirmationDialog) dialog;
    }

    /** Whether any of the activities started since the last look is the home screen. */
    private static boolean startedHome() {
        Intent intent;
        // getNextStartedActivity removes each intent it returns. The loop therefore drains the
        // queue up to the first home intent and leaves later intents for the next call. Intents
        // without a component, such as an implicit view intent, are passed over.
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        // Also the answer when nothing was started, so false means no home intent reached the
        // queue since it was last drained.
        return false;
    }

    @Test
    public void forcedUpdateOffersOnlyDownloadOrExit() {
        // Must be set before the splash is built, since the state pack is read during the launch.
        // The value force gives the dialog whose only choices are download or exit.
        Host.backend.setStateValue("update", "force");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Host.run(3000);
        CustomConfirmationDialog dialog = updateDialog();
        assertEquals("Uygulamayı kullanmaya devam etmek için yeni sürümü indirmelisin.", dialog.tvMessage.getText().toString());
        assertEquals("İndir", dialog.btnOk.getText().toString());
        assertEquals("Çıkış", dialog.tvCancel.getText().toString());
        dialog.btnOk.performClick();
        // Download must start an ACTION_VIEW intent for the market page of this package within the
        // 1000 ms run.
        Intent store = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fenlerel", store.getDataString());
        // back from the store without updating: the check runs again and blocks again
        splash.pause().stop().restart().start().resume();
        // After the full stop and restart cycle the update check runs again, so the forced dialog
        // is back and home must still not be started.
        Host.run(3000);
        assertFalse(startedHome());
        // Exit finishes the splash, and the further 3000 ms run checks that no delayed navigation
        // to home follows it.
        updateDialog().tvCancel.performClick();
        assertTrue(splash.get().isFinishing());
        Host.run(3000);
        assertFalse(startedHome());
    }

    @Test
    public void minorUpdateContinuesToTheHomeScreen() {
        // The value soft gives the same dialog with a continue button in place of exit.
        Host.backend.setStateValue("update", "soft");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Host.run(3000);
        CustomConfirmationDialog dialog = updateDialog();
        assertEquals("Uygulamanın yeni bir sürümü var. Şimdi indirmek ister misin?", dialog.tvMessage.getText().toString());
        assertEquals("Devam Et", dialog.tvCancel.getText().toString());
        // Continuing must start home with the signed-in user and the current location passed as
        // extras.
        dialog.tvCancel.performClick();
        Intent home = Host.nextStarted(3000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home.getSerializableExtra("user"));
        assertNotNull(home.getParcelableExtra("currentLocation"));
    }

    @Test
    public void deniedLocationOrNoNetworkStopsTheLaunch() {
        // Both location permissions are denied, so the runtime request the splash makes, with
        // request code 100, cannot succeed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(100, Shadows.shadowOf(splash).getLastRequestedPermission().requestCode);
        // The result is delivered by hand, with -1 being PackageManager.PERMISSION_DENIED for each
        // permission. The splash must then finish and leave locationRequested false.
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1, -1});
        assertTrue(splash.isFinishing());
        assertFalse(splash.locationRequested);
        Host.run(3000);
        assertFalse(startedHome());

        // with the location but no network the splash only asks to check the connection
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A null active network makes the second splash, now with the location granted, stop at
        // the connection toast and never reach home.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Host.run(3000);
        assertEquals("İnternet bağlantınızı kontrol ediniz!", ShadowToast.getTextOfLatestToast());
        assertFalse(startedHome());
    }

    @Test
    public void theApplicationStartsItsServices() {
        // BaseApplication.onCreate has run when the test starts
        assertEquals("a1b2c3d4e5f6", Adjust.config.getAppToken());
        // The Adjust settings are read from fields on the SDK's class, filled when the
        // application's onCreate ran before the test.
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, Adjust.config.getEnvironment());
        assertEquals("segmentify-api-key", SegmentifyManager.INSTANCE.apiKey);
        // The default locale becomes Turkish, and the OTP timeout is 3; MasterpassTest multiplies
        // it by 60 * 1000 to wait out the code countdown.
        assertEquals("tr", Locale.getDefault().getLanguage());
        assertEquals(3, AppFlags.otpTimeout);
        assertTrue(Fresco.hasBeenInitialized());
        // the lifecycle callbacks hand every activity's resume and pause on to Adjust
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Adjust.resumed);
        splash.pause();
        assertFalse(Adjust.resumed);
    }

    @Test
    public void everyResumeReloadsTheStatePack() throws Exception {
        // the state pack (GET /statepack) is applied again whenever an activity comes back
        Host.launchHome();
        // These are the values the backend starts with. The test changes both and expects the new
        // values in AppFlags after a single pause and resume.
        assertEquals(60, AppFlags.etaFrequencySeconds);
        assertTrue(AppFlags.threeDSecureEnabled);
        Host.backend.setStateValue("etaFrequency", "30");
        Host.backend.setStateValue("threeDSecure", "0");
        // Only pause and resume are needed, and the 1000 ms run lets the reload land. After it,
        // "30" gives etaFrequencySeconds 30 and "0" turns threeDSecureEnabled off.
        Host.homeController.pause();
        Host.homeController.resume();
        Host.run(1000);
        assertEquals(30, AppFlags.etaFrequencySeconds);
        assertFalse(AppFlags.threeDSecureEnabled);
    }

    @Test
    public void pageViewsReachTheTracker() throws Exception {
        // the splash and the screens send their page views to the tracker stand-in, with the cart
        Host.putInCart(1010L, 2);
        // The cart holds product 1010 twice and product 1002 once: two lines and three items in
        // all. The address page view is expected to carry mgr_scnt "2".
        Host.putInCart(1002L, 1);
        HomeActivity home = Host.launchHome();
        // Waits up to 5000 ms for the first "/d" request, which must be the splash's, with ur
        // naming SplashActivity.
        TrackerServer.Received splash = Host.tracker.await("/d", 5000);
        assertEquals(SplashActivity.class.getName(), splash.params.get("ur"));
        // The profile tab and then the addresses entry must produce a "/d" request whose p
        // parameter is AddressFragment.
        home.findViewById(R.id.action_profile).performClick();
        Host.run(1000);
        home.findViewById(R.id.tv_addresses).performClick();
        TrackerServer.Received addresses = null;
        // Polls at most 50 times with 100 ms runs, about 5000 ms in all, and rescans every
        // received request on each pass. The outer loop stops once a match is found, and within
        // one scan a later match replaces an earlier one.
        for (int i = 0; i < 50 && addresses == null; i++) {
            Host.run(100);
            for (TrackerServer.Received r : Host.tracker.requests()) {
                if (r.path.equals("/d") && "AddressFragment".equals(r.params.get("p"))) {
                    addresses = r;
                }
            }
        }
        assertNotNull(addresses);
        // cuid must be "1", and ur must name HomeActivity, since the addresses screen is shown
        // inside home.
        assertEquals("1", addresses.params.get("cuid"));
        assertEquals(HomeActivity.class.getName(), addresses.params.get("ur"));
        // The expected amount comes from the backend's own cart, formatted by the app with commas
        // turned into dots, so the test does not depend on product prices.
        com.fenlerel.data.model.response.cart.CartInfo cart = app.network.services.CartServiceProvider.getInstance().fetchCart().blockingFirst().getData();
        assertEquals(app.util2.AppUtils.formatCurrency(cart.getRevenue()).replace(",", "."), addresses.params.get("mgr_sam"));
        assertEquals("2", addresses.params.get("mgr_scnt"));
    }
}
