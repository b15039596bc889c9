/*
 * Drives the signed-in home screen through a search, a cart add and a product open, then reads
 * what reached each analytics library: the Firebase shadow's recorded events, Adjust's
 * trackedEvents list and the last objects kept on SegmentifyManager.INSTANCE. setUp clears the
 * static recorders first, because they outlive a single test, and signs in before launching home
 * so the first screen already has a session. The firebase and adjust helpers return the newest
 * matching event, so an assertion always looks at the latest send of that name or token.
 */
package com.fenlerel;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.fragment.SearchFragment;
import com.fenlerel.fragment.SearchResultFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowGoogleApiAvailability;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;
import com.segmentify.segmentifyandroidsdk.model.BasketModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the app's session object (BaseApplication.getUserSession()) sends to Firebase
 * (Robolectric shadow), Adjust and Segmentify (stand-ins) while Ayşe searches, adds to the cart,
 * and opens a product (the purchase is checked on the card payment, CheckoutTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
public class AnalyticsTest {

    // The home activity of the current test, launched anew by setUp before each test and driven by
    // search and both tests.
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ShadowFirebaseAnalytics.events.clear();
        Adjust.trackedEvents.clear();
        // Cleared so that the "1" asserted later can only come from this test's own sign-in.
        ShadowFirebaseAnalytics.userId = null;
        Host.start();
        // Signing in before launchHome means home starts with the session in place.
        Host.signIn("5321112233");
        home = Host.launchHome();
    }

    @After
    public void tearDown() throws Exception {
        Host.forgetImageLoader();
    }

    /** Types the query in the search tab and presses the keyboard's search key. */
    private SearchResultFragment search(String query) {
        home.findViewById(R.id.action_search).performClick();
        Host.run(1000);
        SearchFragment search = home.searchFragment;
        search.etSearch.setText(query);
        // etSearch belongs to home.searchFragment, which exists once the search tab was clicked
        // above; the editor action imitates the keyboard's search key, and whatever fragment is
        // visible 3000 ms later is cast to the result screen without a check.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(3000);
        return (SearchResultFragment) home.findVisibleFragment();
    }

    private static Bundle firebase(String name) {
        // The last event of that name is taken, so a name sent more than once is judged by its
        // newest send.
        List<ShadowFirebaseAnalytics.Event> events = ShadowFirebaseAnalytics.named(name);
        assertFalse(name + " not sent to Firebase", events.isEmpty());
        return events.get(events.size() - 1).params;
    }

    private static Map<String, String> adjust(String token) {
        Map<String, String> found = null;
        // found is overwritten on each match instead of returning at the first, so the newest
        // event with the token wins; no match leaves null and fails the assertion.
        for (AdjustEvent event : Adjust.trackedEvents) {
            if (event.getEventToken().equals(token)) {
                found = event.getPartnerParameters();
            }
        }
        assertNotNull(token + " not sent to Adjust", found);
        return found;
    }

    @Test
    public void signInSearchAndAddToCartReachTheAnalytics() throws Exception {
        // signing in told Firebase who the user is
        assertEquals("Ayşe", firebase("identify").getString("first_name"));
        assertEquals("1", ShadowFirebaseAnalytics.userId);
        assertEquals("1", SegmentifyManager.INSTANCE.lastUserLogin.getUsername());

        // a search: Firebase, Adjust and Segmentify get the term; the list shown goes to Firebase
        SearchResultFragment result = search("muz");
        // The same term reaches all three libraries: Firebase under search_term, Adjust in the
        // partner parameters of the 65kmfq event, and Segmentify as the last search page view's
        // query.
        assertEquals("muz", firebase("search").getString("search_term"));
        assertEquals("muz", adjust("65kmfq").get("search_term"));
        assertEquals("muz", SegmentifyManager.INSTANCE.lastSearchPageView.getQuery());
        Bundle list = firebase("view_item_list");
        assertEquals("muz", list.getString("item_list"));
        // items is a parcelable list of Bundles; the first is product 1001, the banana tile used
        // below.
        assertEquals(1001L, ((Bundle) list.getParcelableArrayList("items").get(0)).getLong("product_id"));

        // "+" on the banana tile: after the cart is saved, the add goes out with the backend's cart
        View tile = result.productRecyclerView.getChildAt(0);
        assertTrue(Host.texts(tile).contains("Muz 1 kg"));
        tile.findViewById(R.id.btn_plus).performClick();
        Host.run(2000);
        Bundle added = firebase("add_to_cart");
        // The Firebase transaction_id is the backend's cart id; Adjust's check_out_id must be the
        // same number as text, so both libraries report the same cart.
        long cartId = added.getLong("transaction_id");
        assertTrue(cartId > 0);
        Map<String, String> adjustAdd = adjust("2h94d7");
        assertEquals(String.valueOf(cartId), adjustAdd.get("check_out_id"));
        // One banana at 34.9 makes the cart value 34.9 with quantity 1.
        assertEquals("34.9", adjustAdd.get("cart_value"));
        assertEquals("1", adjustAdd.get("quantity"));
        assertEquals("TRY", adjustAdd.get("currency"));
        assertEquals("SKU1001", adjustAdd.get("product_sku"));
        BasketModel basket = SegmentifyManager.INSTANCE.lastBasket;
        assertEquals("add", basket.getStep());
        assertEquals("1001", basket.getProductId());
        assertEquals(34.9, basket.getPrice(), 0.001);
        // Segmentify objects carry the signed-in user
        assertEquals("1", basket.getUserId());
    }

    @Test
    public void openingAProductReportsTheProductScreenAndTheView() throws Exception {
        SearchResultFragment result = search("muz");
        // Dropped so that every Adjust event found below comes from opening the product, not from
        // the search before it.
        Adjust.trackedEvents.clear();
        result.productRecyclerView.getChildAt(0).findViewById(R.id.iv_product_image).performClick();
        Host.run(3000);
        assertTrue(home.findVisibleFragment() instanceof ProductDetailFragment);

        assertEquals("product_detail", adjust("eeils7").get("screen_type"));
        assertEquals("SKU1001", adjust("g4rbga").get("product_sku"));
        assertEquals("1001", SegmentifyManager.INSTANCE.lastProductView.getProductId());
        // Unlike view_item_list, view_item carries its product as a single Bundle under items, not
        // as a list.
        assertEquals(1001L, firebase("view_item").getBundle("items").getLong("product_id"));
    }
}
