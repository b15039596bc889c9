/*
 * Builds a static lookup from fragment class simple names to short screen name strings, filled
 * once when the class loads. Keys come from getSimpleName, so a lookup must use the unqualified
 * class name, and get returns null for a fragment that is not listed. For example,
 * HomeFragment.class.getSimpleName() gives "HomeFragment", which maps to "home".
 */
package app.screen;

import com.fenlerel.fragment.AddressFragment;
import com.fenlerel.fragment.CampaignsFragment;
import com.fenlerel.fragment.CartFragment;
import com.fenlerel.fragment.CheckoutPaymentFragment;
import com.fenlerel.fragment.CheckoutSuccessFragment;
import com.fenlerel.fragment.HomeFragment;
import com.fenlerel.fragment.ProductDetailFragment;
import com.fenlerel.fragment.SearchResultFragment;

import java.util.HashMap;
import java.util.Map;

public class ScreenNames {

    public static final Map<String, String> SCREEN_NAMES = new HashMap<>();

    static {
        SCREEN_NAMES.put(HomeFragment.class.getSimpleName(), "home");
        SCREEN_NAMES.put(ProductDetailFragment.class.getSimpleName(), "product_detail");
        SCREEN_NAMES.put(SearchResultFragment.class.getSimpleName(), "product_list");
        SCREEN_NAMES.put(AddressFragment.class.getSimpleName(), "address_selection");
        SCREEN_NAMES.put(CampaignsFragment.class.getSimpleName(), "campaigns");
        SCREEN_NAMES.put(CartFragment.class.getSimpleName(), "cart");
        SCREEN_NAMES.put(CheckoutSuccessFragment.class.getSimpleName(), "success");
        SCREEN_NAMES.put(CheckoutPaymentFragment.class.getSimpleName(), "payment");
    }
}
