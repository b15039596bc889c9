package app.ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for one adapter section: a run of content rows, optionally preceded by a single header row.
 */
public abstract class ListItem {

    public final @LayoutRes Integer itemLayoutResId;
    public final @LayoutRes Integer headerLayoutResId;
    /**
     * Public and mutable, so the header row can be switched on or off after construction;
     * getItemCount follows this flag, not headerLayoutResId.
     */
    public boolean hasHeader;

    public ListItem(ListItemConfig itemConfig) {
        itemLayoutResId = itemConfig.itemLayoutResId;
        headerLayoutResId = itemConfig.headerLayoutResId;
        hasHeader = headerLayoutResId != null;
    }

    /**
     * Content rows plus at most one header row: 5 content rows with a header gives 6.
     */
    public final int getItemCount() {
        return getContentCount()
                + (hasHeader ? 1 : 0)
                + 0;
    }

    public abstract int getContentCount();

    public abstract RecyclerView.ViewHolder createItemViewHolder(View itemView);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    public void onItemRecycled(RecyclerView.ViewHolder holder) {
        //nothing by default
    }

    public RecyclerView.ViewHolder createDefaultViewHolder(View view) {
        return new HomeAdapter.DefaultViewHolder(view);
    }
}
