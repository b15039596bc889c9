/*
 * When any clickable span in the register screen's text is tapped, hides the soft keyboard
 * whatever the link range. The cast needs homeActivity to be a HomeActivity.
 */
package app.listeners;

import app.util.AppUtils;
import app.util2.OnSpanClickListener;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.fragment.RegisterFragment;

public final class RegisterKeyboardListener implements OnSpanClickListener {
    public final RegisterFragment fragment;

    public RegisterKeyboardListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSpanClick(int startIndexOfLink, int lastIndexOfLink) {
        AppUtils.hideKeyboard((HomeActivity) fragment.homeActivity);
    }
}
