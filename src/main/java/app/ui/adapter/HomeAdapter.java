package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sectioned adapter of the home product grid. Sections are shown in the order they were put into
 * sections; each one owns a block of 6 view types starting at its entry in sectionViewTypes, of
 * which the first is its header row and the second its content rows.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public LinkedHashMap<String, ListItem> sections = new LinkedHashMap<>();
    public HashMap<String, Integer> sectionViewTypes = new HashMap<>();
    public int viewTypeCount = 0;

    @Override
    public int getItemCount() {
        int count = 0;
        for (ListItem section : sections.values()) {
            count += section.getItemCount();
        }
        return count;
    }

    /**
     * The section's base view type plus VIEW_TYPE_HEADER for its header row, or VIEW_TYPE_ITEM for
     * a content row.
     */
    @Override
    public int getItemViewType(int position) {
        int sectionStart = 0;
        for (Map.Entry<String, ListItem> entry : sections.entrySet()) {
            ListItem section = entry.getValue();
            int sectionEnd = sectionStart + section.getItemCount();
            if (position < sectionEnd) {
                int baseViewType = sectionViewTypes.get(entry.getKey());
                if (section.hasHeader && position == sectionStart) {
                    return baseViewType + VIEW_TYPE_HEADER;
                }
                return baseViewType + VIEW_TYPE_ITEM;
            }
            sectionStart = sectionEnd;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Map.Entry<String, ListItem> entry : sections.entrySet()) {
            int baseViewType = sectionViewTypes.get(entry.getKey());
            if (viewType >= baseViewType && viewType < baseViewType + 6) {
                ListItem section = entry.getValue();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType - baseViewType == VIEW_TYPE_HEADER) {
                    View view = inflater.inflate(section.headerLayoutResId, parent, false);
                    return section.createDefaultViewHolder(view);
                }
                View view = inflater.inflate(section.itemLayoutResId, parent, false);
                return section.createItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Invalid view type " + viewType);
    }

    /**
     * A header row is handed to the section's onItemRecycled, which fills it; a content row is
     * bound with its position among the section's content rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int sectionStart = 0;
        for (ListItem section : sections.values()) {
            int sectionEnd = sectionStart + section.getItemCount();
            if (position < sectionEnd) {
                if (section.hasHeader) {
                    if (position == sectionStart) {
                        section.onItemRecycled(holder);
                        return;
                    }
                    sectionStart++;
                }
                section.bindViewHolder(holder, position - sectionStart);
                return;
            }
            sectionStart = sectionEnd;
        }
    }

    /**
     * Holder for rows whose section supplies no holder of its own.
     */
    public static class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }
}
