/*
 * Finishes saving an address. On success it may move the selected address to the saved entry's id,
 * announces that the account address list changed, hides the keyboard and closes the fragment. On
 * failure it shows the server's error detail and the fragment stays open.
 */
package app.callbacks2;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.fragment.AddNewAddressFragment;
import com.fenlerel.presenter.NewAddressPresenter;
import app.common.CartOperation;
import app.request.AddressListChangedEvent;
import app.network2.SuccessHandler;
import app.util.AppUtils;

public final class NewAddressResponseCallback implements SuccessHandler
{
    public final NewAddressPresenter presenter;
    
    public NewAddressResponseCallback(NewAddressPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        if (response.getSuccessful())
        {
            AddressWithStoreInfo data = (AddressWithStoreInfo)response.getData();
            AddNewAddressFragment fragment = (AddNewAddressFragment)presenter.view;
            // An update of the selected address keeps it selected under its new id.
            if (fragment.operationType == CartOperation.UPDATE && fragment.storeAddress != null && data != null
                && data.getAddressInfo() != null
                && fragment.storeAddress.getAddressInfo().getId().equals(AppUtils.getSelectedAddressId()))
            {
                fragment.storeAddress.getAddressInfo().setId(data.getAddressInfo().getId());
                AppUtils.updateSelectedAddress(data);
            }
            // Posted for adds and updates alike, whether or not the selection changed.
            AppUtils.getBus().post("TAG_ACCOUNT_ADDRESS_LIST_CHANGED", new AddressListChangedEvent());
            AppUtils.hideKeyboard(fragment.getActivity());
            ((HomeActivity)fragment.homeActivity).closeFragment(fragment);
        }
        else
        {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment)presenter.view).showError(errorDetail);
        }
    }
}
