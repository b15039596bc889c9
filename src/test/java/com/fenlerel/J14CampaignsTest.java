package com.fenlerel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.support.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J14CampaignsTest {

    void dump(HomeActivity home, String label) {
        System.out.println("=== " + label);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && !f.getClass().getSimpleName().startsWith("Banner")) {
                System.out.println("fragment " + f.getClass().getSimpleName() + " " + Host.texts(f.getView()));
            }
        }
        System.out.println("stack " + home.fragmentTagStack);
    }

    @Test
    public void explore() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.openHome();
        home.findViewById(R.id.action_campaigns).performClick();
        Host.run(2000);
        dump(home, "tab");
        RecyclerView rv = home.campaignsFragment.rvCampaigns;
        System.out.println("adapter " + rv.getAdapter() + " count " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children " + rv.getChildCount());
        rv.findViewById(R.id.iv_mcc_campaigns).performClick();
        Host.run(2000);
        dump(home, "mcc");
        home.onBackPressed();
        Host.run(1000);
        dump(home, "back");
        rv.findViewById(R.id.iv_multiple_product_campaign).performClick();
        Host.run(2000);
        dump(home, "cross");
        home.onBackPressed();
        Host.run(1000);
        rv.getChildAt(1).performClick();
        Host.run(2000);
        dump(home, "detail");
        home.findViewById(R.id.btn_view_products).performClick();
        Host.run(2000);
        dump(home, "products");
    }
}
