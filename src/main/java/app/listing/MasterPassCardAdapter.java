/*
 * Binds saved payment cards into rows that show the name, masked number, card-type icon, a
 * selection checkbox and a remove control. Selection state lives only in selectedCard: each row
 * compares its masked number with it, and MasterPassCardSelectListener replaces it and refreshes
 * every row. Remove taps go through MasterPassCardDeleteListener, which reads deleteCallback. Rows
 * can be selected only when selectable is true.
 */
package app.listing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cardtek.masterpass.data.MasterPassCard;

import com.fenlerel.R;

import app.util2.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MasterPassCardAdapter extends BaseQuickAdapter {

    /**
     * null means no row is checked; otherwise rows match it by masked number, not by object
     * identity.
     */
    public MasterPassCard selectedCard;
    public DeleteCallback deleteCallback;
    public boolean selectable;
    public MasterPassCardAdapter.SelectionCallback selectionCallback;

    /**
     * This constructor leaves selectionCallback null, so a tap only moves the checkmark and
     * notifies no one.
     */
    public MasterPassCardAdapter(
            @Nullable List<MasterPassCard> data,
            MasterPassCard selectedCard,
            DeleteCallback deleteCallback,
            boolean selectable) {
        super(R.layout.item_profile_masterpass_card, data);
        this.selectedCard = selectedCard;
        this.deleteCallback = deleteCallback;
        this.selectable = selectable;
    }

    public MasterPassCardAdapter(
            @Nullable List<MasterPassCard> data,
            MasterPassCard selectedCard,
            MasterPassCardAdapter.SelectionCallback selectionCallback,
            DeleteCallback deleteCallback,
            boolean selectable) {
        super(R.layout.item_profile_masterpass_card, data);
        this.selectable = selectable;
        this.selectedCard = selectedCard;
        this.selectionCallback = selectionCallback;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MasterPassCard card = (MasterPassCard) item;
        holder.setText(R.id.tv_card_name, card.getName());
        holder.setText(R.id.tv_card_number, card.getMaskedPan());
        // Row taps act as selection only in selectable mode.
        if (selectable)
            holder.itemView.setOnClickListener(
                    new MasterPassCardSelectListener(this, card));
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_selection);
        // GONE rather than INVISIBLE, so the checkbox takes no space when selection is off.
        checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The match uses the masked number, so two cards with the same masked number would both
        // appear checked.
        boolean selected = selectedCard != null && selectedCard.getMaskedPan().equals(card.getMaskedPan());
        checkBox.setChecked(selected);
        holder.getView(R.id.tv_remove).setOnClickListener(
                new MasterPassCardDeleteListener(this, card));
        ImageView iv = (ImageView) holder.getView(R.id.iv_masterpass_card_type);
        // The icon resource is chosen from the masked number by the AppUtils in app.util2.
        iv.setImageResource(AppUtils.getCardIconRes(card.getMaskedPan()));
    }

    /**
     * Has no methods; the click listeners cast it to a concrete listener class to act on it.
     */
    public interface DeleteCallback {
    }

    public interface SelectionCallback {
    }
}
