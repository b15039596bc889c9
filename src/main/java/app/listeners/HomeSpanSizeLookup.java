/*
 * Sizes home grid cells by the adapter's item view type, read fresh for each position.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.HomeAdapter;

import com.fenlerel.fragment.HomeFragment;

public class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @NonNull
    public final HomeFragment fragment;

    public HomeSpanSizeLookup(@NonNull HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        HomeAdapter adapter = fragment.productAdapter;
        if (adapter != null)
            return adapter.getItemViewType(position) % 6 == 0 ? 3 : 1;
        return 1;
    }
}
