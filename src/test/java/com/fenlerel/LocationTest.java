/*
 * Starts the app at chosen device coordinates, using the static latitude and longitude of
 * ShadowFusedLocationProviderClient. It then checks which delivery address, ETA, queue sheet and
 * no-service warning the home screen shows. homeAt sets the coordinates before Host.start and the
 * sign-in, so the first location fix already sees them. tearDown puts the default point back,
 * because those static fields outlive each test. Queue sheets are counted among the home
 * activity's fragments.
 */
package com.fenlerel;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.request.address.AddressAddRequest;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.QueueFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFusedLocationProviderClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.network.services.LocationServiceProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Delivery location: the location fix picks the user's nearest delivery address and its
 * region, the top bar shows the address and the ETA; a queued store opens the queue sheet once,
 * a place outside the stores shows the no-service warning.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @After
    public void tearDown() throws Exception {
        // Static fields keep their values across tests, so they are reset to 40.9903, 29.0290, the
        // point two of the tests start from.
        ShadowFusedLocationProviderClient.latitude = 40.9903;
        ShadowFusedLocationProviderClient.longitude = 29.0290;
        Host.forgetImageLoader();
    }

    /**
     * Sets the fix before starting and signing in, then returns the launched home activity for the
     * given phone number.
     */
    private static HomeActivity homeAt(String phone, double latitude, double longitude) throws Exception {
        ShadowFusedLocationProviderClient.latitude = latitude;
        ShadowFusedLocationProviderClient.longitude = longitude;
        Host.start();
        Host.signIn(phone);
        return Host.launchHome();
    }

    /**
     * Counts every QueueFragment the home activity's fragment manager holds. 1 means a single
     * sheet is open, and 0 means it was closed or never opened.
     */
    private static int queueSheets(HomeActivity home) {
        int count = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QueueFragment) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theNearestAddressAndItsEtaAreShown() throws Exception {
        HomeActivity home = homeAt("5321112233", 40.9903, 29.0290);
        assertEquals("Ev", home.topBarHelper.tvAddress.getText().toString());
        // 101 is the id of this user's address named Ev, which is picked for this point.
        assertEquals(101L, home.selectedAddress.getAddressInfo().getId().longValue());
        assertEquals(View.VISIBLE, home.topBarHelper.remainingTimeGroup.getVisibility());
        // Only the form of the ETA is fixed: one or more digits followed by " dk".
        assertTrue(home.topBarHelper.tvRemainingTime.getText().toString().matches("\\d+ dk"));
        assertEquals(0, queueSheets(home));
        assertEquals(View.GONE, home.homeFragment.tvNoServiceInRegionWarning.getVisibility());
    }

    @Test
    public void aSelectedAddressAwayFromTheDeviceIsSwitchedWithAnAlert() throws Exception {
        // Ayşe's Kadıköy address is selected; she adds one in Beşiktaş and comes back to the app there
        HomeActivity home = homeAt("5321112233", 40.9903, 29.0290);
        AddressAddRequest address = new AddressAddRequest();
        address.setName("Ofis");
        address.setDetail("Sinanpaşa Mah. Beşiktaş/İstanbul");
        address.setLatitude(41.0425);
        address.setLongitude(29.0070);
        // blockingFirst waits until the backend has stored the new address. The device is then
        // moved a few thousandths of a degree from it, from 41.0425, 29.0070 to 41.0422, 29.0083.
        LocationServiceProvider.getInstance().locationService.addAddressWithLocation(address).blockingFirst();
        ShadowFusedLocationProviderClient.latitude = 41.0422;
        ShadowFusedLocationProviderClient.longitude = 29.0083;
        // Pausing and resuming home takes a new fix. The selected address no longer matches the
        // device, so the selection switches to Ofis.
        Host.homeController.pause().resume();
        Host.run(1000);
        assertEquals("Ofis", home.topBarHelper.tvAddress.getText().toString());
        boolean alerted = false;
        // Any showing dialog may carry the alert, so each shown dialog is checked and the results
        // are ORed together.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            alerted |= dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView())
                    .contains("Seçili adresiniz mevcut konumunuzda olmadığından adres seçiminiz değiştirilmiştir.");
        }
        assertTrue(alerted);
    }

    @Test
    public void aQueuedStoreOpensTheQueueSheetOnce() throws Exception {
        // Another user, whose Ev address is at this point, gets a queued store with a 45-minute
        // wait.
        HomeActivity home = homeAt("5334445566", 41.0422, 29.0083);
        assertEquals("Ev", home.topBarHelper.tvAddress.getText().toString());
        assertEquals("45 dk", home.topBarHelper.tvRemainingTime.getText().toString());
        assertEquals(1, queueSheets(home));
        assertTrue(Host.texts(home).contains("45 dakika"));
        // "continue" closes the sheet; back on home the ETA polls answer the queue again, and
        // the sheet is not opened a second time
        home.findViewById(R.id.btn_queue_continue).performClick();
        // 70000 ms runs past a 60-second ETA interval, the etaFrequency value the backend starts
        // with. The ETA is therefore asked for again while the sheet count must stay 0.
        Host.run(70000);
        assertEquals(0, queueSheets(home));
        assertEquals("45 dk", home.topBarHelper.tvRemainingTime.getText().toString());
    }

    @Test
    public void aPlaceOutsideTheStoresGetsTheNoServiceWarning() throws Exception {
        // A point away from every store: the home fragment must show the no-service text.
        HomeActivity home = homeAt("5321112233", 39.9208, 32.8541);
        assertEquals(View.VISIBLE, home.homeFragment.tvNoServiceInRegionWarning.getVisibility());
        assertEquals("Bu bölgeye henüz hizmet veremiyoruz.", home.homeFragment.tvNoServiceInRegionWarning.getText().toString());
        // above the category sheet at rest
        assertTrue(home.homeFragment.tvNoServiceInRegionWarning.getBottom() <= home.homeFragment.clMainBottomSheetLayout.getTop());
        // No remaining time is shown in the top bar for this point.
        assertFalse(home.topBarHelper.remainingTimeShown);
        assertEquals(0, queueSheets(home));
        // the cart shows the same warning
        home.findViewById(R.id.action_cart).performClick();
        Host.run(1000);
        // The cart opens in the overlay container, where the cast to CartFragment must hold.
        CartFragment cart = (CartFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        assertEquals(View.VISIBLE, cart.tvNoServiceInRegionWarning.getVisibility());
        assertEquals("Bu bölgeye henüz hizmet veremiyoruz.", cart.tvNoServiceInRegionWarning.getText().toString());
    }
}
