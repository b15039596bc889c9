/*
 * Puts the OTP code field into its error look by marking it selected and showing the error text
 * only while the field has focus. It also sets an SMS icon on the left and an attention icon on
 * the right.
 */
package app.listeners;

import android.content.res.Resources;
import android.view.View;

import com.fenlerel.R;
import com.fenlerel.fragment.MasterpassOtpFragment;

public final class OtpCodeFieldUpdater implements Runnable {

    public final MasterpassOtpFragment fragment;

    public OtpCodeFieldUpdater(MasterpassOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MasterpassOtpFragment fragment = this.fragment;
        fragment.etCode.setSelected(true);
        fragment.tvCodeError.setVisibility(fragment.etCode.isFocused() ? View.VISIBLE : View.GONE);
        Resources resources = fragment.getContext().getResources();
        fragment.etCode.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.sms_code_ico), null,
                resources.getDrawable(R.drawable.attention), null);
    }
}
