/*
 * Listens on a section title and flips that section by passing the inverse of the title's selected
 * state to toggleSection with animation, so the title's selected flag serves as the expanded flag.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ProductDetailToggleListener implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ExpandableLayout layout;
    public final TextView title;

    public ProductDetailToggleListener(ProductDetailAdapter productDetailAdapter, TextView textView, ExpandableLayout expandableLayout) {
        this.adapter = productDetailAdapter;
        this.title = textView;
        this.layout = expandableLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.toggleSection(this.title, this.layout, !this.title.isSelected(), true);
    }
}
