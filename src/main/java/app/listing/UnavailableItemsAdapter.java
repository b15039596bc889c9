/*
 * Lists cart lines that could not be fully kept, each with its name, image and how much was
 * removed. Negative quantities are clamped to zero on the item itself before display. A line with
 * nothing left then shows the all-removed text, while a partial shortfall shows the removed and
 * remaining counts with their unit label. The adapter extends RecyclerView.Adapter directly, with
 * one view type and its own holder.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.R;
import com.fenlerel.data.model.response.cart.UnavailableLineItem;

import java.util.List;

public class UnavailableItemsAdapter extends RecyclerView.Adapter {

    public List<UnavailableLineItem> items;
    public Context context;

    public UnavailableItemsAdapter(List<UnavailableLineItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_unavailable_item, parent, false);
        return new UnavailableItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnavailableItemViewHolder viewHolder = (UnavailableItemViewHolder) holder;
        UnavailableLineItem item = items.get(position);

        viewHolder.nameText.setText(item.getName());
        // Clamping writes back into the UnavailableLineItem, so binding changes the list's items
        // as well as the views. Example: a new quantity of -2 is stored as 0, and the row then
        // shows the all-removed message.
        if (item.getNewQuantity() != null && item.getNewQuantity() < 0)
            item.setNewQuantity(0);
        if (item.getPreviousQuantity() != null && item.getPreviousQuantity() < 0)
            item.setPreviousQuantity(0);

        // A null or zero new quantity means nothing of the line remains. Example: previous 5 and
        // new 2 show both counts, taken from getShownRemovedQuantity and getShownNewQuantity.
        if (item.getNewQuantity() == null || item.getNewQuantity() == 0) {
            viewHolder.shortfallGroup.setVisibility(View.GONE);
            viewHolder.allRemovedText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.allRemovedText.setVisibility(View.GONE);
            viewHolder.shortfallGroup.setVisibility(View.VISIBLE);

            // Each format string takes a count first and the unit label second.
            viewHolder.removedText.setText(context.getString(R.string.removed_product_count_text,
                    item.getShownRemovedQuantity(),
                    item.getUnitLabel()));
            viewHolder.inCartText.setText(context.getString(R.string.remaining_product_count_text,
                    item.getShownNewQuantity(),
                    item.getUnitLabel()));
        }

        // Only the PRODUCT_LIST image size is used; a missing key gives a null URL.
        String productImageUrl = item.getDimensionImageUrlMap().get("PRODUCT_LIST");
        com.squareup.picasso.Picasso.with(context)
                .load(productImageUrl)
                .into(viewHolder.productImage, null);
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so items must not be null.
        return items.size();
    }

    /**
     * Looks up each child view once when the row is inflated, so binds only set values.
     * shortfallGroup is a ConstraintLayout Group, so one visibility call changes every view it
     * references.
     */
    public class UnavailableItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView nameText;
        public TextView removedText;
        public TextView inCartText;
        public TextView allRemovedText;
        public Group shortfallGroup;

        public UnavailableItemViewHolder(View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.iv_product_image);
            nameText = itemView.findViewById(R.id.tv_product_name);
            removedText = itemView.findViewById(R.id.tv_removed);
            inCartText = itemView.findViewById(R.id.tv_in_cart);
            allRemovedText = itemView.findViewById(R.id.tv_all_removed);
            shortfallGroup = itemView.findViewById(R.id.shortfall_group);
        }
    }
}
