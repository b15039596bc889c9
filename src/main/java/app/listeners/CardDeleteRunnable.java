package app.listeners;

import app.core.masterpass.DeleteCardResultHandler;
import app.core.masterpass.MasterpassCardManager;
import com.fenlerel.fragment.PaymentMethodsFragment;

/**
 * Deletes one saved card through the fragment's card manager and shows progress before the request
 * starts.
 */
public final class CardDeleteRunnable implements Runnable {

    public final PaymentMethodsFragment fragment;

    public final String cardId;

    public CardDeleteRunnable(PaymentMethodsFragment fragment, String cardId) {
        this.fragment = fragment;
        this.cardId = cardId;
    }

    @Override
    public final void run() {
        MasterpassCardManager cardManager = fragment.cardManager;
        // The callback and the result handler share the same card manager.
        CardDeleteCallback callback = new CardDeleteCallback(cardManager);
        cardManager.showProgress();
        // The third argument is a fixed literal, the same on every delete.
        cardManager.masterpassService.deleteCard(cardManager.accountKey, cardId, "123123",
                new DeleteCardResultHandler(cardManager, callback));
    }
}
