/*
 * Binds campaign rows with a title, a description and an image loaded by Picasso, and attaches a
 * click listener that holds the adapter and the row's campaign. The image comes from the
 * CAMPAIGN_LIST entry of the campaign's first image set. The host passed in must be a
 * HomeActivity, since image loading casts it to one.
 */
package app.listing;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.data.model.response.product.ImageUrls;
import com.fenlerel.data.model.response.product.ShoppingListInfo;

import app.common.ActivityHost;

import java.util.List;

public class CampaignAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public CampaignClickCallback callback;
    public ActivityHost listener;

    public CampaignAdapter(@Nullable List<ShoppingListInfo> dataList, ActivityHost listener, CampaignClickCallback callback) {
        super(R.layout.item_campaign, dataList);
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
        ShoppingListInfo model = (ShoppingListInfo) item;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_campaign_image);
        holder.setText(R.id.tv_campaign_title, model.getName());
        holder.setText(R.id.tv_campaign_detail, model.getDescription());

        String imageUrl = null;

        // Only the first ImageUrls entry is read; when the list is null or empty, or that entry
        // has no url map, imageUrl stays null and is still passed to Picasso.
        if (model.getImageUrls() != null && !model.getImageUrls().isEmpty() && ((ImageUrls) model.getImageUrls().get(0)).getUrls() != null) {
            imageUrl = (String) ((ImageUrls) model.getImageUrls().get(0)).getUrls().get("CAMPAIGN_LIST");
        }


        // Load image first
        HomeActivity activity = (HomeActivity) this.listener;
        // The cast throws if the host is not a HomeActivity.
        com.squareup.picasso.Picasso.with(activity).load(imageUrl).into(imageView, null);

        // The listener keeps the adapter and this row's model.
        holder.itemView.setOnClickListener(new CampaignClickListener(this, model));
    }

    public interface CampaignClickCallback {}
}
