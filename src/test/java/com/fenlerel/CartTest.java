/*
 * Drives the home screen against the app's own network clients and checks both the screen and the
 * backend's cart after each change: plus and minus on grid tiles, the buy-again list and product
 * detail; the gates that stop an add (no sign-in, no address, maximum amount, stock, ended
 * session); the cart screen's totals and warnings; and the way on to checkout. A tap counts on its
 * tile at once, but reaches the backend only after a debounce, so tests run past it before reading
 * backendCart. home, category, tile and row build the screen and find views in it; tearDown undoes
 * the static state a test leaves behind.
 */
package com.fenlerel;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.adapters.ProductViewHolder;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.fragment.AddOrderNoteFragment;
import com.fenlerel.fragment.AddressFragment;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.HomeFragment;
import com.fenlerel.fragment.LoginRegisterRootFragment;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.fragment.SearchFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowFusedLocationProviderClient;
import com.fenlerel.support.ShadowGoogleApiAvailability;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.services.CartServiceProvider;
import app.network.services.LocationServiceProvider;
import app.network.services.UserServiceProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Add to cart / change quantity from the product lists (with the background cart sync and its
 * gates) and the cart screen, from the program's start. A tall screen, so every cart row is
 * laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
public class CartTest {

    /**
     * Closes the home screen, so its fragments leave the app's event bus, and drops what a new
     * process would not have: the cart sync of the last application and the selected address.
     */
    @After
    public void tearDown() throws Exception {
        Host.homeController.pause().stop().destroy();
        app.analytics.CartSyncManager.instance = null;
        app.util.AppUtils.selectedAddress = null;
        Host.forgetImageLoader();
        // Back to the default location: queuedStoreShowsTheQueueTime and
        // noServiceInTheRegionBlocksCheckout move it, and the other tests' store, delivery time
        // and service area depend on it.
        ShadowFusedLocationProviderClient.latitude = 40.9903;
        ShadowFusedLocationProviderClient.longitude = 29.0290;
    }

    // Clears the analytics recorders and starts the host, signing in only when a phone is given;
    // null leaves a guest, as guestTappingPlusLandsOnLogin needs. Sign-in comes before launchHome
    // so home starts with the session.
    private static HomeActivity home(String phone) throws Exception {
        ShadowFirebaseAnalytics.events.clear();
        Adjust.trackedEvents.clear();
        Host.start();
        if (phone != null) {
            Host.signIn(phone);
        }
        return Host.launchHome();
    }

    /** Opens a top-level category of the home screen, as a tap on its icon does. */
    private static RecyclerView category(HomeActivity home, int index) {
        HomeFragment fragment = home.homeFragment;
        // index is a child position of rvCategories, so only icons already laid out can be opened;
        // 1500 ms later that category's products are in rvProducts.
        fragment.rvCategories.getChildAt(index).performClick();
        Host.run(1500);
        return fragment.rvProducts;
    }

    private static ProductViewHolder tile(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only ProductViewHolder children carry a product name; other view types in the grid
            // are skipped, and a tile scrolled off screen is no child at all, so the search fails
            // with an AssertionError.
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof ProductViewHolder && ((ProductViewHolder) holder).tvProductName.getText().toString().equals(name)) {
                return (ProductViewHolder) holder;
            }
        }
        throw new AssertionError(name + " is not on screen");
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Cart rows and buy-again rows both have tv_product_name, so one finder serves both
            // lists and returns the first row whose name matches.
            if (((TextView) row.findViewById(R.id.tv_product_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " is not on screen");
    }

    private static Fragment overlay(HomeActivity home) {
        // The fragment in the overlay container, or null when nothing is open there; tests use it
        // to see which screen a tap opened.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
    }

    /** The signed-in user's cart as the backend keeps it (GET /carts through the app's client). */
    private static CartInfo backendCart() {
        // Asks the backend directly and blocks until it replies, so it sees only what the app's
        // sync has already sent, not the counts on screen.
        return CartServiceProvider.getInstance().cartService.getCart(true).blockingFirst().getData();
    }

    private static Map<Long, Integer> amounts(CartInfo cart) {
        // Product id to amount in the backend's item order; map equals ignores that order, and a
        // removed product has no key, so get returns null.
        Map<Long, Integer> amounts = new LinkedHashMap<>();
        for (CartItemInfo info : cart.getItemInfos()) {
            amounts.put(info.getItem().getProductId(), info.getItem().getAmount().intValue());
        }
        return amounts;
    }

    // Every text in the dialog's view tree as one string, so a failed contains shows what was on
    // screen.
    private static String shownText(Dialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView()).toString();
    }

    private static boolean adjustSent(String token) {
        // True as soon as any recorded Adjust event has the token; its parameters are not read.
        for (AdjustEvent event : Adjust.trackedEvents) {
            if (event.getEventToken().equals(token)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addsFromTheHomeGridAndSyncsAfterTheDebounce() throws Exception {
        HomeActivity home = home("5321112233");
        RecyclerView grid = category(home, 0);

        tile(grid, "Muz 1 kg").increaseButton.performClick();
        tile(grid, "Elma Starking 1 kg").increaseButton.performClick();
        tile(grid, "Elma Starking 1 kg").increaseButton.performClick();
        // the tiles count at once; nothing is sent before the 500 ms debounce
        assertEquals("1", tile(grid, "Muz 1 kg").cartCountTextView.getText().toString());
        assertEquals("2", tile(grid, "Elma Starking 1 kg").cartCountTextView.getText().toString());
        // 300 ms after the last tap is still inside the debounce, so the backend cart must still
        // be empty.
        Host.run(300);
        assertTrue(backendCart().getItemInfos().isEmpty());

        // one PUT /carts/items with both products; the bottom bar shows the cart's amount
        Host.run(600);
        Map<Long, Integer> expected = new LinkedHashMap<>();
        expected.put(1001L, 1);
        expected.put(1002L, 2);
        assertEquals(expected, amounts(backendCart()));
        TextView cartAmount = home.findViewById(R.id.tv_cart_amount);
        // 1 × 34,90 + 2 × 24,90 = 84,70, shown as ₺84,70 once the sync has answered.
        assertEquals("₺84,70", cartAmount.getText().toString());
        // The three taps went out as one sync with one add_to_cart event; Segmentify's last basket
        // is the last product changed, 1002.
        assertEquals(1, ShadowFirebaseAnalytics.named("add_to_cart").size());
        assertTrue(adjustSent("2h94d7"));
        assertEquals("add", SegmentifyManager.INSTANCE.lastBasket.getStep());
        assertEquals("1002", SegmentifyManager.INSTANCE.lastBasket.getProductId());

        // minus takes one off; at 0 the counter and the minus button go
        tile(grid, "Muz 1 kg").decreaseButton.performClick();
        Host.run(600);
        assertEquals(View.GONE, tile(grid, "Muz 1 kg").decreaseButton.getVisibility());
        assertEquals(View.GONE, tile(grid, "Muz 1 kg").cartCountLayout.getVisibility());
        // The banana leaves the backend cart, 84,70 − 34,90 = 49,80 remains, and the sync reports
        // remove_from_cart for product 1001.
        expected.remove(1001L);
        assertEquals(expected, amounts(backendCart()));
        assertEquals("₺49,80", cartAmount.getText().toString());
        assertEquals(1, ShadowFirebaseAnalytics.named("remove_from_cart").size());
        assertEquals("remove", SegmentifyManager.INSTANCE.lastBasket.getStep());
        assertEquals("1001", SegmentifyManager.INSTANCE.lastBasket.getProductId());
    }

    @Test
    public void addsAndTakesOffFromTheBuyAgainList() throws Exception {
        HomeActivity home = home("5321112233");
        home.findViewById(R.id.action_search).performClick();
        Host.run(1500);
        // The search tab is home.currentFragment; its rvLastPurchases list shows the items of past
        // orders.
        SearchFragment search = (SearchFragment) home.currentFragment;
        RecyclerView list = search.rvLastPurchases;

        // last orders: 9002 (muz, domates, portakal suyu), 9001 (süt, yumurta, çikolata)
        row(list, "Domates 1 kg").findViewById(R.id.btn_plus).performClick();
        row(list, "Domates 1 kg").findViewById(R.id.btn_plus).performClick();
        // Plus, plus, minus nets 1 on the row at once, and after the debounce the backend holds
        // only that net amount: one 1004 at ₺24,90.
        row(list, "Domates 1 kg").findViewById(R.id.btn_minus).performClick();
        assertEquals("1", ((TextView) row(list, "Domates 1 kg").findViewById(R.id.tv_cart_count)).getText().toString());
        Host.run(600);
        assertEquals(java.util.Collections.singletonMap(1004L, 1), amounts(backendCart()));
        assertEquals("₺24,90", ((TextView) home.findViewById(R.id.tv_cart_amount)).getText().toString());
    }

    @Test
    public void guestTappingPlusLandsOnLogin() throws Exception {
        HomeActivity home = home(null);
        RecyclerView grid = category(home, 0);

        tile(grid, "Muz 1 kg").increaseButton.performClick();
        Host.run(600);
        // A guest's plus opens the login screen instead of counting, so the tile's counter stays
        // hidden.
        assertTrue(overlay(home) instanceof LoginRegisterRootFragment);
        assertEquals(View.GONE, tile(grid, "Muz 1 kg").cartCountLayout.getVisibility());
        ((LoginRegisterRootFragment) overlay(home)).onBackPressed();
        Host.run(600);

        // the same on product detail
        tile(grid, "Elma Starking 1 kg").tvProductName.performClick();
        Host.run(1500);
        ProductDetailFragment detail = (ProductDetailFragment) overlay(home);
        detail.productDetailAddButton.addProductView.performClick();
        Host.run(600);
        assertTrue(overlay(home) instanceof LoginRegisterRootFragment);
        // The detail button keeps its add label and no add_to_cart was sent, so neither path
        // counted the guest's tap.
        assertEquals("Hemen Ekle", detail.productDetailAddButton.addProductText.getText().toString());
        assertTrue(ShadowFirebaseAnalytics.named("add_to_cart").isEmpty());
    }

    @Test
    public void userWithoutAnAddressIsSentToTheAddressScreen() throws Exception {
        Host.start();
        Host.signIn("5334445566");
        // Mehmet's only address is gone, so the app has none to select
        LocationServiceProvider.getInstance().locationService.deleteAddress(103L, false).blockingFirst();
        HomeActivity home = Host.launchHome();
        RecyclerView grid = category(home, 0);

        tile(grid, "Muz 1 kg").increaseButton.performClick();
        // No Host.run before this: the prompt is shown at once on the tap, before any debounce.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shownText(prompt), shownText(prompt).contains("Sepetine ürün eklemeden önce adres seçimi yapman gerekiyor."));
        prompt.findViewById(R.id.btn_ok).performClick();
        Host.run(1000);
        assertTrue(overlay(home) instanceof AddressFragment);
        // The tap was stopped before the cart, so nothing reached the backend.
        assertTrue(backendCart().getItemInfos().isEmpty());
    }

    @Test
    public void maximumUnavailableAndRefusedChanges() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        // Put into the backend before launch, so home loads it at start: 5 × 19,90 = ₺99,50.
        Host.putInCart(1016, 5);
        HomeActivity home = Host.launchHome();
        // the app loads the cart at start (GET /carts): its amount on the cart tab
        assertEquals("₺99,50", ((TextView) home.findViewById(R.id.tv_cart_amount)).getText().toString());

        // over maxAmount (5 for Su 5 L): an alert, nothing changes
        RecyclerView grid = category(home, 3);
        // Category 3 holds Su 5 L; its tile shows the 5 already in the cart, which equals its
        // maxAmount.
        assertEquals("5", tile(grid, "Su 5 L").cartCountTextView.getText().toString());
        tile(grid, "Su 5 L").increaseButton.performClick();
        // The alert shows at once, before any sync; after it the tile and the backend still hold
        // 5.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(shownText(alert), shownText(alert).contains("Bu üründen daha fazla ekleyemezsin."));
        alert.dismiss();
        Host.run(600);
        assertEquals("5", tile(grid, "Su 5 L").cartCountTextView.getText().toString());
        assertEquals(java.util.Collections.singletonMap(1016L, 5), amounts(backendCart()));

        // an out-of-stock product: the backend refuses it and the app lists it in a dialog
        assertEquals(0, Host.backend.stock(1020));
        grid = category(home, 4);
        tile(grid, "Bulaşık Deterjanı 750 ml").increaseButton.performClick();
        Host.run(600);
        // Stock 0 makes the backend refuse the add, and the app opens unavailableItemsDialog
        // naming the product instead of keeping it in the cart.
        assertNotNull(home.unavailableItemsDialog);
        assertTrue(home.unavailableItemsDialog.isShowing());
        assertTrue(shownText(home.unavailableItemsDialog), shownText(home.unavailableItemsDialog).contains("Bulaşık Deterjanı 750 ml"));
        assertNull(amounts(backendCart()).get(1020L));
        home.unavailableItemsDialog.dismiss();

        // a change the backend refuses (the session ended on the server): its message in an alert
        UserServiceProvider.getInstance().userService.logout().blockingFirst();
        // The logout happened on the server only, so the app still sends the change and shows the
        // refusal message the backend returns.
        tile(grid, "Tuvalet Kağıdı 16'lı").increaseButton.performClick();
        Host.run(600);
        alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(shownText(alert), shownText(alert).contains("Sepete ürün eklemek için giriş yapmalısın."));
    }

    @Test
    public void cartTotalsFollowTheBackend() throws Exception {
        HomeActivity home = home("5321112233");
        RecyclerView grid = category(home, 0);

        // two products from the home grid, one from product detail
        tile(grid, "Muz 1 kg").increaseButton.performClick();
        tile(grid, "Elma Starking 1 kg").increaseButton.performClick();
        Host.run(600);
        tile(grid, "Portakal 1 kg").tvProductName.performClick();
        Host.run(1500);
        ProductDetailFragment detail = (ProductDetailFragment) overlay(home);
        detail.productDetailAddButton.addProductView.performClick();
        Host.run(600);
        detail.onBackPressed();
        Host.run(1000);

        // the cart tab: GET /carts?isCartPage=true
        home.findViewById(R.id.action_cart).performClick();
        Host.run(1500);
        CartFragment cart = (CartFragment) overlay(home);
        List<String> texts = Host.texts(cart.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Tahmini teslimat: 26 dk",
                "Muz 1 kg", "Elma Starking 1 kg", "Portakal 1 kg", "Not Ekle", "Kapı zilini çalma", "Temassız teslimat")));

        // one more Muz, Elma removed after its confirmation
        RecyclerView rows = cart.rvCartItems;
        View plus = row(rows, "Muz 1 kg").findViewById(R.id.btn_plus);
        // The tall screen from the Config qualifiers is what lets the row's plus be laid out with
        // a real size, so the click reaches a visible view.
        assertTrue(plus.isShown() && plus.getWidth() > 0 && plus.getHeight() > 0);
        plus.performClick();
        // The remove icon asks first; OK takes the product out.
        row(rows, "Elma Starking 1 kg").findViewById(R.id.iv_remove).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shownText(confirm), shownText(confirm).contains("\"Elma Starking 1 kg\" ürünü sepetten çıkarmak istediğine emin misin?"));
        confirm.findViewById(R.id.btn_ok).performClick();
        // minus at one asks the same; "Vazgeç" keeps the product
        row(rows, "Portakal 1 kg").findViewById(R.id.btn_minus).performClick();
        confirm = ShadowDialog.getLatestDialog();
        assertTrue(shownText(confirm), shownText(confirm).contains("\"Portakal 1 kg\" ürünü sepetten çıkarmak istediğine emin misin?"));
        confirm.findViewById(R.id.tv_cancel).performClick();
        // One wait covers all three changes, which reach the backend together.
        Host.run(600);

        // the stand-in's totals: 2 x 34,90 (regular 39,90) + 19,90, delivery 9,99 below 150 TL
        CartInfo backend = backendCart();
        Map<Long, Integer> expected = new LinkedHashMap<>();
        expected.put(1001L, 2);
        expected.put(1003L, 1);
        assertEquals(expected, amounts(backend));
        // Amounts are hundredths of a lira: 2 × 34,90 + 19,90 = 89,70, plus the 9,99 delivery fee,
        // gives 9969; the discount is 2 × (39,90 − 34,90) = 1000, and 89,70 is above the minimum,
        // so nothing is left to add.
        assertEquals(Integer.valueOf(9969), backend.getRevenue());
        assertEquals(Integer.valueOf(1000), backend.getTotalDiscount());
        assertEquals(Integer.valueOf(999), backend.getShownDeliveryFee());
        assertEquals(Integer.valueOf(0), backend.getPriceLeftForCheckout());
        texts = Host.texts(cart.getView());
        assertFalse(texts.contains("Elma Starking 1 kg"));
        // The row shows its amount as "2 Adet", its price as 2 × 34,90 and its old price as 2 ×
        // 39,90.
        assertEquals("2 Adet", ((TextView) row(rows, "Muz 1 kg").findViewById(R.id.tv_product_count)).getText().toString());
        assertEquals("₺69,80", ((TextView) row(rows, "Muz 1 kg").findViewById(R.id.tv_current_price)).getText().toString());
        assertEquals("₺79,80", ((TextView) row(rows, "Muz 1 kg").findViewById(R.id.tv_old_price)).getText().toString());
        assertEquals("₺-10,00", cart.tvDiscount.getText().toString());
        assertEquals("₺9,99", cart.tvDeliveryPrice.getText().toString());
        assertEquals(View.GONE, cart.tvOldDeliveryPrice.getVisibility());
        // tvCartAmount shows the revenue including delivery, the same text as the bottom bar.
        assertEquals("₺99,69", cart.tvCartAmount.getText().toString());
        assertEquals(View.VISIBLE, cart.tvCartAmount.getVisibility());
        assertEquals("₺99,69", ((TextView) home.findViewById(R.id.tv_cart_amount)).getText().toString());

        // the order note screen
        cart.tvAddNote.performClick();
        Host.run(500);
        AddOrderNoteFragment note = (AddOrderNoteFragment) overlay(home);
        note.etNote.setText("Kapıya bırakın");
        note.getView().findViewById(R.id.btn_save).performClick();
        Host.run(500);
        assertEquals(cart, overlay(home));
        assertEquals("Not Düzenle", cart.tvAddNote.getText().toString());
        assertEquals("Kapıya bırakın", home.cartAmountText);

        // delivery options, then the continue button leads on to checkout
        cart.cbDoorbell.performClick();
        cart.cbContactlessDelivery.performClick();
        cart.clBottomButton.performClick();
        Host.run(2000);
        assertTrue(overlay(home) instanceof CheckoutPaymentFragment);
    }

    @Test
    public void queuedStoreShowsTheQueueTime() throws Exception {
        // Mehmet's address is served by the store with a queue
        ShadowFusedLocationProviderClient.latitude = 41.0430;
        ShadowFusedLocationProviderClient.longitude = 29.0060;
        Host.start();
        Host.signIn("5334445566");
        Host.putInCart(1010, 1);
        HomeActivity home = Host.launchHome();
        home.findViewById(R.id.action_cart).performClick();
        Host.run(1500);
        CartFragment cart = (CartFragment) overlay(home);
        assertEquals("Tahmini teslimat: 45 dk", cart.tvRemainingTime.getText().toString());
        assertEquals(View.VISIBLE, cart.tvRemainingTime.getVisibility());
        assertEquals(View.GONE, cart.tvNoServiceInRegionWarning.getVisibility());
    }

    @Test
    public void noServiceInTheRegionBlocksCheckout() throws Exception {
        // in Ankara, where no store serves (nor the address Ayşe has there)
        ShadowFusedLocationProviderClient.latitude = 39.9208;
        ShadowFusedLocationProviderClient.longitude = 32.8541;
        Host.start();
        Host.signIn("5321112233");
        Host.putInCart(1010, 1);
        HomeActivity home = Host.launchHome();
        home.findViewById(R.id.action_cart).performClick();
        Host.run(1500);
        CartFragment cart = (CartFragment) overlay(home);
        assertEquals(View.VISIBLE, cart.tvNoServiceInRegionWarning.getVisibility());
        assertEquals("Bu bölgeye henüz hizmet veremiyoruz.", cart.tvNoServiceInRegionWarning.getText().toString());
        assertEquals(View.GONE, cart.tvRemainingTime.getVisibility());

        // Continue only repeats the same message in an alert; the cart stays on top.
        cart.clBottomButton.performClick();
        Host.run(1000);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(shownText(alert), shownText(alert).contains("Bu bölgeye henüz hizmet veremiyoruz."));
        assertEquals(cart, overlay(home));
    }

    @Test
    public void belowTheMinimumBasketTheButtonDoesNotCheckOut() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        Host.putInCart(1003, 1);
        HomeActivity home = Host.launchHome();
        home.findViewById(R.id.action_cart).performClick();
        Host.run(1500);
        CartFragment cart = (CartFragment) overlay(home);

        // 19,90 of the store's 50,00 minimum
        assertEquals(Integer.valueOf(3010), backendCart().getPriceLeftForCheckout());
        assertEquals(View.VISIBLE, cart.tvMinAmountWarning.getVisibility());
        assertEquals("Minimum sepet tutarı ₺50,00", cart.tvMinAmountWarning.getText().toString());
        assertEquals("Siparişi tamamlamak için ₺30,10 daha ekle", cart.tvRemainingAmount.getText().toString());
        assertEquals("₺29,89", cart.tvCartAmountNotReached.getText().toString());
        assertEquals(View.GONE, cart.tvCartAmount.getVisibility());

        // the button only closes the cart
        cart.clBottomButton.performClick();
        Host.run(1000);
        // No checkout opened and the cart fragment is no longer added, so the button closed it.
        assertFalse(overlay(home) instanceof CheckoutPaymentFragment);
        assertFalse(cart.isAdded());
    }
}
