package app.listing;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.product.ProductNutritionValue;

import f.c.a.c.a.b_2;
import f.c.a.c.a.e_2;

import java.util.List;

/**
 * One row per nutrition value, showing its name and value text. Items must be
 * ProductNutritionValue.
 */
public class NutritionAdapter extends b_2 {

    public NutritionAdapter(@Nullable List<ProductNutritionValue> data) {
        super(R.layout.item_nutrition_value, data);
    }

    @Override
    public void c(e_2 helper, Object item) {
        ProductNutritionValue productNutritionValue = (ProductNutritionValue) item;
        helper.c(R.id.tv_name, productNutritionValue.getName());
        helper.c(R.id.tv_value, productNutritionValue.getValue());
    }
}
