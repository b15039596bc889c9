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
import app.listeners.AddressFragmentListener;
import app.network2.LoadingManager;
import app.network.services.LocationServiceProvider;
import app.util.AppUtils;

import java.util.List;

/**
 * Lists saved addresses, marks the selected one, and wires the row, edit and delete taps.
 */
public class AddressAdapter extends f.c.a.c.a.b_2 {
    public EditCallback editCallback;
    public ClickCallback clickCallback;
    public LocationCallback locationCallback;
    public ActivityHost listener;
    public Long selectedAddressId;

    public AddressAdapter(ActivityHost listener, @Nullable
            List<AddressWithStoreInfo> dataList, ClickCallback clickCallback, EditCallback editCallback, LocationCallback locationCallback) {
        super(R.layout.item_address_pickable, dataList);
        this.listener = listener;
        // The selected id is read once, when the adapter is built. Later selections show only in a
        // new adapter.
        selectedAddressId = AppUtils.getSelectedAddressId();
        this.clickCallback = clickCallback;
        this.editCallback = editCallback;
        this.locationCallback = locationCallback;
    }

    @Override
    public void c(f.c.a.c.a.e_2 holder, Object item) {
        AddressWithStoreInfo model = (AddressWithStoreInfo) item;
        holder.c(R.id.tv_address_title, model.getAddressInfo().getName());
        holder.c(R.id.tv_address_detail, model.getAddressInfo().getDetail());
        // Address ids must not be null, since equals is called on them.
        boolean selected = model.getAddressInfo().getId().equals(selectedAddressId);
        View selectedText = holder.a(R.id.tv_address_selected);
        // INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when the
        // selection changes.
        selectedText.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new AddressClickListener(this, model));
        holder.a(R.id.iv_edit).setOnClickListener(new AddressEditClickListener(this, model));
        holder.a(R.id.iv_delete).setOnClickListener(new AddressDeleteClickListener(this, model));
    }

    /**
     * Does nothing when there is no location callback, no model or no address info. The callback
     * must be an AddressFragmentListener.
     */
    public final void loadStoresNear(AddressWithStoreInfo model) {
        LocationCallback locationCallback = this.locationCallback;
        if (locationCallback != null) {
            AddressFragment fragment = ((AddressFragmentListener) locationCallback).fragment;
            if (model != null && model.getAddressInfo() != null) {
                DeliveryAddressLoader loader = fragment.addressLoader;
                double latitude = model.getAddressInfo().getLatitude();
                double longitude = model.getAddressInfo().getLongitude();
                // Success goes to AddressSelectCallback with the chosen model. Failure goes to
                // AddressListErrorCallback. Both get the fragment's loader.
                LoadingManager.getInstance().execute(LocationServiceProvider.getInstance().getStoresByLocation(latitude, longitude),
                        new AddressSelectCallback(loader, model), new AddressListErrorCallback(loader));
            }
        }
    }

    public interface ClickCallback {}

    public interface EditCallback {}

    public interface LocationCallback {}
}
