/*
 * Sends the notification preferences to the account service whenever a toggle this listener is
 * attached to changes. The request runs under a loading dialog, with callbacks bound to the
 * settings fragment's presenter.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.fenlerel.data.model.request.NotificationSettingsUpdateRequest;
import com.fenlerel.fragment.ProfileSettingsFragment;

import app.callbacks2.OtpFragmentErrorCallback;
import app.callbacks2.ProfileUpdateCallback;
import app.network.services.AccountServiceProvider;
import app.network2.LoadingManager;

public final class ProfileNotificationListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileSettingsFragment fragment;

    public ProfileNotificationListener(ProfileSettingsFragment profileSettingsFragment) {
        this.fragment = profileSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ProfileSettingsFragment profileSettingsFragment = this.fragment;
        // Both switches are read fresh and the checked argument is not used, so each request
        // carries the full email and SMS state whichever toggle fired. For example, turning SMS
        // off with email on sends email true and SMS false.
        NotificationSettingsUpdateRequest request = new NotificationSettingsUpdateRequest(profileSettingsFragment.swEmail.isChecked(), profileSettingsFragment.swSms.isChecked());
        LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.updateNotificationSettings(request),
                new ProfileUpdateCallback(profileSettingsFragment.presenter), new OtpFragmentErrorCallback(profileSettingsFragment.presenter));
    }
}
