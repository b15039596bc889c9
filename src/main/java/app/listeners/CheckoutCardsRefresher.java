/*
 * Reconciles the checkout fragment's selected Masterpass card with the manager's current card
 * list. It then updates the card views and the payment choice, and posts a hide-loading event on
 * the app bus.
 */
package app.listeners;

import android.view.View;

import cardtek.masterpass.data.MasterPassCard;

import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.request.HideLoadingEvent;
import app.util.AppUtils;

import java.util.Iterator;
import java.util.List;

public final class CheckoutCardsRefresher implements Runnable {

    public final CheckoutPaymentFragment fragment;

    public CheckoutCardsRefresher(CheckoutPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CheckoutPaymentFragment fragment = this.fragment;
        List<MasterPassCard> cards = fragment.masterpassManager.cards;
        if (fragment.masterpassCard != null) {
            // keep the selected card only if it is still in the list
            boolean found = false;
            // Cards are matched by masked PAN. If the selected card is missing and the list has
            // cards, the first card replaces it; with an empty list the old selection is kept.
            Iterator<MasterPassCard> iterator = cards.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getMaskedPan().equals(fragment.masterpassCard.getMaskedPan())) {
                    found = true;
                    break;
                }
            }
            if (!found && !cards.isEmpty()) {
                fragment.masterpassCard = cards.get(0);
            }
        } else if (!cards.isEmpty()) {
            fragment.masterpassCard = cards.get(0);
        }
        fragment.masterpassCardLayout.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.showMasterpassCard();
        // An empty list switches the fragment to credit card payment. With cards present,
        // masterpassCard is non-null here, because every non-empty path above either keeps a card
        // or sets one.
        if (cards.isEmpty()) {
            fragment.creditCardSelected();
        } else if (fragment.masterpassCard != null) {
            fragment.masterpassSelected();
        }
        AppUtils.getBus().post("TAG_HIDE_LOADING_DIALOG", new HideLoadingEvent());
    }
}
