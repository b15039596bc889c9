/*
 * Opens the campaigns tab as a signed-in user and checks, in order, the texts the list shows,
 * where its two tiles lead, one campaign's detail and product screens, and the error dialog after
 * an unsuccessful load. Each screen opens as a fragment in the overlay container; top finds the
 * newest one, and each step goes back to the list before the next. The failure case is handed
 * straight to CampaignsLoadedCallback with the fragment's presenter, with no network call.
 */
package com.fenlerel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.support.Host;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks2.CampaignsLoadedCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The campaigns tab lists the backend's campaigns (GET /shopping-lists/placeholder/CAMPAIGN_LIST)
 * under its two tiles; a tile lists its discount's products, a campaign opens its detail screen and
 * from there its products (the product list by shopping list id).
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    @Test
    public void campaignsTabListsTheCampaignsAndOpensOne() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.openHome();
        home.findViewById(R.id.action_campaigns).performClick();
        Host.run(2000);
        assertTrue(home.campaignsFragment.isVisible());
        RecyclerView list = home.campaignsFragment.rvCampaigns;
        List<String> shown = new ArrayList<>();
        // A RecyclerView only lays out the rows near the screen, so each position is scrolled into
        // view in turn and its texts gathered; contains keeps each text once, in the order first
        // seen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.run(100);
            for (String text : Host.texts(list)) {
                if (!shown.contains(text)) {
                    shown.add(text);
                }
            }
        }
        // Two tile titles first, then each campaign's title followed by its description.
        assertEquals("[Mcc / Shopscope, Çoklu İndirim Ürünleri, Kahvaltı Keyfi, Kahvaltılıklarda seçili ürünler, "
                + "Atıştırmalık Saati, Çikolata ve cipslerde fırsatlar, Meyve Haftası, Taze meyveler]", shown.toString());

        // the tiles list the products of their discount
        list.scrollToPosition(0);
        Host.run(100);
        list.findViewById(R.id.iv_mcc_campaigns).performClick();
        Host.run(2000);
        assertTrue(Host.texts(top(home).getView()).containsAll(Arrays.asList("Mcc / Shopscope", "Beyaz Peynir 500 g")));
        top(home).getView().findViewById(R.id.iv_back).performClick();
        Host.run(1000);
        list.findViewById(R.id.iv_multiple_product_campaign).performClick();
        Host.run(2000);
        assertTrue(Host.texts(top(home).getView()).containsAll(Arrays.asList("Çoklu İndirim Ürünleri", "Yarım Yağlı Süt 1 L")));
        top(home).getView().findViewById(R.id.iv_back).performClick();
        Host.run(1000);
        // Each back press closed its overlay, so only the campaigns entry is left on the tag
        // stack.
        assertEquals("[Campaigns]", home.fragmentTagStack.toString());

        // a campaign opens its detail screen, and its products from there
        list.scrollToPosition(2);
        Host.run(100);
        View card = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains("Atıştırmalık Saati")) {
                card = list.getChildAt(i);
            }
        }
        card.performClick();
        Host.run(1000);
        assertEquals("[Geri, Atıştırmalık Saati, Çikolata ve cipslerde fırsatlar, Ürünleri Gör]", Host.texts(top(home).getView()).toString());
        top(home).getView().findViewById(R.id.btn_view_products).performClick();
        Host.run(2000);
        List<String> products = Host.texts(top(home).getView());
        // Only that campaign's products are listed: the chocolate and the chips are shown, the
        // banana, which is not in it, is not.
        assertTrue(products.toString(), products.contains("Sütlü Çikolata 80 g") && products.contains("Mısır Cipsi 120 g")
                && !products.contains("Muz 1 kg"));

        // an unsuccessful reply to the load shows the server's error
        AppResponse failed = new Gson().fromJson("{\"successful\":false,\"errorDetail\":\"Kampanyalar yüklenemedi.\"}", AppResponse.class);
        // Calling the callback directly imitates a reply with successful false; the dialog must
        // show errorDetail's text as it came.
        new CampaignsLoadedCallback(home.campaignsFragment.presenter).onSuccess(failed);
        Host.run(500);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Kampanyalar yüklenemedi."));
    }

    /** The screen on top: the last overlay opened, else the home tab. */
    private static Fragment top(HomeActivity home) {
        // Starts from the home tab so a screen with no overlay still yields a fragment; every
        // fragment in the overlay container replaces the pick, so the last one in the manager's
        // list wins.
        Fragment top = home.homeFragment;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_fragment_overlay_container) {
                top = f;
            }
        }
        return top;
    }
}
