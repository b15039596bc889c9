/*
 * Binds the user's coupons with a name, a description, an end date and a checkbox. The box is
 * checked when the coupon's identifier equals selectedIdentifier. Row taps go to
 * CouponClickListener, which changes that field and rebinds the list.
 */
package app.listing;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlerel.R;
import com.fenlerel.data.model.response.user.UserCoupon;

import java.text.SimpleDateFormat;
import java.util.List;

public class CouponAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    /**
     * CouponClickListener sets this to an empty string to clear the selection.
     */
    public String selectedIdentifier;
    public CouponCallback callback;

    public CouponAdapter(@Nullable
                                 List<UserCoupon> dataList, String selectedIdentifier, @NonNull CouponCallback callback) {
        super(R.layout.item_coupon, dataList);
        this.selectedIdentifier = selectedIdentifier;
        this.callback = callback;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object item) {
        UserCoupon model = (UserCoupon) item;

        holder.setText(R.id.tv_title, model.getName());
        holder.setText(R.id.tv_description, model.getUserDescription());

        String text = "";

        if (model.getFinishDate() != null) {
            // Day.month.year pattern; a coupon without an end date gets empty text.
            text = (new SimpleDateFormat("dd.MM.yyyy")).format(model.getFinishDate());
        }

        holder.setText(R.id.tv_expiration_date, text);

        CheckBox selectedCheckbox = (CheckBox) holder.getView(R.id.cb_selection);
        // The check state is set on every bind, so a recycled row drops an old check; the coupon
        // identifier must be non-null.
        selectedCheckbox.setChecked(model.getIdentifier().equals(selectedIdentifier));

        holder.itemView.setOnClickListener(new CouponClickListener(this, model));
    }

    public interface CouponCallback {}
}
