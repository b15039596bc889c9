/*
 * Handles the response to a product suggestion. On success it shows a titled alert and then leaves
 * the screen through onBackPressed; on failure it shows the server's error detail and stays.
 */
package app.callbacks2;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.AppResponse;
import com.fenlerel.fragment.ProductSuggestionFragment;
import app.network2.SuccessHandler;
import app.util.AppUtils;

public final class ProductSuggestionResponseCallback implements SuccessHandler
{
    public final ProfileFragmentHolder presenter;
    
    public ProductSuggestionResponseCallback(ProfileFragmentHolder presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        if (response.getSuccessful())
        {
            ProductSuggestionFragment fragment = (ProductSuggestionFragment)presenter.fragment;
            AppUtils.showAlertWithTitle(fragment.getContext(), "\u00dcr\u00fcn \u00d6nerisi",
                "\u00d6nerin ba\u015far\u0131yla iletildi.");
            // Called right after showAlertWithTitle, so the alert is raised with the fragment's
            // context before the fragment goes back.
            fragment.onBackPressed();
        }
        else
        {
            String errorDetail = response.getErrorDetail();
            ((BaseFragment)presenter.fragment).showError(errorDetail);
        }
    }
}
