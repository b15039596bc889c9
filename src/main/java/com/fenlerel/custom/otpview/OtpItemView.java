/*
 * A single OTP digit cell that inflates a layout holding an EditText and an underline view, then
 * sets its state to EMPTY or FILLED after each text change. applyState stores the state and marks
 * the underline selected when filled. When a listener is attached, it also moves focus to the next
 * cell in the owning OtpView's items list. Every constructor calls initView, so editText and
 * underline are set before any text event or key listener can run.
 */
package com.fenlerel.custom.otpview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fenlerel.R;

import app.otp.BackspaceKeyListener;
import app.otp.BackspaceTarget;

public class OtpItemView extends FrameLayout {
    public EditText editText;
    public View underline;
    public ItemState state = ItemState.EMPTY;

    public OtpItemListener stateListener;

    public OtpItemView(Context context) {
        super(context);
        initView();
    }

    public OtpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OtpItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The findViewById calls must follow inflate, because the two child views exist only after the
     * layout is inflated into this frame.
     */
    public final void initView() {
        inflate(getContext(), R.layout.view_otp_item, this);
        editText = findViewById(R.id.et_otp_item);
        underline = findViewById(R.id.v_underline);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness counts: "" gives EMPTY, while any other text, such as "7" (length
                // 1) or a pasted "12" (length 2), gives FILLED.
                applyState(OtpItemView.this, editable.toString().length() == 0 ? ItemState.EMPTY : ItemState.FILLED);
            }
        });

        // Key events from the EditText go to a BackspaceKeyListener built with this cell.
        editText.setOnKeyListener(new BackspaceKeyListener(this));
    }

    /**
     * The method is static and acts on the passed view rather than on this, so callers can drive
     * any cell's state from outside it.
     */
    public static void applyState(OtpItemView view, ItemState state) {
        view.state = state;
        // The underline's selected flag follows the state, so a drawable or colour selector in the
        // layout can show filled cells differently.
        view.underline.setSelected(state == ItemState.FILLED);
        if (view.stateListener != null) {
            // The attached listener is read as a BackspaceTarget, which carries the OtpView and
            // the cell needed to find the next position.
            BackspaceTarget target = (BackspaceTarget) view.stateListener;
            if (state == ItemState.FILLED) {
                // Move focus to the next item once this one is filled
                OtpView otpView = target.otpView;
                int index = otpView.items.indexOf(target.itemView);
                // The last cell has no successor: with 6 items, index 5 is not below 5, so focus
                // stays where it is.
                if (index < otpView.items.size() - 1) {
                    otpView.items.get(index + 1).requestFocus();
                }
            }
        }
    }

    public void setViewStateListener(OtpItemListener viewStateListener) {
        this.stateListener = viewStateListener;
    }

    /**
     * The interface declares no methods, and applyState reaches its data only through the cast to
     * BackspaceTarget.
     */
    public interface OtpItemListener {
    }

    public enum ItemState {
        EMPTY, FILLED
    }
}
