package com.fenlerel;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.response.feedback.FeedbackReason;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.order.SimpleOrderFeedback;
import com.fenlerel.fragment.OrderDeliveredFragment;
import com.fenlerel.fragment.OrderDetailFragment;
import com.fenlerel.fragment.OrderListFragment;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.fragment.RateOrderFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.StandInMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.common.OrderStatus;
import app.network.services.OrderServiceProvider;

import static com.fenlerel.SignInTest.find;
import static com.fenlerel.SignInTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The order list, the order detail with its tracking, the delivered sheet
 * and the rating, for a signed-in user with a freshly placed order, against the backend
 * stand-in (whose orders are prepared for the first half of their ETA and on the way for the
 * second, on the looper's clock).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Phone number that placeAnOrder signs in with.
     */
    static final String AYSE = "5321112233";
    /**
     * Expected position of the home pin on the tracking map; once delivered, the second pin must
     * sit on it as well.
     */
    static final LatLng HOME_101 = new LatLng(40.987, 29.0265);

    /**
     * Home activity opened before each test; every fragment lookup and back press goes through it.
     */
    HomeActivity home;
    /**
     * Id returned by placeOrder for the fresh order; expected in its detail title and used to read
     * its feedback.
     */
    long placed;

    @Before
    public void placeAnOrder() throws Exception {
        Host.start();
        Host.signIn(AYSE);
        home = Host.openHome();
        placed = Host.placeOrder(1009L, 1, 101L);
    }

    /**
     * Runs even when a test fails, so the host is ended before the next test starts it again.
     */
    @After
    public void end() throws Exception {
        Host.end();
    }

    @Test
    public void orderList() throws Exception {
        OrderListFragment list = openList();
        // newest first: the placed order, 9002 (delivered, to rate), 9001 (delivered, rated)
        RecyclerView rows = list.rvOrders;
        assertEquals(3, rows.getAdapter().getItemCount());
        // The date cell is formatted with a Turkish locale, so the expected text carries the
        // Turkish month name between day and year.
        String today = new SimpleDateFormat("dd MMMM yyyy", new Locale("tr")).format(new Date());
        assertEquals(Arrays.asList(today, "₺90,14", "Hazırlanıyor"), Host.texts(rows.getChildAt(0)));
        // subList(2, 4) takes the third and fourth texts of the row, skipping its first two.
        assertEquals(Arrays.asList("Teslim Edildi", "Siparişini Değerlendir"), Host.texts(rows.getChildAt(1)).subList(2, 4));
        // For 9001 only the second and third texts are compared: its price and its status.
        assertEquals(Arrays.asList("₺159,40", "Teslim Edildi"), Host.texts(rows.getChildAt(2)).subList(1, 3));

        // a row opens its detail: 9001 with its rating
        rows.getChildAt(2).performClick();
        // Host.run advances the looper by the given milliseconds, letting the fragment transaction
        // and its loads finish.
        Host.run(1000);
        OrderDetailFragment detail = shown(home, OrderDetailFragment.class);
        assertEquals("Sipariş No: 9001", detail.tvPageTitle.getText().toString());
        // the sheet, locked open, leaves the title and the close button shown above it
        View close = detail.getView().findViewById(R.id.iv_close);
        // The close button's parent is taken as the header that also holds the title.
        View header = (View) close.getParent();
        int[] headerAt = new int[2], sheetAt = new int[2];
        header.getLocationInWindow(headerAt);
        detail.scrollView.getLocationInWindow(sheetAt);
        assertTrue(detail.tvPageTitle.isShown() && detail.tvPageTitle.getWidth() > 0 && close.isShown() && close.getWidth() > 0);
        // In window coordinates, the header's bottom (its top y plus its height) must not pass the
        // sheet's top y, so the sheet never covers it.
        assertTrue(headerAt[1] + header.getHeight() <= sheetAt[1]);
        assertEquals(View.VISIBLE, detail.orderRateView.getVisibility());
        // 9001 comes already rated, so its rating shows five stars and its rate button is hidden.
        assertEquals(5f, detail.orderRatingBar.getRating(), 0f);
        assertEquals(View.GONE, detail.rateButton.getVisibility());
        home.onBackPressed();
        Host.run(1000);
        // The back press pops the detail and leaves the list underneath.
        assertNull(find(home, OrderDetailFragment.class));

        // 9002's rate button rates its courier first; the list reloads after the rating
        Object before = list.ordersLoader;
        rows.getChildAt(1).findViewById(R.id.cl_btn_rate).performClick();
        Host.run(1000);
        RateOrderFragment rate = shown(home, RateOrderFragment.class);
        // lineId is the order the rating screen is for.
        assertEquals(Long.valueOf(9002), rate.lineId);
        tapStar(rate.ratingBar, 4);
        rate.continueButton.performClick();
        Host.run(1000);
        // The rating is checked where the backend keeps it, not only in the UI.
        assertEquals(Integer.valueOf(4), feedback(9002).getDelivererRate());
        // A different loader object means the list was loaded again; it still has three rows.
        assertNotSame(before, list.ordersLoader);
        assertEquals(3, list.rvOrders.getAdapter().getItemCount());
    }

    @Test
    public void theListLoadsMoreOrdersPastTwenty() throws Exception {
        for (int i = 0; i < 18; i++) {
            Host.placeOrder(1009L, 1, 101L);
        }
        OrderListFragment list = openList();
        // The order from @Before plus these eighteen make 19 new orders; with 9001 and 9002 that
        // is 21, and the first page stops at 20.
        assertEquals(20, list.ordersLoader.getData().size());
        // Scrolling to the last row asks for the next page.
        list.rvOrders.scrollToPosition(20);
        Host.run(1000);
        // the second page (offset 20) holds the oldest one, 9001, and ends the list
        assertEquals(21, list.ordersLoader.getData().size());
        assertEquals(Long.valueOf(9001), ((OrderInfo) list.ordersLoader.getData().get(20)).getLine().getId());
        assertEquals(21, list.rvOrders.getAdapter().getItemCount());
    }

    @Test
    public void orderDetailTracksTheOrderToDelivered() throws Exception {
        OrderListFragment list = openList();
        list.rvOrders.getChildAt(0).performClick();
        Host.run(1000);
        // just placed, with an ETA of 26 minutes (the store's 25 and one for the way): preparing
        OrderDetailFragment detail = shown(home, OrderDetailFragment.class);
        assertEquals(OrderStatus.PREPARING, detail.orderStatus);
        assertEquals("Sipariş No: " + placed, detail.tvPageTitle.getText().toString());
        // The on-the-way step is drawn at half alpha while preparing and fully opaque once on the
        // way.
        assertEquals(0.5f, detail.ivInDelivery.getAlpha(), 0f);
        // One second above plus ten minutes is 10:01, still under the 13-minute half of the
        // 26-minute ETA.
        Host.run(10 * 60 * 1000);
        assertEquals(OrderStatus.PREPARING, detail.orderStatus);
        // past half the ETA: on the way, the courier half way from the store
        Host.run(3 * 60 * 1000);
        assertEquals(OrderStatus.IN_DELIVERY, detail.orderStatus);
        assertEquals(View.VISIBLE, detail.clRemainingTime.getVisibility());
        assertTrue(detail.tvRemainingTime.getText().toString().matches("\\d+ dk"));
        assertEquals(1f, detail.ivInDelivery.getAlpha(), 0f);
        // StandInMap.of exposes the fragment's map pins and camera moves for reading.
        StandInMap map = StandInMap.of(detail.googleMap);
        assertEquals(2, map.pins.size());
        assertEquals(HOME_101, map.pins.get(0).position);
        assertEquals(R.drawable.ic_pin_home, map.pins.get(0).icon);
        assertEquals(R.drawable.ic_pin_scooter, map.pins.get(1).icon);
        assertFalse(HOME_101.equals(map.pins.get(1).position));
        // The last camera move fits a bounds rather than a single point.
        assertEquals("newLatLngBounds", map.cameraMoves.get(map.cameraMoves.size() - 1).kind);

        // the ETA passed: delivered, the courier at the door; the delivered sheet opens
        Host.run(13 * 60 * 1000);
        assertEquals("Teslim Edildi", detail.tvOrderStatus.getText().toString());
        assertEquals(View.INVISIBLE, detail.clRemainingTime.getVisibility());
        assertEquals(2, map.pins.size());
        assertEquals(HOME_101, map.pins.get(1).position);
        assertEquals(R.drawable.ic_pin_store, map.pins.get(1).icon);
        // The delivered detail lists the date, payment type, item, quantity and the price lines.
        assertTrue(Host.texts(detail.getView()).containsAll(Arrays.asList(
                new SimpleDateFormat("dd.MM.yyyy").format(new Date()), "Kredi Kartı",
                "Beyaz Peynir 500 g", "1 Adet", "₺79,90", "İndirim", "₺-10,00", "Teslimat Ücreti", "₺9,99", "Toplam", "₺90,14")));
        assertTrue(detail.tvOrderAddress.getText().toString().startsWith("Caferağa Mah. Moda Cad. No:10"));
        // The delivered sheet takes the overlay container over the detail.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container) instanceof OrderDeliveredFragment);

        // the polls have stopped; an item opens its product
        assertNull(detail.countDownTimer);
        Host.run(20000);
        assertEquals(OrderStatus.DELIVERED, detail.orderStatus);
        detail.rvOrderItems.getChildAt(0).performClick();
        Host.run(1000);
        // 1009 is the product that @Before passed to placeOrder.
        assertEquals(Long.valueOf(1009), shown(home, ProductDetailFragment.class).productId);
    }

    @Test
    public void aDeliveredOrderOffersItsRatingAndA3DSecurePaymentIsNamed() throws Exception {
        // Placed with the extra true argument and newest, so the rows become: this order, the one
        // from @Before, 9002, then 9001.
        long secure = Host.placeOrder(1009L, 1, 101L, true);
        OrderListFragment list = openList();
        // 9002, delivered and unrated: no tracking, the rate button
        list.rvOrders.getChildAt(2).performClick();
        Host.run(1000);
        OrderDetailFragment detail = shown(home, OrderDetailFragment.class);
        assertEquals("Sipariş No: 9002", detail.tvPageTitle.getText().toString());
        assertEquals("MasterPass", detail.tvPaymentType.getText().toString());
        assertEquals(View.GONE, detail.orderNoteLayout.getVisibility());
        // An unrated delivered order has no tracking, so the map has no pins.
        assertTrue(StandInMap.of(detail.googleMap).pins.isEmpty());
        assertEquals(View.VISIBLE, detail.rateButton.getVisibility());
        assertEquals(View.GONE, detail.orderRateView.getVisibility());
        detail.rateButton.performClick();
        Host.run(1000);
        assertEquals(Long.valueOf(9002), shown(home, RateOrderFragment.class).lineId);
        // The first back press closes the rating screen and the second closes the detail.
        home.onBackPressed();
        home.onBackPressed();
        Host.run(1000);
        // the card payment confirmed on the bank's page
        list.rvOrders.getChildAt(0).performClick();
        Host.run(1000);
        detail = shown(home, OrderDetailFragment.class);
        assertEquals("Sipariş No: " + secure, detail.tvPageTitle.getText().toString());
        assertEquals("Kredi Kartı(3D Secure)", detail.tvPaymentType.getText().toString());
    }

    @Test
    public void deliveredSheetThenRating() throws Exception {
        OrderListFragment list = openList();
        list.rvOrders.getChildAt(0).performClick();
        // its detail tracks it until it is delivered, 26 minutes after it was placed
        Host.run(26 * 60 * 1000);
        OrderDeliveredFragment sheet = (OrderDeliveredFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        assertEquals(Arrays.asList("Siparişin teslim edildi", new SimpleDateFormat("dd.MM.yyyy").format(new Date()), "₺90,14", "Şimdi Değerlendir", "Daha Sonra"),
                Host.texts(sheet.getView()));
        sheet.getView().findViewById(R.id.btn_rate_now).performClick();
        Host.run(1000);
        RateOrderFragment rate = shown(home, RateOrderFragment.class);
        assertEquals("Kuryeyi aşağıdan puanlayabilir ve yorum yapabilirsin", rate.tvReviewTitle.getText().toString());

        // refused without stars
        rate.continueButton.performClick();
        Host.run(500);
        assertEquals(View.VISIBLE, rate.cardViewWarning.getVisibility());
        assertEquals("Lütfen puan ver.", rate.warningViewText.getText().toString());
        assertNull(feedback(placed).getDelivererRate());

        // two stars ask for a reason
        tapStar(rate.ratingBar, 2);
        Host.run(500);
        assertEquals(View.VISIBLE, rate.reasonsRecyclerView.getVisibility());
        assertEquals(Arrays.asList("Teslimat geç kaldı", "Kurye davranışı", "Adresi bulmakta zorlandı"), Host.texts(rate.reasonsRecyclerView));
        // Continuing without a reason shows the second warning.
        rate.continueButton.performClick();
        Host.run(500);
        assertEquals("Lütfen bir neden seç.", rate.warningViewText.getText().toString());
        // The first reason is picked and a comment typed, so the next continue is accepted.
        rate.reasonsRecyclerView.getChildAt(0).performClick();
        rate.commentTextInputEditText.setText("Biraz gecikti");
        rate.continueButton.performClick();
        Host.run(1000);

        // then the order
        assertEquals(Integer.valueOf(2), feedback(placed).getDelivererRate());
        assertEquals("Siparişini aşağıdan puanlayabilir ve yorum yapabilirsin", rate.tvReviewTitle.getText().toString());
        assertEquals(View.GONE, rate.reasonsRecyclerView.getVisibility());
        assertEquals("Eksik ürün geldi", ((FeedbackReason) rate.reasonsAdapter.getData().get(0)).getMessage());
        tapStar(rate.ratingBar, 5);
        rate.continueButton.performClick();
        Host.run(1000);

        // the detail shows the rating
        assertEquals(Integer.valueOf(5), feedback(placed).getOrderRate());
        // After the last step the overlay container holds the order detail again, flagged as
        // opened from the rating flow.
        OrderDetailFragment detail = (OrderDetailFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_overlay_container);
        assertTrue(detail.fromOrderRate);
        assertEquals(View.VISIBLE, detail.orderRateView.getVisibility());
        // Both ratings show: two stars for the courier and five for the order.
        assertEquals(2f, detail.courierRatingBar.getRating(), 0f);
        assertEquals(5f, detail.orderRatingBar.getRating(), 0f);
        assertEquals(View.GONE, detail.rateButton.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the order list from the home's rate card (shown while 9002 is unrated). */
    OrderListFragment openList() {
        // Fails at once if the rate card is hidden, since this helper reaches the list only
        // through it.
        assertEquals(View.VISIBLE, home.homeFragment.rateReviewLayout.getVisibility());
        home.homeFragment.rateReviewLayout.performClick();
        Host.run(1000);
        return shown(home, OrderListFragment.class);
    }

    /** The user taps the given star of a rating bar. */
    static void tapStar(RatingBar bar, int star) {
        // Width of the star row without its side padding.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // Centre of the chosen star: with a width of 250 and 5 stars, star 4 gives paddingLeft +
        // 250 × 3.5 / 5, which is paddingLeft + 175.
        float x = bar.getPaddingLeft() + width * (star - 0.5f) / bar.getNumStars();
        float y = bar.getHeight() / 2f;
        // Event times come from SystemClock, the clock the looper runs on. The down and up, 50 ms
        // apart at one point, make one tap.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The order's rating as the backend keeps it, read through the app's own API client. */
    static SimpleOrderFeedback feedback(long orderId) {
        // blockingFirst waits for the first emission of the service's observable, so the stored
        // feedback is read before the assertion that uses it.
        OrderInfo order = (OrderInfo) OrderServiceProvider.getInstance().orderService.getOrderDetail(orderId).blockingFirst().getData();
        return order.getLine().getSimpleOrderFeedback();
    }
}
