/*
 * Lists UnavailableLineItem entries in a vertical RecyclerView. The list is taken at construction
 * and handed to UnavailableItemsAdapter in onCreate, along with a divider decoration and a
 * bottom-space decoration. Platform cancelling is off, and the binding makes both the close button
 * and the root layout dismiss the dialog.
 */
package com.fenlerel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.data.model.response.cart.UnavailableLineItem;

import app.listing.UnavailableItemsAdapter;
import app.util2.AppUtils;
import app.masterpass.cards.BottomSpaceDecoration;
import app.masterpass.cards.DividerItemDecoration;

import java.util.List;

public class UnavailableItemsDialog extends Dialog {

    public Unbinder unbinder;

    /**
     * Given at construction and read only in onCreate, where it is passed to the adapter as is.
     */
    public List<UnavailableLineItem> items;

    @BindView(R.id.rv_unavailable_items)
    public RecyclerView itemsRecyclerView;

    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        unbinder = ButterKnife.bind(this, this.getWindow().getDecorView());

        // Vertical and not reversed, so the first item is at the top.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The divider decoration is added first and the bottom-space decoration last, so
        // RecyclerView applies them in that order.
        itemsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_line));
        itemsRecyclerView.setAdapter(new UnavailableItemsAdapter(items, getContext()));
        // The float from AppUtils.dpToPx for 84.0F is truncated toward zero by the int cast before
        // it becomes the bottom space.
        itemsRecyclerView.addItemDecoration(new BottomSpaceDecoration((int) AppUtils.dpToPx(84.0F, getContext())));
    }

    public UnavailableItemsDialog(@NonNull Context context, List<UnavailableLineItem> items) {
        super(context, R.style.LoadingDialogTheme);
        this.items = items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_unavailable_items);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside touches do not cancel the dialog; closing goes through the
        // binding's listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the RecyclerView field and click listeners when the window goes away.
        unbinder.unbind();
    }
}
