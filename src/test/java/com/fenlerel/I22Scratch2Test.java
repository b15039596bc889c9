package com.fenlerel;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.SearchFragment;
import com.fenlerel.fragment.SearchResultFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowGoogleApiAvailability;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.callbacks2.CheckoutSuccessCallback;
import app.network.services.OrderServiceProvider;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
public class I22Scratch2Test {

    @Test
    public void analytics() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.launchHome();
        home.findViewById(R.id.action_search).performClick();
        Host.run(2000);
        SearchFragment search = home.searchFragment;
        search.etSearch.setText("muz");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(3000);
        SearchResultFragment result = (SearchResultFragment) home.findVisibleFragment();
        System.out.println("result " + Host.texts(result.getView()));
        dump();
        RecyclerView grid = result.productRecyclerView;
        View tile = grid.getChildAt(0);
        System.out.println("tile " + Host.texts(tile));
        tile.findViewById(R.id.btn_plus).performClick();
        Host.run(2000);
        dump();
        long orderId = Host.placeOrder(1001L, 2, 101L);
        AppResponse order = OrderServiceProvider.getInstance().orderService.getOrderDetail(orderId).blockingFirst();
        new CheckoutSuccessCallback(home.presenter).onSuccess(order);
        Host.run(2000);
        dump();
        System.out.println("visible " + home.findVisibleFragment());
    }

    static void dump() {
        for (ShadowFirebaseAnalytics.Event e : ShadowFirebaseAnalytics.events) System.out.println("FB " + e);
        for (AdjustEvent e : Adjust.trackedEvents) System.out.println("ADJ " + e.getEventToken() + " " + e.getPartnerParameters());
        SegmentifyManager s = SegmentifyManager.INSTANCE;
        System.out.println("SEG basket " + (s.lastBasket == null ? null : s.lastBasket.getStep() + " " + s.lastBasket.getProductId() + " " + s.lastBasket.getQuantity() + " " + s.lastBasket.getPrice())
                + " search " + (s.lastSearchPageView == null ? null : s.lastSearchPageView.getQuery()));
        ShadowFirebaseAnalytics.events.clear();
        Adjust.trackedEvents.clear();
    }
}
