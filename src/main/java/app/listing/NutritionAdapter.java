/*
 * Fills each nutrition row with the name and value of one ProductNutritionValue.
 */
package app.listing;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.product.ProductNutritionValue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NutritionAdapter extends BaseQuickAdapter {

    public NutritionAdapter(@Nullable List<ProductNutritionValue> data) {
        super(R.layout.item_nutrition_value, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so the list must hold only ProductNutritionValue items;
        // anything else throws ClassCastException during binding.
        ProductNutritionValue productNutritionValue = (ProductNutritionValue) item;
        helper.setText(R.id.tv_name, productNutritionValue.getName());
        helper.setText(R.id.tv_value, productNutritionValue.getValue());
    }
}
