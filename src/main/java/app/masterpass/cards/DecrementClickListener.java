/*
 * Lowers the count of the product add button by one per tap and tells its count listener the new
 * and previous counts.
 */
package app.masterpass.cards;

import android.view.View;

import com.fenlerel.custom.ProductDetailAddButton;

import app.listeners.ProductDetailCountListener;
import app.listeners.ProductDetailLoginCheck;

public final class DecrementClickListener implements View.OnClickListener {
    public final ProductDetailAddButton button;

    public DecrementClickListener(ProductDetailAddButton addButton) {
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
        if (prevCount == 0) return;

        button.count--;
        // Reaching zero collapses the button instead of updating the count label.
        if (button.count == 0) {
            button.collapseLayout();
        } else if (button.count < 0) {
            button.count = 0;
        } else {
            button.inCartCountText.setText(button.count + " Adet");
        }

        if (button.productCountListener != null) {
            int newCount = button.count;
            ((ProductDetailCountListener) button.productCountListener).onCountChanged(newCount, prevCount);
        }
    }
}
