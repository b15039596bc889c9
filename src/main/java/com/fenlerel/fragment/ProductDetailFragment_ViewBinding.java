/*
 * Binds ProductDetailFragment's view fields from its root view and wires two click handlers. The
 * product-detail-image label opens the full-screen viewer when one is set, and the close icon
 * calls onBackPressed. findRequiredView fails for a missing id. unbind clears the fields and
 * listeners, and it may run only once.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;
import com.fenlerel.custom.ImageSliderView;
import com.fenlerel.custom.ProductDetailAddButton;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it doubles as the marker that the bindings are still active.
   */
  public ProductDetailFragment target;

  /**
   * Kept so unbind can detach the listener from this view.
   */
  public View viewProductDetailImage;

  public View viewClose;

  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvProductName = Utils.castView(Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvOldPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCurrentPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'"), R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.rvDetails = Utils.castView(Utils.findRequiredView(source, R.id.rv_details, "field 'rvDetails'"), R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.productDetailAddButton = Utils.castView(Utils.findRequiredView(source, R.id.btn_add, "field 'productDetailAddButton'"), R.id.btn_add, "field 'productDetailAddButton'", ProductDetailAddButton.class);
    target.discountLayout = Utils.findRequiredView(source, R.id.cl_product_discount_info, "field 'discountLayout'");
    target.tvDiscountTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_discount_info_title, "field 'tvDiscountTitle'"), R.id.tv_discount_info_title, "field 'tvDiscountTitle'", TextView.class);
    target.tvDiscountDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_discount_info, "field 'tvDiscountDescription'"), R.id.tv_discount_info, "field 'tvDiscountDescription'", TextView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.imageSliderView = Utils.castView(Utils.findRequiredView(source, R.id.detail_image_slider, "field 'imageSliderView'"), R.id.detail_image_slider, "field 'imageSliderView'", ImageSliderView.class);
    // The same view serves as the tvProductDetail field and as the click source.
    view = Utils.findRequiredView(source, R.id.product_detail_image, "field 'tvProductDetail' and method 'showDetailImage'");
    target.tvProductDetail = Utils.castView(view, R.id.product_detail_image, "field 'tvProductDetail'", TextView.class);
    viewProductDetailImage = view;
    // The debouncing listener drops rapid repeat clicks. fullScreenImageViewer is read at click
    // time, so a viewer built later by showProductInfo is picked up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target.fullScreenImageViewer != null) {
          target.fullScreenImageViewer.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackPressed'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    if (target == null) {
      // A second unbind throws, because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvProductName = null;
    target.tvOldPrice = null;
    target.tvCurrentPrice = null;
    target.rvDetails = null;
    target.bottomSheet = null;
    target.productDetailAddButton = null;
    target.discountLayout = null;
    target.tvDiscountTitle = null;
    target.tvDiscountDescription = null;
    target.background = null;
    target.imageSliderView = null;
    target.tvProductDetail = null;

    // Listeners are detached so these views no longer call back into the fragment.
    viewProductDetailImage.setOnClickListener(null);
    viewProductDetailImage = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
