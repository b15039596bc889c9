package com.fenlerel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Views of one product row. ButterKnife.bind fills every field in the constructor, before any
 * binding code reads them.
 */
public class ProductViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public ImageView ivImage;
    @BindView
    public TextView tvProductName;
    @BindView
    public TextView tvOldPrice;
    @BindView
    public TextView tvPrice;
    @BindView
    public View increaseButton;
    @BindView
    public View decreaseButton;
    @BindView
    public View cartCountLayout;
    @BindView
    public TextView cartCountTextView;
    @BindView
    public TextView discountTextView;

    public ProductViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
