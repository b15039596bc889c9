/*
 * The tests drive the address screens through Host: each one starts it, signs in or stays a guest,
 * sets home, and then pumps the app's main loop with Host.run after every tap so fragment changes,
 * map callbacks and backend calls finish before the checks. The views are read directly, and the
 * backend's copy is read back through the app's own location service. Expected place texts come
 * from ShadowPlaceGeocoder.placeText, so they follow whatever text the geocoder shadow gives for a
 * point. Addresses saved during a test stay in the backend until Host.end, so later steps of the
 * same test count them.
 */
package com.fenlerel;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.response.location.Address;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.dialogs.CustomConfirmationDialog;
import com.fenlerel.fragment.AddNewAddressFragment;
import com.fenlerel.fragment.AddressFragment;
import com.fenlerel.fragment.LoginRegisterRootFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowPlaceGeocoder;
import com.fenlerel.support.StandInMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.network.services.LocationServiceProvider;
import app.util.AppUtils;

import static com.fenlerel.SignInTest.find;
import static com.fenlerel.SignInTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The delivery address list (select, edit, delete, the guest's login prompt) and
 * adding or editing an address on the map, against the backend stand-in, with the map and
 * the geocoder's place text from the support stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaceGeocoder.class)
public class DeliveryAddressesTest {

    /**
     * Phone number for every signed-in test here.
     */
    static final String AYSE = "5321112233";
    /** Near the Kadıköy store, where the device is; Beşiktaş, another store's area. */
    static final LatLng MODA = new LatLng(40.9885, 29.0275);
    static final LatLng BESIKTAS = new LatLng(41.0430, 29.0100);
    /**
     * Far enough from the device to raise the distance warning, yet still listed where the device
     * is, so row can find it.
     */
    static final LatLng FENERBAHCE = new LatLng(40.9700, 29.0450);

    /**
     * Set by each test before openAddresses or addOnTheMap, which read it; it stays null until
     * then.
     */
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Ends Host after every test so one test's addresses and selection do not reach the next.
     */
    @After
    public void end() throws Exception {
        Host.end();
    }

    @Test
    public void addAddressesOnTheMap() throws Exception {
        Host.signIn(AYSE);
        home = Host.openHome();
        AddressFragment list = openAddresses();
        list.btnAddNewAddress.performClick();
        // One second lets the fragment transaction and the map's setup run before the form is
        // read.
        Host.run(1000);
        AddNewAddressFragment form = shown(home, AddNewAddressFragment.class);
        StandInMap map = StandInMap.of(form.googleMap);
        // the map starts at the device's location, and its place text follows
        LatLng here = home.currentLatLng;
        assertEquals(here, map.camera.target);
        assertNotNull(map.style);
        assertEquals(place(here), form.tvPlaceInfo.getText().toString());
        // the place is looked up once the map has rested for half a second
        map.dragTo(new LatLng(40.9950, 29.0350));
        Host.run(300);
        map.dragTo(MODA);
        Host.run(300);
        // Only 300 ms have passed since the drag to MODA, under the half second, so the text still
        // shows the start place and not the point dragged through first.
        assertEquals(place(here), form.tvPlaceInfo.getText().toString());
        Host.run(300);
        // Now 600 ms have passed since the last drag, so MODA's place has been looked up.
        assertEquals(place(MODA), form.tvPlaceInfo.getText().toString());
        // the current-location button takes the map back
        form.btnCurrentLocation.performClick();
        Host.run(1000);
        assertEquals(here, map.camera.target);
        assertEquals(place(here), form.tvPlaceInfo.getText().toString());
        map.dragTo(MODA);
        Host.run(1000);
        // choosing the place pins it and opens the form; a tap on the map goes back to the pin
        form.btnSelectLocation.performClick();
        Host.run(100);
        assertEquals(View.VISIBLE, form.addressFieldsLayout.getVisibility());
        assertEquals(1, map.pins.size());
        assertEquals(MODA, map.pins.get(0).position);
        // While the pin is placed, scrolling is turned off, so the map cannot move away from the
        // chosen point as the form is filled.
        assertEquals(Boolean.FALSE, map.uiSettings.get("ScrollGestures"));
        assertEquals(place(MODA), form.etAddress.getText().toString());
        map.click(MODA);
        Host.run(1000);
        assertEquals(View.GONE, form.addressFieldsLayout.getVisibility());
        assertEquals(View.VISIBLE, form.ivPin.getVisibility());
        // A tap on the map removes the placed pin, shows the centre pin again and gives scrolling
        // back.
        assertEquals(0, map.pins.size());
        assertEquals(Boolean.TRUE, map.uiSettings.get("ScrollGestures"));
        form.btnSelectLocation.performClick();
        Host.run(100);
        // a form without the building number is refused
        fill(form, "Ofis", "", "2", "5", "Eczanenin üstü");
        form.btnAddAddress.performClick();
        Host.run(1000);
        // The empty building number field is the one marked; the filled name field is not, the
        // form stays open and the backend still has only its two earlier addresses.
        assertTrue(form.etBuildingNo.isSelected());
        assertFalse(form.etAddressName.isSelected());
        assertTrue(form.isAdded());
        assertEquals(2, backendAddresses().size());
        form.etBuildingNo.setText("12");
        form.btnAddAddress.performClick();
        Host.run(2000);
        // Saving with a building number closes the form.
        assertFalse(form.isAdded());
        // the second one in another store's area: saved, but not listed where the device is
        addOnTheMap(list, BESIKTAS, "Annemler", "8", "1", "3", "Köşedeki bina");
        // Three rows: the two earlier addresses plus Ofis; Annemler is saved, but in Beşiktaş's
        // area, so it is not listed here.
        assertEquals(3, list.rvAddresses.getAdapter().getItemCount());
        assertFalse(Host.texts(list.getView()).contains("Annemler"));
        Address ofis = backendAddress("Ofis");
        assertEquals(place(MODA), ofis.getDetail());
        assertEquals("12", ofis.getBuildingNumber());
        assertEquals("Eczanenin üstü", ofis.getDirection());
        // Coordinates are doubles, so they are compared within 1e-9.
        assertEquals(MODA.latitude, ofis.getLatitude(), 1e-9);
        // where Beşiktaş's store serves, it is listed first
        Address annemler = LocationServiceProvider.getInstance().locationService
                .getDeliveryAddressesByLocation(BESIKTAS.latitude, BESIKTAS.longitude).blockingFirst().getData().get(0).getAddressInfo();
        assertEquals("Annemler", annemler.getName());
        assertEquals(BESIKTAS.longitude, annemler.getLongitude(), 1e-9);
    }

    @Test
    public void selectEditAndDeleteAddresses() throws Exception {
        Host.signIn(AYSE);
        home = Host.openHome();
        AddressFragment list = openAddresses();
        addOnTheMap(list, MODA, "Ofis", "12", "2", "5", "Eczanenin üstü");
        addOnTheMap(list, FENERBAHCE, "Annemler", "8", "1", "3", "Köşedeki bina");
        // Adding addresses does not select them: the top bar keeps the earlier one.
        assertEquals("Ev", home.topBarHelper.tvAddress.getText().toString());
        // Fenerbahçe is far from the device: the warning first
        row(list, "Annemler").performClick();
        Host.run(500);
        CustomConfirmationDialog warning = (CustomConfirmationDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.tvMessage.getText().toString().startsWith("Seçtiğin adres bulunduğun konumdan"));
        warning.btnOk.performClick();
        // Confirming the warning selects the address, and the top bar follows.
        Host.run(2000);
        assertEquals("Annemler", home.topBarHelper.tvAddress.getText().toString());
        long annemler = backendAddress("Annemler").getId();
        // Boxed, so assertEquals compares it as an object with the value getSelectedAddressId
        // returns.
        assertEquals(Long.valueOf(annemler), AppUtils.getSelectedAddressId());
        assertEquals(View.VISIBLE, row(list, "Annemler").findViewById(R.id.tv_address_selected).getVisibility());
        // edit it: the form opens on its place, filled in
        row(list, "Annemler").findViewById(R.id.iv_edit).performClick();
        Host.run(1000);
        AddNewAddressFragment form = shown(home, AddNewAddressFragment.class);
        assertEquals("Adres Düzenle", form.tvTopTitle.getText().toString());
        assertEquals("Annemler", form.etAddressName.getText().toString());
        assertEquals(FENERBAHCE, StandInMap.of(form.googleMap).camera.target);
        form.btnSelectLocation.performClick();
        Host.run(100);
        form.etDoorNo.setText("9");
        form.btnAddAddress.performClick();
        Host.run(2000);
        assertFalse(form.isAdded());
        Address edited = backendAddress("Annemler");
        assertEquals("9", edited.getDoorNumber());
        // The selection follows the edited address, by the id the backend now returns for it.
        assertEquals(edited.getId(), AppUtils.getSelectedAddressId());
        assertEquals("Annemler", home.topBarHelper.tvAddress.getText().toString());
        // delete the other one after confirming
        row(list, "Ofis").findViewById(R.id.iv_delete).performClick();
        Host.run(500);
        CustomConfirmationDialog confirm = (CustomConfirmationDialog) ShadowDialog.getLatestDialog();
        assertEquals("Adresi silmek istediğine emin misin?", confirm.tvMessage.getText().toString());
        confirm.btnOk.performClick();
        Host.run(2000);
        assertNull(backendAddress("Ofis"));
        // Four rows before the delete (two earlier, Ofis, Annemler), three after.
        assertEquals(3, list.rvAddresses.getAdapter().getItemCount());
        assertFalse(Host.texts(list.getView()).contains("Ofis"));
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // Not signed in, so the user is a guest with no addresses.
        home = Host.launchHome();
        AddressFragment list = openAddresses();
        assertEquals(View.VISIBLE, list.noAddressCoordinator.getVisibility());
        assertEquals(home.getString(R.string.login_to_add_address_text), list.tvNoAddressExplanation.getText().toString());
        list.btnLoginOrAddAddress.performClick();
        Host.run(1000);
        shown(home, LoginRegisterRootFragment.class);
        // The address list is gone once the login screen opens.
        assertNull(find(home, AddressFragment.class));
    }

    /** From the profile: declining the distance warning selects nothing, a place without service is refused. */
    @Test
    public void anAddressOutsideTheServiceAreaIsNotSelected() throws Exception {
        Host.signIn(AYSE);
        home = Host.openHome();
        home.findViewById(R.id.action_profile).performClick();
        Host.run(1000);
        home.profileFragment.getView().findViewById(R.id.tv_addresses).performClick();
        Host.run(1000);
        AddressFragment list = shown(home, AddressFragment.class);
        // Opened from the profile, the list shows its close button.
        assertTrue(list.fromProfile);
        assertEquals(View.VISIBLE, list.ivClose.getVisibility());
        row(list, "İş").performClick();
        Host.run(500);
        ((CustomConfirmationDialog) ShadowDialog.getLatestDialog()).tvCancel.performClick();
        Host.run(1000);
        // Cancelling the warning closes it and selects nothing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(list, "İş").performClick();
        Host.run(500);
        ((CustomConfirmationDialog) ShadowDialog.getLatestDialog()).btnOk.performClick();
        Host.run(2000);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // After confirming, the backend refuses the place, and its message is shown.
        assertTrue(Host.texts(alert.getWindow().getDecorView()).contains("Bu bölgeye henüz hizmet veremiyoruz."));
        assertEquals("Ev", home.topBarHelper.tvAddress.getText().toString());
        // The selection stays on the earlier address, id 101, shown as "Ev".
        assertEquals(Long.valueOf(101), AppUtils.getSelectedAddressId());
    }

    /**
     * Opens the list by tapping the top bar's address; needs home set.
     */
    AddressFragment openAddresses() {
        home.topBarHelper.tvAddress.performClick();
        Host.run(1000);
        return shown(home, AddressFragment.class);
    }

    /** Adds an address from the list's "add new" button: the map to the point, the form, save. */
    void addOnTheMap(AddressFragment list, LatLng point, String name, String building, String floor, String door, String directions) {
        list.btnAddNewAddress.performClick();
        Host.run(1000);
        AddNewAddressFragment form = shown(home, AddNewAddressFragment.class);
        // One second of rest is more than the half second the place lookup waits, so the place is
        // filled in before the pin is placed.
        StandInMap.of(form.googleMap).dragTo(point);
        Host.run(1000);
        form.btnSelectLocation.performClick();
        Host.run(100);
        fill(form, name, building, floor, door, directions);
        form.btnAddAddress.performClick();
        // Only waits for the save; callers check the result themselves.
        Host.run(2000);
    }

    /**
     * An empty string leaves a field blank, which is how a test gets the form to refuse it.
     */
    static void fill(AddNewAddressFragment form, String name, String building, String floor, String door, String directions) {
        form.etAddressName.setText(name);
        form.etBuildingNo.setText(building);
        form.etFloorNo.setText(floor);
        form.etDoorNo.setText(door);
        form.etAddressExplanation.setText(directions);
    }

    static String place(LatLng point) {
        return ShadowPlaceGeocoder.placeText(point.latitude, point.longitude);
    }

    /** The list's row of the address with the given name. */
    static View row(AddressFragment list, String name) {
        RecyclerView rv = list.rvAddresses;
        // Only laid-out rows are children of the RecyclerView, so each position is scrolled to and
        // given 100 ms to lay out before the children are searched.
        for (int position = 0; position < rv.getAdapter().getItemCount(); position++) {
            rv.scrollToPosition(position);
            Host.run(100);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                // The title must match exactly; with two rows of the same name, the first one
                // found is returned.
                if (name.equals(((TextView) child.findViewById(R.id.tv_address_title)).getText().toString())) {
                    return child;
                }
            }
        }
        // Fails the test, naming the missing row.
        throw new AssertionError("no row " + name);
    }

    /** The user's addresses as the backend holds them, through the app's own GET. */
    static List<AddressWithStoreInfo> backendAddresses() {
        // Queries at the Kadıköy store's coordinates, so it returns the addresses served there,
        // not Beşiktaş's; blockingFirst waits for the first answer on the calling thread.
        return LocationServiceProvider.getInstance().locationService.getDeliveryAddressesByLocation(40.9903, 29.0290).blockingFirst().getData();
    }

    static Address backendAddress(String name) {
        for (AddressWithStoreInfo address : backendAddresses()) {
            if (name.equals(address.getAddressInfo().getName())) {
                return address.getAddressInfo();
            }
        }
        // Null when no address has that name, which the delete check relies on.
        return null;
    }
}
