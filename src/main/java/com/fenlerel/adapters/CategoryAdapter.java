/*
 * Shows a list of SimpleCategory items in a RecyclerView, with each row holding an icon loaded
 * with Picasso, a title, a selection indicator and a divider. onCreateViewHolder inflates
 * item_category, and the holder fills its view fields through ButterKnife. onBindViewHolder then
 * fills those views from categories at the given position. It styles the row as selected only when
 * selectedPosition equals that position and selectionEnabled is true. Each bind also attaches a
 * CategoryChipClickListener that holds this adapter, the position and the category, and records
 * the row's icon, title and divider in sets kept on the adapter.
 */
package com.fenlerel.adapters;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlerel.R;
import com.fenlerel.data.model.response.product.SimpleCategory;

import app.listing.CategoryChipClickListener;
import app.util2.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnCategoryClickListener clickListener;
    public List<SimpleCategory> categories;

    public float itemSize;
    public float imageSize;
    public int imageSizePx;
    public float elevation;
    /**
     * -1 matches no adapter position, so no row is drawn as selected until this is changed.
     */
    public int selectedPosition = -1;
    public Long selectedId = null;

    /**
     * HashSets keep each view once even when a recycled holder is bound again, so these grow with
     * the number of holders created, not with the number of binds.
     */
    public Set<ImageView> categoryIconViews = new HashSet<>();
    public Set<TextView> categoryTitleViews = new HashSet<>();
    public Set<View> categoryDividerViews = new HashSet<>();
    public ArgbEvaluator argbEvaluator;
    public boolean selectionEnabled = true;

    public CategoryAdapter(Context context, List<SimpleCategory> categories, OnCategoryClickListener clickListener) {
        this.context = context;
        this.categories = categories;
        this.clickListener = clickListener;

        itemSize = context.getResources().getDimensionPixelSize(R.dimen.category_item_size);
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.category_image_size);
        elevation = AppUtils.dpToPx(6.0F, context);
        // getDimensionPixelSize already yields whole pixels, so this cast keeps the value exactly.
        imageSizePx = (int) imageSize;
        argbEvaluator = new ArgbEvaluator();
    }

    public interface OnCategoryClickListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        SimpleCategory category = categories.get(position);

        Picasso.with(context).load(category.getIconUrl()).into(viewHolder.ivCategory, null);
        viewHolder.tvCategory.setText(category.getName());

        viewHolder.selectionIndicator.setVisibility(selectedPosition == position && selectionEnabled ? View.VISIBLE : View.INVISIBLE);
        // The first row hides its divider. INVISIBLE rather than GONE keeps the divider's space,
        // so all rows keep the same layout.
        viewHolder.divider.setVisibility(position != 0 ? View.VISIBLE : View.INVISIBLE);

        viewHolder.ivCategory.setSelected(selectedPosition == position && selectionEnabled);
        // While selection is enabled, every icon gets the raised elevation, not only the selected
        // one; the selected look comes from setSelected.
        ViewCompat.setElevation(viewHolder.ivCategory, selectionEnabled ? elevation : 0);
        viewHolder.tvCategory.setSelected(selectedPosition == position && selectionEnabled);

        // Selected rows use tea; others use white when imageSizePx is 0 and light_steel otherwise.
        // Example: with selectedPosition 2 and selection enabled, position 2 gets tea, and
        // position 3 with a 48-pixel image size gets light_steel.
        int color = context.getResources().getColor(selectedPosition == position && selectionEnabled ? R.color.tea : imageSizePx == 0 ? R.color.white: R.color.light_steel);
        viewHolder.tvCategory.setTextColor(color);

        // The listener keeps the position and category from this bind, so a click reports them
        // until the row is bound again.
        viewHolder.itemView.setOnClickListener(new CategoryChipClickListener(this, position, category));

        categoryIconViews.add(viewHolder.ivCategory);
        categoryTitleViews.add(viewHolder.tvCategory);
        categoryDividerViews.add(viewHolder.divider);

        // With a zero image size, the icon is shrunk to 0×0 and the divider made fully opaque. The
        // cast needs the icon's parent to be a ConstraintLayout.
        if (imageSizePx == 0) {
            ImageView icon = viewHolder.ivCategory;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
            lp.width = imageSizePx;
            lp.height = imageSizePx;
            icon.requestLayout();
            viewHolder.divider.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_category_icon)
        public ImageView ivCategory;
        @BindView(R.id.tv_category_title)
        public TextView tvCategory;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.selection_indicator)
        public View selectionIndicator;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
