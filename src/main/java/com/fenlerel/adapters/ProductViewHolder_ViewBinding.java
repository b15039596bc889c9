/*
 * Connects the nine view fields of a ProductViewHolder to views inside a product row by resource
 * id, and later releases them. The constructor resolves each id with findRequiredView, and for
 * typed fields it also checks the view's class with castView. unbind sets all nine fields and the
 * stored holder to null. A binding supports a single unbind, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.fenlerel.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.Utils;

public class ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means this binding's views have
   * already been released.
   */
  public ProductViewHolder target;

  @UiThread
  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // Image and text fields pass through Utils.castView with their expected class. The plus and minus
    // buttons and cartCountLayout are stored as plain View.
    target.ivImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_product_image, "field 'ivImage'"), R.id.iv_product_image, "field 'ivImage'", ImageView.class);
    target.tvProductName = Utils.castView(Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvOldPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_price, "field 'tvPrice'"), R.id.tv_current_price, "field 'tvPrice'", TextView.class);
    target.increaseButton = Utils.findRequiredView(source, R.id.btn_plus, "field 'increaseButton'");
    target.decreaseButton = Utils.findRequiredView(source, R.id.btn_minus, "field 'decreaseButton'");
    target.cartCountLayout = Utils.findRequiredView(source, R.id.cl_added_product_count, "field 'cartCountLayout'");
    target.cartCountTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_cart_count, "field 'cartCountTextView'"), R.id.tv_cart_count, "field 'cartCountTextView'", TextView.class);
    target.discountTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_discount_info, "field 'discountTextView'"), R.id.tv_discount_info, "field 'discountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local first, so its fields can still be cleared after the stored
    // reference is nulled.
    ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views, so the holder no longer
    // points at them after unbinding.
    target.ivImage = null;
    target.tvProductName = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.increaseButton = null;
    target.decreaseButton = null;
    target.cartCountLayout = null;
    target.cartCountTextView = null;
    target.discountTextView = null;
  }
}
