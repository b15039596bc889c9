package com.fenlerel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.AddNewAddressFragment;
import com.fenlerel.fragment.AddressFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowPlaceGeocoder;
import com.fenlerel.support.StandInMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.fenlerel.SignInTest.shown;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaceGeocoder.class)
public class DeliveryAddressesTest {

    @After
    public void end() throws Exception {
        Host.end();
    }

    @Test
    public void j25_addAddress() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.openHome();
        home.topBarHelper.tvAddress.performClick();
        Host.run(1000);
        AddressFragment list = shown(home, AddressFragment.class);
        list.btnAddNewAddress.performClick();
        Host.run(1000);
        AddNewAddressFragment form = shown(home, AddNewAddressFragment.class);
        StandInMap map = StandInMap.of(form.googleMap);
        System.out.println("CAMERA " + map.camera + " moves " + map.cameraMoves);
        System.out.println("PLACE " + form.tvPlaceInfo.getText() + " sel " + form.selectedLatLng);
        map.dragTo(new LatLng(40.988, 29.027));
        Host.run(200);
        map.dragTo(new LatLng(40.9885, 29.0275));
        Host.run(1000);
        System.out.println("PLACE " + form.tvPlaceInfo.getText() + " sel " + form.selectedLatLng);
        form.btnSelectLocation.performClick();
        Host.run(100);
        System.out.println("FORM " + form.addressFieldsLayout.getVisibility() + " pins " + map.pins.size() + " addr " + form.etAddress.getText());
        form.etAddressName.setText("Ofis");
        form.etFloorNo.setText("2");
        form.etDoorNo.setText("5");
        form.etAddressExplanation.setText("Eczanenin üstü");
        form.btnAddAddress.performClick();
        Host.run(1000);
        System.out.println("REFUSED building selected=" + form.etBuildingNo.isSelected() + " err=" + form.tvBuildingNoError.getText());
        form.etBuildingNo.setText("12");
        form.btnAddAddress.performClick();
        Host.run(2000);
        System.out.println("AFTER " + form.isAdded() + " list " + Host.texts(list.getView()));
    }
}
