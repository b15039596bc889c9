/*
 * Makes the tapped card the adapter's selected card and refreshes all rows, so only rows with a
 * matching masked number show checked. If a selection callback is set, it then hands the card to
 * the owning fragment and calls that fragment's onBackPressed to leave the screen.
 */
package app.listing;

import android.view.View;

public final class MasterPassCardSelectListener implements View.OnClickListener {
    public final cardtek.masterpass.data.MasterPassCard card;
    public final app.listing.MasterPassCardAdapter adapter;

    public MasterPassCardSelectListener(app.listing.MasterPassCardAdapter adapter, cardtek.masterpass.data.MasterPassCard card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(android.view.View it) {
        app.listing.MasterPassCardAdapter adapter = this.adapter;
        cardtek.masterpass.data.MasterPassCard card = this.card;
        adapter.selectedCard = card;
        // Every row is rebound, not just this one, because the previously checked row must be
        // cleared too.
        adapter.notifyDataSetChanged();
        app.listing.MasterPassCardAdapter.SelectionCallback callback = adapter.selectionCallback;
        if (callback != null) {
            // The callback must be a PaymentCardListener; any other type throws
            // ClassCastException.
            app.listeners.PaymentCardListener paymentCardListener = (app.listeners.PaymentCardListener) callback;
            paymentCardListener.fragment.selectedCard = card;
            paymentCardListener.fragment.onBackPressed();
        }
    }
}
