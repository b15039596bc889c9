/*
 * Receives the geocoded place name, hides the progress bar, and writes the name into both the
 * place-info label and the address field.
 */
package app.callbacks2;

import com.fenlerel.fragment.AddNewAddressFragment;
import com.fenlerel.presenter.NewAddressPresenter;

import io.reactivex.functions.Consumer;

public final class NewAddressPlaceNameCallback implements Consumer
{
    public final NewAddressPresenter presenter;
    
    public NewAddressPlaceNameCallback(NewAddressPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(Object object)
    {
        String placeInfo = (String)object;
        ((AddNewAddressFragment)presenter.view).hideProgressBar();
        AddNewAddressFragment fragment = (AddNewAddressFragment)presenter.view;
        // With a null root view the text fields are left untouched, while the progress bar has
        // already been hidden above.
        if (fragment.getView() != null)
        {
            fragment.tvPlaceInfo.setText(placeInfo);
            fragment.etAddress.setText(placeInfo);
        }
    }
}
