/*
 * Rebuilds the payment methods card list from the Masterpass manager's cards. A selected card is
 * kept if its masked PAN is still present; otherwise the first card, or none, is selected. It then
 * toggles the list and empty layouts, sets a new adapter and closes the loading dialog.
 */
package app.listeners;

import java.util.List;

import android.view.View;

import app.listing.MasterPassCardAdapter;

import cardtek.masterpass.data.MasterPassCard;

import com.fenlerel.fragment.PaymentMethodsFragment;

public final class PaymentCardsUpdateRunnable implements Runnable {
    public final PaymentMethodsFragment fragment;

    public PaymentCardsUpdateRunnable(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        boolean existingSelected = false;
        List<MasterPassCard> cards = fragment.masterpassManager.cards;

        // Cards are matched by masked PAN, not by object identity. With no prior selection this
        // block is skipped, so selectedCard stays null.
        if (fragment.selectedCard != null) {
            for (MasterPassCard card : cards) {
                if (card.getMaskedPan().equals(fragment.selectedCard.getMaskedPan())) {
                    existingSelected = true;
                }
            }
            if (!existingSelected) {
                fragment.selectedCard = cards.isEmpty() ? null : cards.get(0);
            }
        }

        fragment.scrollView.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.noCardsLayout.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on each run from the current list and selection, and it replaces
        // the old one on rvCards.
        fragment.cardAdapter = new MasterPassCardAdapter(
                cards,
                fragment.selectedCard,
                new PaymentCardListener(fragment),
                new PaymentMethodsListenerA(fragment),
                fragment.checkout);
        fragment.rvCards.setAdapter(fragment.cardAdapter);
        fragment.loadingDialog.dismiss();
    }
}
