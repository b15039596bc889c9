package com.fenlerel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.adapters.ProductViewHolder;
import com.fenlerel.fragment.HomeFragment;
import com.fenlerel.fragment.OrderDeliveredFragment;
import com.fenlerel.fragment.ProductSuggestionFragment;
import com.fenlerel.fragment.SearchResultFragment;
import com.fenlerel.fragment.banners.BannerImageFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowFusedLocationProviderClient;
import com.fenlerel.support.ShadowGoogleApiAvailability;
import com.fenlerel.support.StandInMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home screen from the start: banners with the store map, categories and their
 * products, the active order and rate cards; and a catalogue without categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
public class HomeScreenTest {

    @Before
    public void setUp() throws Exception {
        // as in a new process: no address chosen yet, no events sent
        app.util.AppUtils.selectedAddress = null;
        ShadowFirebaseAnalytics.events.clear();
        Host.start();
    }

    @After
    public void tearDown() throws Exception {
        Host.forgetImageLoader();
    }

    @Test
    public void bannersShowTheStoreMapAndATapOpensTheCampaign() throws Exception {
        Host.signIn("5321112233");
        HomeActivity home = Host.launchHome();
        HomeFragment fragment = home.homeFragment;

        // page 0: the map with the selected address (home 101) and its store; then the 3 banners
        assertEquals(4, fragment.vpBanners.getAdapter().getCount());
        assertTrue(fragment.bannerAdapter.mapFragment.isAdded());
        StandInMap map = StandInMap.of(fragment.bannerAdapter.mapFragment.map);
        assertEquals(2, map.pins.size());
        assertEquals(R.drawable.ic_pin_home, map.pins.get(0).icon);
        assertEquals(new LatLng(40.987, 29.0265), map.pins.get(0).position);
        assertEquals(R.drawable.ic_pin_store, map.pins.get(1).icon);
        assertEquals(new LatLng(40.9903, 29.0290), map.pins.get(1).position);

        // the user swipes to the first banner and taps it: its link is the campaign list 501
        fragment.vpBanners.setCurrentItem(1);
        Host.run(500);
        bannerPage(fragment, 1).ivBanner.performClick();
        Host.run(3000);

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        assertTrue(shown instanceof SearchResultFragment);
        List<String> texts = Host.texts(shown.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Kahvaltı Keyfi", "Tam Yağlı Süt 1 L", "Yumurta 15'li")));
        assertEquals("home_banner_top_1", promotion("view_promotion").getString("creative_slot"));
        assertEquals("home_banner_top_1", promotion("select_promotion").getString("creative_slot"));
        assertEquals("1", promotion("select_promotion").getString("item_id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryShowsItsProductsWithCartCounts() throws Exception {
        Host.signIn("5321112233");
        Host.putInCart(1009L, 2);
        HomeActivity home = Host.launchHome();
        HomeFragment fragment = home.homeFragment;

        clickText(fragment.rvCategories, "Süt & Kahvaltılık");
        Host.run(3000);

        assertEquals(Arrays.asList("Süt", "Peynir", "Yumurta"), Host.texts(fragment.rvSubCategories));
        assertEquals(Arrays.asList("Tam Yağlı Süt 1 L", "₺24,50", "+", "2. Ürüne %50", "Yarım Yağlı Süt 1 L", "₺23,50", "+"),
                Host.texts(fragment.rvProducts).subList(0, 7));

        // the "Peynir" chip jumps to its section: header, badge, old and new price, 2 in the cart
        clickText(fragment.rvSubCategories, "Peynir");
        Host.run(500);
        assertEquals(Arrays.asList("Peynir", "%11 İndirim", "Beyaz Peynir 500 g", "₺89,90", "₺79,90", "−", "2", "+"),
                Host.texts(fragment.rvProducts).subList(0, 8));
        assertEquals(1, fragment.subCategoryAdapter.selectedPosition);
        // the badge shows the strong colour behind its white text
        ArrayList<View> badges = new ArrayList<>();
        fragment.rvProducts.findViewsWithText(badges, "%11 İndirim", View.FIND_VIEWS_WITH_TEXT);
        Bitmap badge = Bitmap.createBitmap(badges.get(0).getWidth(), badges.get(0).getHeight(), Bitmap.Config.ARGB_8888);
        badges.get(0).draw(new Canvas(badge));
        assertEquals(Color.parseColor("#FF5A1F"), badge.getPixel(1, 1));
        // the cart amount in the bottom bar keeps its own orange
        assertEquals(home.getColor(R.color.orange), ((ColorDrawable) home.cartAmountView.getBackground()).getColor());

        // the chips follow the scroll; the last tile asks for a product suggestion
        int last = fragment.productAdapter.getItemCount() - 1;
        fragment.rvProducts.scrollToPosition(last);
        Host.run(500);
        assertEquals(2, fragment.subCategoryAdapter.selectedPosition);
        ((ProductViewHolder) fragment.rvProducts.findViewHolderForAdapterPosition(last)).ivImage.performClick();
        Host.run(1000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container) instanceof ProductSuggestionFragment);
    }

    @Test
    public void activeOrderCardThenTheDeliveredSheet() throws Exception {
        Host.signIn("5321112233");
        HomeActivity home = Host.launchHome();
        HomeFragment fragment = home.homeFragment;
        // order 9002 was delivered and is not rated yet
        assertEquals(View.VISIBLE, fragment.rateReviewLayout.getVisibility());
        assertEquals(View.GONE, fragment.activeOrderLayout.getVisibility());
        assertAboveTheSheet(fragment, fragment.rateReviewLayout);

        // an order is placed; the user comes back to the app: its card, being prepared
        Host.placeOrder(1009L, 1, 101L);
        Host.homeController.pause().resume();
        Host.run(1000);
        assertEquals(View.VISIBLE, fragment.activeOrderLayout.getVisibility());
        List<String> card = Host.texts(fragment.activeOrderLayout);
        assertEquals(home.getString(R.string.being_prepared), card.get(1));
        assertAboveTheSheet(fragment, fragment.activeOrderLayout);
        // past half its ETA of 26 minutes, on the way
        Host.run(14 * 60 * 1000);
        card = Host.texts(fragment.activeOrderLayout);
        assertEquals(home.getString(R.string.in_delivery_status), card.get(1));
        assertTrue(card.get(2), card.get(2).matches("\\d+ dakika"));

        // the first poll after its ETA finds it delivered
        Host.run(13 * 60 * 1000);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        assertTrue(shown instanceof OrderDeliveredFragment);
        assertTrue(Host.texts(shown.getView()).contains("Siparişin teslim edildi"));
        assertEquals(View.GONE, fragment.activeOrderLayout.getVisibility());
    }

    @Test
    public void aCatalogueWithoutCategoriesLeavesTheStripEmpty() throws Exception {
        Host.backend.removeTopLevelCategories();
        HomeActivity home = Host.launchHome();
        HomeFragment fragment = home.homeFragment;

        assertEquals(0, fragment.categoryAdapter.getItemCount());
        assertEquals(0, fragment.rvCategories.getChildCount());
        assertFalse(fragment.categorySelected);
        // the rest of the home screen is there: a guest's map shows where the device is
        assertEquals(4, fragment.vpBanners.getAdapter().getCount());
        StandInMap map = StandInMap.of(fragment.bannerAdapter.mapFragment.map);
        assertEquals(1, map.pins.size());
        assertEquals(R.drawable.ic_current_location_marker, map.pins.get(0).icon);
        assertEquals(new LatLng(ShadowFusedLocationProviderClient.latitude, ShadowFusedLocationProviderClient.longitude), map.camera.target);
        assertEquals(15f, map.camera.zoom, 0f);
    }

    /** The view lies above the category sheet's top at rest, where the sheet doesn't cover it. */
    private static void assertAboveTheSheet(HomeFragment fragment, View view) {
        int[] at = new int[2];
        int[] sheet = new int[2];
        view.getLocationOnScreen(at);
        fragment.clMainBottomSheetLayout.getLocationOnScreen(sheet);
        assertTrue(at[1] + view.getHeight() + " > " + sheet[1], at[1] + view.getHeight() <= sheet[1]);
    }

    private static BannerImageFragment bannerPage(HomeFragment fragment, int position) {
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof BannerImageFragment && ((BannerImageFragment) page).position == position) {
                return (BannerImageFragment) page;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /** The promotion of the last analytics event of that name. */
    private static Bundle promotion(String event) {
        List<ShadowFirebaseAnalytics.Event> events = ShadowFirebaseAnalytics.named(event);
        assertFalse(event + " not sent", events.isEmpty());
        return (Bundle) events.get(events.size() - 1).params.getParcelableArrayList("items").get(0);
    }

    private static void clickText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Host.texts(child).contains(text)) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + Host.texts(list));
    }
}
