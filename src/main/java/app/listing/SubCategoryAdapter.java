/*
 * Shows the sub-category strip as selectable text chips. The chip at selectedPosition is marked
 * selected, and each chip gets a CategoryClickListener that updates the selection and scrolls the
 * product grid.
 */
package app.listing;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.product.SimpleCategory;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubCategoryAdapter extends BaseQuickAdapter {

    public CategoryListener listener;
    /**
     * Starts at 0, so the first chip is selected before any tap; CategoryClickListener writes this
     * field.
     */
    public int selectedPosition = 0;

    public SubCategoryAdapter(@Nullable List<SimpleCategory> data, CategoryListener listener) {
        super(R.layout.item_sub_category, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        SimpleCategory category = (SimpleCategory) item;
        TextView textView = (TextView) holder.itemView;
        textView.setText(category.getName());

        // The position captured at bind time is both compared with selectedPosition and given to
        // the click listener; a tap's notifyDataSetChanged rebinds every chip.
        final int position = holder.getAdapterPosition();

        textView.setSelected(position == selectedPosition);

        textView.setOnClickListener(new CategoryClickListener(this, position));

    }


    /**
     * Marker interface; CategoryClickListener casts the instance to HomeListenerA.
     */
    public interface CategoryListener {
    }
}
