/*
 * Holds an OtpView together with one of its items, and is set as that item's stateListener. This
 * lets BackspaceKeyListener find the item's neighbours.
 */
package app.otp;

import com.fenlerel.custom.otpview.OtpItemView;
import com.fenlerel.custom.otpview.OtpView;

public class BackspaceTarget implements OtpItemView.OtpItemListener {

    public final OtpView otpView;
    public final OtpItemView itemView;

    public BackspaceTarget(OtpView otpView, OtpItemView itemView) {
        this.otpView = otpView;
        this.itemView = itemView;
    }
}
