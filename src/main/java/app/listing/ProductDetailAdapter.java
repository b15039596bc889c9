/*
 * Binds product detail sections with a title, an HTML body and an optional nutrition table, and
 * lets the sections expand one at a time. Title taps go through ProductDetailToggleListener to
 * toggleSection, which tracks the one open section in adapter fields and collapses it when another
 * opens. The first section in the data is opened on bind without animation being skipped. The
 * nutrition table is rebuilt from the section's property list each time the row is bound.
 */
package app.listing;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.R;
import com.fenlerel.data.model.response.product.ProductDetail;
import com.fenlerel.data.model.response.product.ProductNutritionValue;
import com.fenlerel.data.model.response.product.ProductPropertyInfo;

import java.util.ArrayList;
import java.util.List;

import app.masterpass.cards.DividerItemDecoration;
import app.masterpass.cards.HtmlImageGetter;
import net.cachapa.expandablelayout.ExpandableLayout;

public class ProductDetailAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public Context context;
    /**
     * Title and layout of the open section; toggleSection replaces this pair whenever it expands a
     * section.
     */
    public TextView expandedTitle;
    public ExpandableLayout expandedLayout;

    public ProductDetailAdapter(Context context) {
        // Starts with no data, so rows only appear once data is set on the base adapter.
        super(R.layout.item_product_detail, null);
        this.context = context;
    }

    @Override
    public void convert(final com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
        ProductDetail model = (ProductDetail) item;
        final TextView tvDetailTitle = (TextView) holder.getView(R.id.tv_detail_title);
        final TextView tvDetailBody = (TextView) holder.getView(R.id.tv_detail_body);

        tvDetailTitle.setText(model.getTitle());

        HtmlImageGetter imageGetter = new HtmlImageGetter(com.squareup.picasso.Picasso.with(context), tvDetailBody);
        // The body must be non-null; it is trimmed and parsed as HTML, with images requested
        // through the getter built from Picasso and the body view, using the flag overload from
        // API 24 up.
        Spanned html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(model.getBody().trim(), Html.FROM_HTML_MODE_LEGACY, imageGetter, null) :
                Html.fromHtml(model.getBody().trim(), imageGetter, null);

        tvDetailBody.setText(html);

        final ExpandableLayout expandableLayout = (ExpandableLayout) holder.getView(R.id.expandable_layout);

        tvDetailTitle.setOnClickListener(new ProductDetailToggleListener(this, tvDetailTitle, expandableLayout));

        // indexOf uses equals and walks the list on each bind; with equal models, only the first
        // counts as index 0.
        int index = getData().indexOf(model);

        // The first section starts expanded
        if (index == 0) {
            // When the first row is bound again with the same title, title equals expandedTitle,
            // so it is not collapsed by its own expansion.
            toggleSection(tvDetailTitle, expandableLayout, true, true);
        }

        final ConstraintLayout clNutritionalFacts = (ConstraintLayout) holder.getView(R.id.cl_nutritional_facts);
        final RecyclerView rvNutritionalValues = (RecyclerView) holder.getView(R.id.rv_nutritional_values);

        if (model.getPropertyInfos() != null && !model.getPropertyInfos().isEmpty()) {
            clNutritionalFacts.setVisibility(View.VISIBLE);

            // Do not bind when view is invisible
            List<ProductNutritionValue> nutritionalValues = new ArrayList<>();

            for (ProductPropertyInfo info: model.getPropertyInfos()) {
                ProductNutritionValue value = new ProductNutritionValue(info.getName(), info.getValue());
                nutritionalValues.add(value);
            }

            RecyclerView.LayoutManager layoutManager = rvNutritionalValues.getLayoutManager();

            // The layout manager and divider are added only when the RecyclerView has no
            // LinearLayoutManager, so recycled rows do not stack dividers.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rvNutritionalValues.setLayoutManager(layoutManager);
                rvNutritionalValues.addItemDecoration(new DividerItemDecoration(context, R.drawable.nutrition_facts_divider));
            }

            // A new adapter is set on each bind, built from name and value pairs copied out of the
            // property infos.
            NutritionAdapter nutrisionAdapter = new NutritionAdapter(nutritionalValues);
            rvNutritionalValues.setAdapter(nutrisionAdapter);
        } else {
            clNutritionalFacts.setVisibility(View.GONE);
        }
    }

    /**
     * Opening section B while A is open expands and selects B, then collapses and deselects A, and
     * records B as the open pair; collapsing only touches the given pair and leaves the fields
     * pointing at it.
     */
    public final void toggleSection(TextView title, ExpandableLayout layout, boolean isExpanded, boolean animate) {
        if (!isExpanded) {
            title.setSelected(false);
            layout.setExpanded(false, animate);
        } else {
            title.setSelected(true);
            layout.setExpanded(true, animate);

            if (expandedLayout != null && title != this.expandedTitle) {
                expandedLayout.setExpanded(false, animate);
                this.expandedTitle.setSelected(false);
            }

            this.expandedLayout = layout;
            this.expandedTitle = title;
        }
    }
}
