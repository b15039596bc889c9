/*
 * Deletes a stored card through the fragment's MasterPassManager. The manager's token and the
 * given card id are passed, and the result goes to a DeleteCardCallback.
 */
package app.listeners;

import app.masterpass.cards.DeleteCardCallback;
import app.masterpass.cards.MasterPassManager;
import com.fenlerel.fragment.PaymentMethodsFragment;

public final class CardDeleteRunnable implements Runnable {

    public final PaymentMethodsFragment fragment;

    public final String cardId;

    public CardDeleteRunnable(PaymentMethodsFragment fragment, String cardId) {
        this.fragment = fragment;
        this.cardId = cardId;
    }

    @Override
    public final void run() {
        MasterPassManager cardManager = fragment.masterpassManager;
        MasterPassCheckRunnable callback = new MasterPassCheckRunnable(cardManager);
        // The loading state is shown before the asynchronous delete call starts.
        cardManager.showLoading();
        cardManager.services.deleteCard(cardManager.token, cardId, "123123",
                new DeleteCardCallback(cardManager, callback));
    }
}
