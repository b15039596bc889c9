/*
 * Raises the count of the product add button by one per tap, up to maxCount, and tells its count
 * listener the new and previous counts.
 */
package app.masterpass.cards;

import android.view.View;

import androidx.transition.TransitionManager;

import com.fenlerel.R;
import com.fenlerel.custom.ProductDetailAddButton;

import app.listeners.ProductDetailCountListener;
import app.listeners.ProductDetailLoginCheck;

public final class IncrementClickListener implements View.OnClickListener {
    public final ProductDetailAddButton button;

    public IncrementClickListener(ProductDetailAddButton addButton) {
        this.button = addButton;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAddButton button = this.button;

        // While adding is disabled, the tap only goes to the not-enabled listener, which must be a
        // ProductDetailLoginCheck.
        if (!button.addingEnabled) {
            if (button.notEnabledClickListener != null) {
                ((ProductDetailLoginCheck) button.notEnabledClickListener).onAddClicked();
            }
            return;
        }

        int prevCount = button.count;
        // At or past the cap, the count is clamped to maxCount and the listener isn't told; e.g.
        // count 7 with maxCount 5 becomes 5.
        if (button.count >= button.maxCount) {
            button.count = button.maxCount;
            return;
        }

        // Going up from zero animates the button into its alternate constraints, with the plus
        // icon and add text shown.
        if (button.count == 0) {
            TransitionManager.beginDelayedTransition(button);
            button.altConstraints.applyTo(button);
            button.plusIcon.setVisibility(View.VISIBLE);
            button.addProductText.setText(R.string.add_button_text);
        }
        button.count++;
        button.inCartCountText.setText(button.count + " Adet");

        if (button.productCountListener != null) {
            int newCount = button.count;
            ((ProductDetailCountListener) button.productCountListener).onCountChanged(newCount, prevCount);
        }
    }
}
