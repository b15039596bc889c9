/*
 * Turns product models into analytics parameters. encodeProducts fills one Bundle per product,
 * converts it with bundleToParams into a JSON object, and returns the whole JSON array as a
 * string. addAdjustParameters writes the same product fields straight onto an Adjust event as
 * partner parameters.
 */
package app.analytics;

import android.os.Bundle;

import com.adjust.sdk.AdjustEvent;
import com.fenlerel.data.model.ProductModel;

import app.util.AppUtils;

import java.util.List;

public class AnalyticsItemMapper {

    public final String encodeProducts(List<ProductModel> productModels) {
        // A null list gives an empty string, while an empty list gives "[]".
        if (productModels == null) return "";

        com.google.gson.JsonArray productsParams = new com.google.gson.JsonArray();
        Bundle bundle = new Bundle();

        // One Bundle is reused for every product. This works because all four keys are rewritten
        // on each pass, and bundleToParams copies the values into a new JSON object before the
        // next pass.
        for (ProductModel model : productModels) {
            bundle.putString("product_sku", model.getSku() != null ? model.getSku() : "");
            bundle.putString("product_category", model.getCategory() != null ? AppUtils.getCategoryPath(model) : "");
            bundle.putDouble("product_value", AppUtils.centsToDouble(model.getShownPrice()));
            bundle.putInt("quantity", model.getCartAmount() != null ? model.getCartAmount().intValue() : 1);
            productsParams.add(bundleToParams(bundle));
        }

        return productsParams.toString();
    }

    public final com.google.gson.JsonElement bundleToParams(Bundle bundle) {
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                params.addProperty(key, ((String) value));
            } else if (value instanceof Number) {
                params.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                params.addProperty(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                // A nested bundle is converted recursively and stored as a JSON string value.
                // Values of any other type are left out of the result.
                params.addProperty(key, bundleToParams((Bundle) value).toString());
            }
        }
        return params;
    }

    public final void addAdjustParameters(AdjustEvent event, ProductModel productModel) {
        event.addPartnerParameter("product_sku", productModel.getSku() != null ? productModel.getSku() : "");
        // Unlike encodeProducts, which writes an empty category, this method adds no category
        // parameter at all when the category is null.
        if (productModel.getCategory() != null) event.addPartnerParameter("product_category", AppUtils.getCategoryPath(productModel));
        event.addPartnerParameter("product_value", "" + AppUtils.centsToDouble(productModel.getShownPrice()));
    }
}
