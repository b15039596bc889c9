/*
 * Asks for confirmation before a card is deleted when its remove control is tapped. Nothing
 * happens if the adapter has no deleteCallback. The callback must be a PaymentMethodsListenerA;
 * its fragment supplies the context, the message text and the CardDeleteRunnable that runs on
 * confirmation.
 */
package app.listing;

import android.view.View;

public final class MasterPassCardDeleteListener implements View.OnClickListener {
    public final cardtek.masterpass.data.MasterPassCard card;
    public final app.listing.MasterPassCardAdapter adapter;

    public MasterPassCardDeleteListener(app.listing.MasterPassCardAdapter adapter, cardtek.masterpass.data.MasterPassCard card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(android.view.View it) {
        app.listing.MasterPassCardAdapter adapter = this.adapter;
        cardtek.masterpass.data.MasterPassCard card = this.card;
        app.listing.MasterPassCardAdapter.DeleteCallback callback = adapter.deleteCallback;
        if (callback != null) {
            String cardName = card.getName();
            String cardNumber = card.getMaskedPan();
            // Any other DeleteCallback implementation throws ClassCastException here.
            app.listeners.PaymentMethodsListenerA deleteRequestListener = (app.listeners.PaymentMethodsListenerA) callback;
            android.content.Context context = deleteRequestListener.fragment.getContext();
            int i = com.fenlerel.R.string.card_deletion_warning_text;
            app.listeners.CardDeleteRunnable cardDeleteRunnable = new app.listeners.CardDeleteRunnable(deleteRequestListener.fragment, cardName);
            com.fenlerel.fragment.PaymentMethodsFragment paymentMethodsFragment = deleteRequestListener.fragment;
            // The message is formatted with both name and masked number, but the runnable receives
            // only the name; the null last argument leaves the negative button without an action.
            app.util.AppUtils.showConfirmationDialog(context, "Uyarı", paymentMethodsFragment.getString(i, cardName, cardNumber), cardDeleteRunnable, null);
        }
    }
}
