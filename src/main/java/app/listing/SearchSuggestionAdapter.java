/*
 * Shows frequent search strings as plain text rows, and each row gets a listener holding the
 * adapter and its string. The callback is kept only so that listener can reach the search
 * fragment.
 */
package app.listing;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlerel.R;

import java.util.List;

public class SearchSuggestionAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public SearchCallback callback;

    public SearchSuggestionAdapter(@Nullable List<String> dataList, SearchCallback callback) {
        super(R.layout.item_frequent_search, dataList);
        this.callback = callback;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
        // The row's root view must be a TextView, since the text is set directly on itemView.
        String model = (String) item;
        ((TextView)holder.itemView).setText(model);
        holder.itemView.setOnClickListener(new SearchSuggestionListener(this, model));
    }

    public interface SearchCallback {}
}
