package app.listing;

import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.FaqInfo;

import java.util.List;

/**
 * Binds each FaqInfo question and answer. There is no click handling, so rows are display only.
 */
public class FaqAdapter extends f.c.a.c.a.b_2 {

    public FaqAdapter(@Nullable List<FaqInfo> dataList) {
        super(R.layout.item_faq_list, dataList);
    }

    @Override
    public void c(f.c.a.c.a.e_2 holder, Object item) {
        FaqInfo model = (FaqInfo) item;
        holder.c(R.id.tv_question, model.getQuestion());
        holder.c(R.id.tv_answer, model.getAnswer());
    }
}
