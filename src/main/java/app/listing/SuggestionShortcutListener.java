/*
 * Opens the product suggestion overlay on the adapter's host, the same action as
 * ProductSuggestionListener and SuggestionListener.
 */
package app.listing;

import android.view.View;

public final class SuggestionShortcutListener implements View.OnClickListener {
    public final app.listing.ProductListAdapter adapter;

    public SuggestionShortcutListener(app.listing.ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(android.view.View it) {
        app.listing.ProductListAdapter adapter = this.adapter;
        // The host must be a HomeActivity; the cast throws ClassCastException otherwise.
        app.common.ActivityHost activityHost = adapter.host;
        ((com.fenlerel.activity.HomeActivity) activityHost).showOverlayFragment(com.fenlerel.fragment.ProductSuggestionFragment.newInstance());
    }
}
