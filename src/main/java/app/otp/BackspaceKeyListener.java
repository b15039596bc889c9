/*
 * Handles key code 67 with action 0 on an OTP item. When the item is EMPTY, it moves focus to the
 * item before it and clears that item's text. It reaches the OtpView through the item's
 * stateListener, which must be a BackspaceTarget.
 */
package app.otp;

import android.view.KeyEvent;
import android.view.View;

import com.fenlerel.custom.otpview.OtpItemView;
import com.fenlerel.custom.otpview.OtpView;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final OtpItemView itemView;

    @Override
    public final boolean onKey(final View view, int keyCode, KeyEvent keyEvent) {
        OtpItemView itemView = this.itemView;
        
        // The early return is false in every case, so the event always continues to other handlers
        // and the default key handling.
        if (keyEvent.getAction() == 0 && keyCode == 67) {
            if (itemView.state == OtpItemView.ItemState.EMPTY) {
                OtpItemView.OtpItemListener OtpItemListener = itemView.stateListener;
                if (OtpItemListener != null) {
                    // Any other listener type throws ClassCastException here.
                    BackspaceTarget BackspaceTarget = (BackspaceTarget) OtpItemListener;
                    OtpView OtpView = BackspaceTarget.otpView;
                    OtpItemView OtpItemView = BackspaceTarget.itemView;
                    // Uses the BackspaceTarget's item to find the index. For the first item this
                    // gives -1, so nothing moves.
                    int previousIndex = OtpView.items.indexOf(OtpItemView) - 1;
                    if (previousIndex >= 0) {
                        OtpView.items.get(previousIndex).requestFocus();
                        OtpView.items.get(previousIndex).editText.setText("");
                    }
                }
            }
        }
        return false;
    }
    
    public BackspaceKeyListener(OtpItemView itemView) {
        this.itemView = itemView;
    }
}
