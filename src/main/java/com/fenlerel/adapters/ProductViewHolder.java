/*
 * Holds the views of one product row: image, name, old and current price, plus and minus buttons,
 * the cart-count layout and text, and discount info. ButterKnife.bind in the constructor fills
 * every field by resource id, so the row layout passed in must contain all nine ids.
 */
package com.fenlerel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlerel.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_product_image)
    public ImageView ivImage;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_current_price)
    public TextView tvPrice;
    @BindView(R.id.btn_plus)
    public View increaseButton;
    @BindView(R.id.btn_minus)
    public View decreaseButton;
    @BindView(R.id.cl_added_product_count)
    public View cartCountLayout;
    @BindView(R.id.tv_cart_count)
    public TextView cartCountTextView;
    @BindView(R.id.tv_discount_info)
    public TextView discountTextView;

    public ProductViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
