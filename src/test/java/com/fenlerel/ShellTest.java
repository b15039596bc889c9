/*
 * Drives the home screen under Robolectric against the local backend: setUp starts the backend and
 * tracker for this test's application, and most tests sign in through the API before launching
 * home so the session is already there when the screen loads. Each test taps bottom-navigation
 * items or the back key and then checks which fragment sits on top, the cart badge, the latest
 * dialog or the intent the activity started. Host.run advances the main looper's clock in 50 ms
 * steps so that Rx results, fragment transactions and backend answers land before the asserts run.
 * tearDown clears Picasso's singleton so the next test's application can set it again.
 */
package com.fenlerel;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.dialogs.UnavailableItemsDialog;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.LoginRegisterRootFragment;
import com.fenlerel.support.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.analytics.CartSyncManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main shell: the bottom tabs, the cart overlay and the back key, the cart badge, the
 * unavailable-items popup and the call to customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Set by signedIn, or directly by the guest test; null until one of them runs.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Records this application as the one already started for, so a later launchHome does not
        // restart the backend and drop a session made by signIn.
        Host.start();
    }

    /**
     * Order matters: the session from signIn must exist before launchHome, and launchHome skips
     * start() because setUp already ran it for this application.
     */
    private void signedIn() throws Exception {
        Host.signIn("5321112233");
        home = Host.launchHome();
    }

    @After
    public void tearDown() throws Exception {
        Host.forgetImageLoader();
    }

    /**
     * Runs 1000 ms after the click, as 20 idles of 50 ms, so that the click's fragment transaction
     * and any backend round trip finish.
     */
    private void tap(int id) {
        home.findViewById(id).performClick();
        Host.run(1000);
    }

    @Test
    public void tabsChangeAndBackReturnsHome() throws Exception {
        signedIn();
        tap(R.id.action_search);
        assertTrue(home.searchFragment.isVisible());
        assertTrue(home.homeFragment.isHidden());
        // The top of fragmentTagStack holds the tag of the tab that is shown.
        assertEquals("Search", home.fragmentTagStack.peek());
        // the ETA poll runs only while the home tab is on top
        assertNull(home.refreshTimer);
        home.onBackPressed();
        Host.run(1000);
        assertEquals(R.id.action_home, home.bottomNavigation.getSelectedItemId());
        assertTrue(home.homeFragment.isVisible());
        assertTrue(home.searchFragment.isHidden());
        assertNotNull(home.refreshTimer);

        // the cart tab opens the cart over the tabs; back closes it
        tap(R.id.action_cart);
        // The cart opens in the overlay container rather than as a tab, so the selected bottom
        // item stays on home.
        Fragment overlay = home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        assertTrue(overlay instanceof CartFragment);
        assertEquals(R.id.action_home, home.bottomNavigation.getSelectedItemId());
        home.onBackPressed();
        Host.run(1000);
        // Back removes the overlay fragment itself instead of switching tabs, and the tag stack is
        // still on Home.
        assertFalse(overlay.isAdded());
        assertEquals("Home", home.fragmentTagStack.peek());
        assertNotNull(home.refreshTimer);

        // back on the home tab leaves the app
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCartBadgeAndTheUnavailableItems() throws Exception {
        signedIn();
        // An empty badge while the cart holds nothing.
        assertEquals("", home.cartAmountView.getText().toString());
        // a product tile adds two bananas and the washing-up liquid, which is out of stock
        CartSyncManager.getInstance().addToCart(1001L, "PIECE", 2, 0, null);
        CartSyncManager.getInstance().addToCart(1020L, "PIECE", 1, 0, null);
        // 2000 ms lets the cart sync reach the backend and its answer come back through the main
        // looper before the badge is read.
        Host.run(2000);
        // The lira sign shows the badge now holds an amount instead of staying empty.
        assertTrue(home.cartAmountView.getText().toString().startsWith("₺"));
        // The latest dialog created must be the unavailable-items dialog and still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnavailableItemsDialog && dialog.isShowing());
        // Host.texts collects only visible, trimmed TextView texts, so the out-of-stock product's
        // name has to be on screen.
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Bulaşık Deterjanı 750 ml"));
    }

    @Test
    public void customerServiceIsCalledOnceThePhonePermissionIsGiven() throws Exception {
        signedIn();
        tap(R.id.action_profile);
        tap(R.id.cl_support_layout);
        // Tapping the support row asks for the phone permission first, with this request code.
        assertEquals(13, Shadows.shadowOf(home).getLastRequestedPermission().requestCode);
        // Robolectric shows no system permission prompt, so the grant is set on the shadow
        // application and then the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(13, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = Shadows.shadowOf(home).getNextStartedActivity();
        // Other activities may already be queued on this activity's shadow, so the queue is
        // drained until a call intent appears; if the queue runs out, call is null and the next
        // assert fails.
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) {
            call = Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(call);
        assertEquals("tel:08500000000", call.getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aGuestGetsTheSignInScreenForTheCart() throws Exception {
        // No signIn: setUp already started the backend, so launchHome opens home without a
        // session.
        home = Host.launchHome();
        assertFalse(home.hasUser);
        tap(R.id.action_cart);
        Fragment overlay = home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        // For a guest the cart tap puts the login/register root in the overlay instead of the
        // cart.
        assertTrue(overlay instanceof LoginRegisterRootFragment);
        assertEquals(R.id.action_home, home.bottomNavigation.getSelectedItemId());
    }
}
