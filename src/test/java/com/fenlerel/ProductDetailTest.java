/*
 * Covers product detail in one long test. It signs in, opens home, picks a category, and opens a
 * product from the grid. It then checks the price texts, the expanding sections, the image slider
 * and its full-screen viewer, the analytics calls and the add button's effect on the cart. Each
 * product detail is read from the overlay container, and the looper is moved with Host.run. The
 * 1600dp-tall screen in @Config gives the RecyclerViews room to lay out more rows as children.
 */
package com.fenlerel;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.adapters.ProductViewHolder;
import com.fenlerel.custom.ImageSliderView;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowGoogleApiAvailability;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.network.services.CartServiceProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Product detail, opened from a home grid tile as a signed-in user with an address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp", shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
public class ProductDetailTest {

    // Finds a product tile by exact name among the grid's laid-out children only, returning the
    // first match. If none is on screen it fails with an AssertionError naming the product.
    private static ProductViewHolder tile(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof ProductViewHolder && ((ProductViewHolder) holder).tvProductName.getText().toString().equals(name)) {
                return (ProductViewHolder) holder;
            }
        }
        throw new AssertionError(name + " is not on screen");
    }

    // Taps the tile's name, waits 1.5 s, and returns whatever sits in the overlay container cast
    // to product detail, so any other fragment there fails the cast.
    private static ProductDetailFragment open(HomeActivity home, RecyclerView grid, String name) {
        tile(grid, name).tvProductName.performClick();
        Host.run(1500);
        return (ProductDetailFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
    }

    @Test
    public void showsTheProductAndSetsItsQuantity() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.launchHome();
        // The second category chip loads the product grid the tiles are read from.
        home.homeFragment.rvCategories.getChildAt(1).performClick();
        Host.run(1500);
        RecyclerView grid = home.homeFragment.rvProducts;

        // GET /products/1009 and GET /carts
        ProductDetailFragment detail = open(home, grid, "Beyaz Peynir 500 g");
        List<String> texts = Host.texts(detail.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Beyaz Peynir 500 g", "₺89,90", "₺79,90",
                "%11 İndirim", "89,90 TL yerine 79,90 TL", "Açıklama", "Tam yağlı inek peyniri.", "Besin Değerleri", "Hemen Ekle")));
        // The old price must be drawn struck through.
        assertTrue((detail.tvOldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The nutrition values stay hidden until their section is opened.
        assertFalse(texts.contains("280 kcal"));

        // the nutrition section opens on a tap and closes the description
        RecyclerView sections = detail.rvDetails;
        // The second section is the nutrition one; tapping its title expands it.
        sections.getChildAt(1).findViewById(R.id.tv_detail_title).performClick();
        Host.run(500);
        texts = Host.texts(detail.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Enerji", "280 kcal", "Yağ", "23 g", "Protein", "17 g")));
        assertFalse(texts.contains("Tam yağlı inek peyniri."));

        // three images: three dots that follow the pages
        ImageSliderView slider = detail.imageSliderView;
        // Three images give three pages and three dots; setting page 1 must move the selected dot
        // to index 1.
        assertEquals(3, slider.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, slider.pagerCircleStrip.getVisibility());
        assertEquals(3, slider.pagerCircleStrip.getChildCount());
        slider.viewPager.setCurrentItem(1);
        assertEquals(1, slider.pagerCircleStrip.selectedIndex);

        // a tap on the image opens it full screen; paging there moves the slider and both dot strips
        View shown = null;
        // ViewPager children are not kept in page order, so the page is found by its tag; the last
        // child tagged 1 wins.
        for (int i = 0; i < slider.viewPager.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(slider.viewPager.getChildAt(i).getTag())) {
                shown = slider.viewPager.getChildAt(i);
            }
        }
        shown.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(viewer == slider.slider.dialog);
        // The viewer's pager is taken as the first child of the first child of the dialog's
        // content view.
        ViewPager viewerPager = (ViewPager) ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(1, viewerPager.getCurrentItem());
        // Paging inside the viewer must move the slider and both dot strips to page 2.
        viewerPager.setCurrentItem(2);
        assertEquals(2, slider.viewPager.getCurrentItem());
        assertEquals(2, slider.pagerCircleStrip.selectedIndex);
        assertEquals(2, slider.detailCircleStrip.selectedIndex);
        slider.closeButton.performClick();
        assertFalse(viewer.isShowing());

        // the product's details image opens full screen from its title
        assertEquals(View.VISIBLE, detail.tvProductDetail.getVisibility());
        assertEquals("İçindekiler ve besin tablosu", detail.tvProductDetail.getText().toString());
        detail.tvProductDetail.performClick();
        viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        viewer.dismiss();

        // the view-product analytics
        assertEquals(1, ShadowFirebaseAnalytics.named("view_item").size());
        // The most recent Adjust event must carry the view-product token.
        assertEquals("g4rbga", Adjust.trackedEvents.get(Adjust.trackedEvents.size() - 1).getEventToken());
        assertEquals("1009", SegmentifyManager.INSTANCE.lastProductView.getProductId());

        // the add button counts up and down; the cart gets the last count after the debounce
        detail.productDetailAddButton.addProductView.performClick();
        detail.productDetailAddButton.addProductView.performClick();
        detail.productDetailAddButton.minusButton.performClick();
        assertEquals("1 Adet", detail.productDetailAddButton.inCartCountText.getText().toString());
        // After the 600 ms debounce only the final count reaches the cart.
        Host.run(600);
        List<CartItemInfo> items = CartServiceProvider.getInstance().cartService.getCart(true).blockingFirst().getData().getItemInfos();
        assertEquals(1, items.size());
        assertEquals(Long.valueOf(1009), items.get(0).getItem().getProductId());
        assertEquals(1, items.get(0).getItem().getAmount().intValue());
        // One item at the discounted price makes the cart total ₺79,90.
        assertEquals("₺79,90", ((TextView) home.findViewById(R.id.tv_cart_amount)).getText().toString());

        // opened again, the product comes with its amount in the cart
        detail.onBackPressed();
        Host.run(1000);
        detail = open(home, grid, "Beyaz Peynir 500 g");
        assertEquals("1 Adet", detail.productDetailAddButton.inCartCountText.getText().toString());
        assertTrue(Host.texts(detail.getView()).contains("Ekle"));
    }
}
