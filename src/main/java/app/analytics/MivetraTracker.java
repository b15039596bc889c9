/*
 * Sends page views and named events through one shared tracking client. trackPageView builds a
 * parameter map from the screen name, the stored user and the cart, then lets caller payload
 * entries override it. trackEvent forwards only an event name.
 */
package app.analytics;

import android.text.TextUtils;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.user.User;

import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;

import mivetra.android_wis.Mivetra;

public class MivetraTracker {

    public static final MivetraTracker INSTANCE = new MivetraTracker();
    public Mivetra mivetra;
    public String revenue;
    public String itemCount;

    public User user;
    public CartInfo cartInfo;

    public MivetraTracker() {
        mivetra = new Mivetra("//shop.mivetra.example/", "YOUR_MIVETRA_SITE_ID", "0");
    }

    public void trackPageView(BaseFragment targetFragment, Map<String, String> payload) {
        HashMap<String, String> parameters = new HashMap<>();

        parameters.put("_enable_push", "1");
        parameters.put("p", targetFragment.getScreenName());
        if(user != null) {
            parameters.put("cuid", user.getId() + "");
        }
        parameters.put("usrnl", user == null ? "0" : "1");

        if(cartInfo != null) {
            // Any comma becomes a dot. The values stay in fields, so the last cart's totals are
            // still sent after cartInfo is cleared.
            revenue = AppUtils.formatCurrency(cartInfo.getRevenue()).replace(",", ".");
            itemCount = String.valueOf(cartInfo.getItemInfos().size());
        }

        if(!TextUtils.isEmpty(revenue)) {
            parameters.put("mgr_sam", revenue);
        }
        if(!TextUtils.isEmpty(itemCount)) {
            parameters.put("mgr_scnt", itemCount);
        }

        if(payload != null) {
            // Applied last so payload keys override defaults such as p.
            parameters.putAll(payload);
        }

        System.out.println("---------------- execute: " + targetFragment.getScreenName());
        mivetra.execute(targetFragment.getContext(), parameters);
    }

    public void trackEvent(String eventName) {
        System.out.println("---------------- execute event: " + eventName);
        mivetra.createEvent(eventName);
    }
}
