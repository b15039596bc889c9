/*
 * Fills the dialog's RecyclerView field and makes both the close button and the root layout
 * dismiss the dialog. unbind clears these once and throws on a second call.
 */
package com.fenlerel.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class UnavailableItemsDialog_ViewBinding implements Unbinder {
    public UnavailableItemsDialog target;

    public View closeView;

    public View rootView;

    @UiThread
    public UnavailableItemsDialog_ViewBinding(final UnavailableItemsDialog target, View source) {
        this.target = target;

        View view;
        // This lookup is required, so a layout without this id fails during binding, before
        // onCreate configures the list.
        target.itemsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_unavailable_items, "field 'itemsRecyclerView'"),
                R.id.rv_unavailable_items, "field 'itemsRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'continueShopping'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
        // Root taps dismiss too, even though setCanceledOnTouchOutside is false.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'continueShopping'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the RecyclerView field be nulled after this.target is cleared.
        UnavailableItemsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemsRecyclerView = null;

        closeView.setOnClickListener(null);
        closeView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
