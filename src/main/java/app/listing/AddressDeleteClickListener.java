/*
 * Asks the user to confirm deleting one address and, on confirmation, runs an AddressDeleteTask
 * built from the owning AddressFragment and that address.
 */
package app.listing;

import android.view.View;

import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.fragment.AddressFragment;

import app.listeners.AddressDeleteTask;
import app.listeners.AddressListenerB;
import app.util.AppUtils;

public final class AddressDeleteClickListener implements View.OnClickListener {
    public final AddressWithStoreInfo address;
    public final AddressAdapter owner;

    public AddressDeleteClickListener(AddressAdapter owner, AddressWithStoreInfo address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        AddressAdapter owner = this.owner;
        final AddressWithStoreInfo address = this.address;
        // The tap is ignored when the adapter has no edit callback. Otherwise the callback must be
        // an AddressListenerB: its fragment's context hosts the dialog, and the delete task
        // receives that fragment. The "No" button has no action.
        if (owner.editCallback != null) {
            AddressFragment fragment = ((AddressListenerB) owner.editCallback).fragment;
            AppUtils.showConfirmationDialogWithButtons(
                    fragment.getContext(),
                    "Adres Sil",
                    "Adresi silmek istediğine emin misin?",
                    "Evet",
                    "Hayır",
                    new AddressDeleteTask(fragment, address),
                    null
            );
        }

    }
}
