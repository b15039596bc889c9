/*
 * Binds the four view fields of a CategoryViewHolder to views inside an item view by resource id,
 * and clears them again. The constructor looks each id up with findRequiredView, so an item layout
 * that lacks one of the ids fails when the holder is created rather than at first use. unbind
 * nulls the holder's fields and this binding's reference to the holder.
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

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It becomes null once unbind has run, which is what
   * marks the binding as cleared.
   */
  public CategoryAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryAdapter$CategoryViewHolder_ViewBinding(CategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // The icon and title pass through Utils.castView together with their expected class. The indicator and
    // divider are stored as plain View.
    target.ivCategory = Utils.castView(Utils.findRequiredView(source, R.id.iv_category_icon, "field 'ivCategory'"), R.id.iv_category_icon, "field 'ivCategory'", ImageView.class);
    target.tvCategory = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_title, "field 'tvCategory'"), R.id.tv_category_title, "field 'tvCategory'", TextView.class);
    target.selectionIndicator = Utils.findRequiredView(source, R.id.selection_indicator, "field 'selectionIndicator'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.CategoryViewHolder target = this.target;
    // A binding can be unbound once. A second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategory = null;
    target.tvCategory = null;
    target.selectionIndicator = null;
    target.divider = null;
  }
}
