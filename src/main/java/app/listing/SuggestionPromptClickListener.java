/*
 * Each tap shows a newly created product suggestion overlay; the cast requires the owner adapter's
 * hostActivity to be a HomeActivity.
 */
package app.listing;

import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.ProductSuggestionFragment;

public final class SuggestionPromptClickListener implements View.OnClickListener {

    public final HomeCategoryProductAdapter owner;

    public SuggestionPromptClickListener(HomeCategoryProductAdapter owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        ((HomeActivity) owner.hostActivity).showOverlayFragment(ProductSuggestionFragment.newInstance());
    }
}
