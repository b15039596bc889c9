/*
 * Checks a fetched list of addresses with store info against the address currently selected in
 * AppUtils. If the selected id is absent, the first address is selected through the presenter, and
 * a warning dialog is shown when a selected id exists after that call. An empty list clears the
 * selection on the HomeActivity.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.dialogs.CustomAlertDialog;
import com.fenlerel.presenter.HomeActivityPresenter;
import app.network2.SuccessHandler;
import app.util.AppUtils;

import java.util.List;

public final class HomeAddressListCallback implements SuccessHandler
{
    public final HomeActivityPresenter presenter;
    
    public HomeAddressListCallback(HomeActivityPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        if (response.getSuccessful())
        {
            List data = (List)response.getData();
            if (!data.isEmpty())
            {
                // Example: for a list [A, B] with B selected nothing changes; with C selected, A
                // is selected instead.
                boolean found = false;
                for (Object item : data)
                {
                    // Calls equals on the item's id, so an item with a null id throws here, while
                    // a null selected id never matches.
                    if (((AddressWithStoreInfo)item).getAddressInfo().getId().equals(AppUtils.getSelectedAddressId()))
                    {
                        found = true;
                        break;
                    }
                }
                // The selected address is not in the list, so the first one is selected instead.
                if (!found)
                {
                    presenter.selectAddress((AddressWithStoreInfo)data.get(0));
                    // Checked after selectAddress, so the dialog depends on the id that call
                    // leaves in AppUtils.
                    if (AppUtils.getSelectedAddressId() != null)
                    {
                        HomeActivity activity = (HomeActivity)presenter.view;
                        new CustomAlertDialog(activity, "Uyar\u0131",
                            "Se\u00e7ili adresiniz mevcut konumunuzda olmad\u0131\u011f\u0131ndan adres se\u00e7iminiz de\u011fi\u015ftirilmi\u015ftir.",
                            "").show();
                    }
                }
                // A non-empty list always returns here. Only an empty list reaches
                // clearAddressSelection, and a failed response does nothing.
                return;
            }
            ((HomeActivity)presenter.view).clearAddressSelection();
        }
    }
}
