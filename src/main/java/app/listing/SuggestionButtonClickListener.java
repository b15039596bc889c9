/*
 * Opens a new product suggestion screen as an overlay when the suggestion placeholder's price text
 * is tapped; the adapter's host must be a HomeActivity.
 */
package app.listing;

import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.ProductSuggestionFragment;

import app.common.ActivityHost;

public final class SuggestionButtonClickListener implements View.OnClickListener {
    public final HomeCategoryProductAdapter adapter;

    public SuggestionButtonClickListener(HomeCategoryProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityHost host = adapter.hostActivity;
        ProductSuggestionFragment fragment = ProductSuggestionFragment.newInstance();
        ((HomeActivity) host).showOverlayFragment(fragment);
    }

}
