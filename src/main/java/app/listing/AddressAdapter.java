/*
 * Binds saved delivery addresses into rows and marks the one whose id matches the stored selected
 * address id. Each row gets its own listeners for the whole row, the edit icon and the delete
 * icon, and each listener holds this adapter and that row's model. loadStoresNear reaches the
 * address fragment through the location callback. It sends the address coordinates to the location
 * service behind a loading dialog, and the success and error callbacks both work on the fragment's
 * presenter.
 */
package app.listing;

import android.view.View;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.fragment.AddressFragment;

import app.callbacks2.AddressListErrorCallback;
import app.callbacks2.AddressSelectCallback;
import app.callbacks2.DeliveryAddressLoader;
import app.common.ActivityHost;
import app.listeners.AddressListenerA;
import app.network2.LoadingManager;
import app.network.services.LocationServiceProvider;
import app.util.AppUtils;

import java.util.List;

public class AddressAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public EditCallback editCallback;
    public ClickCallback clickCallback;
    public LocationCallback locationCallback;
    public ActivityHost listener;
    /**
     * Read once in the constructor, and every bind compares against this field, so a changed
     * stored selection only shows once this field is updated and the rows are rebound.
     */
    public Long selectedAddressId;

    public AddressAdapter(ActivityHost listener, @Nullable
            List<AddressWithStoreInfo> dataList, ClickCallback clickCallback, EditCallback editCallback, LocationCallback locationCallback) {
        super(R.layout.item_address_pickable, dataList);
        this.listener = listener;
        selectedAddressId = AppUtils.getSelectedAddressId();
        this.clickCallback = clickCallback;
        this.editCallback = editCallback;
        this.locationCallback = locationCallback;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
        AddressWithStoreInfo model = (AddressWithStoreInfo) item;
        holder.setText(R.id.tv_address_title, model.getAddressInfo().getName());
        holder.setText(R.id.tv_address_detail, model.getAddressInfo().getDetail());
        // equals is called on the row's id, so that id must be non-null; a null selectedAddressId
        // matches no row and no marker is shown.
        boolean selected = model.getAddressInfo().getId().equals(selectedAddressId);
        View selectedText = holder.getView(R.id.tv_address_selected);
        // INVISIBLE keeps the marker's space, so selected and unselected rows lay out the same.
        selectedText.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new AddressClickListener(this, model));
        holder.getView(R.id.iv_edit).setOnClickListener(new AddressEditClickListener(this, model));
        holder.getView(R.id.iv_delete).setOnClickListener(new AddressDeleteClickListener(this, model));
    }

    /**
     * Does nothing when there is no location callback, no model or no address info. The callback
     * must be an AddressListenerA.
     */
    public final void loadStoresNear(AddressWithStoreInfo model) {
        LocationCallback locationCallback = this.locationCallback;
        if (locationCallback != null) {
            // The fragment is read before the model is checked, so the cast runs even when the
            // model turns out to be null.
            AddressFragment fragment = ((AddressListenerA) locationCallback).fragment;
            if (model != null && model.getAddressInfo() != null) {
                DeliveryAddressLoader loader = fragment.presenter;
                double latitude = model.getAddressInfo().getLatitude();
                double longitude = model.getAddressInfo().getLongitude();
                // Both callbacks share the same presenter; only the success callback also gets the
                // model.
                LoadingManager.getInstance().subscribeWithDialog(LocationServiceProvider.getInstance().updateLocation(latitude, longitude),
                        new AddressSelectCallback(loader, model), new AddressListErrorCallback(loader));
            }
        }
    }

    public interface ClickCallback {}

    public interface EditCallback {}

    public interface LocationCallback {}
}
