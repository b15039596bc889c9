/*
 * Picks an address from a fetched list and hands it to the presenter: the entry whose id matches
 * the currently selected id, or else the first entry. A failed response or an empty list clears
 * the address selection on the HomeActivity instead.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.presenter.HomeActivityPresenter;
import app.network2.SuccessHandler;
import app.util.AppUtils;

import java.util.List;

public final class HomeAddressSelectCallback implements SuccessHandler
{
    public final HomeActivityPresenter presenter;
    
    public HomeAddressSelectCallback(HomeActivityPresenter presenter)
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
                // The selected address if it is in the list, else the first one.
                AddressWithStoreInfo selected = null;
                for (Object item : data)
                {
                    AddressWithStoreInfo info = (AddressWithStoreInfo)item;
                    // equals is called on each item's id, so a null item id throws; a null
                    // selected id matches nothing and leads to the first entry.
                    if (info.getAddressInfo().getId().equals(AppUtils.getSelectedAddressId()))
                    {
                        selected = info;
                        break;
                    }
                }
                if (selected == null)
                {
                    selected = (AddressWithStoreInfo)data.get(0);
                }
                presenter.selectAddress(selected);
                // Returning here skips the clear below.
                return;
            }
        }
        ((HomeActivity)presenter.view).clearAddressSelection();
    }
}
