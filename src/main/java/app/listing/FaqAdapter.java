/*
 * Binds FAQ rows by putting each entry's question and answer into two text views.
 */
package app.listing;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.FaqInfo;

import java.util.List;

public class FaqAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public FaqAdapter(@Nullable List<FaqInfo> dataList) {
        super(R.layout.item_faq_list, dataList);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
        FaqInfo model = (FaqInfo) item;
        holder.setText(R.id.tv_question, model.getQuestion());
        holder.setText(R.id.tv_answer, model.getAnswer());
    }
}
