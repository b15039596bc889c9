/*
 * Handles a cart fetch response. A successful response with items is shown as a cart on the
 * CartFragment, and every other outcome is shown as an empty cart, with the response data passed
 * either way.
 */
package app.callbacks2;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.fragment.CartFragment;
import app.request.CartUpdateRequest;
import app.network2.SuccessHandler;
import app.util.AppUtils;

import java.util.List;

public final class CartResponseCallback implements SuccessHandler
{
    public final CartPresenter presenter;
    
    public CartResponseCallback(CartPresenter presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void onSuccess(Object object)
    {
        AppResponse response = (AppResponse)object;
        if (response.getSuccessful())
        {
            CartInfo data = (CartInfo)response.getData();
            List<CartItemInfo> itemInfos = data.getItemInfos();
            // Posted on every success, before the view is chosen, even when the item list turns
            // out to be empty.
            AppUtils.getBus().post("TAG_CART_UPDATED", new CartUpdateRequest(data, null));
            if (itemInfos != null && !itemInfos.isEmpty())
            {
                ((CartFragment)presenter.view).showCart(data);
                return;
            }
        }
        // Reached on failure and on a null or empty item list; the data is cast to CartInfo in
        // both cases.
        CartInfo data = (CartInfo)response.getData();
        ((CartFragment)presenter.view).showEmptyCart(data);
    }
}
