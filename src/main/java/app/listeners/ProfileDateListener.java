/*
 * Saves a newly picked birth date to the profile. The listener builds basic info from the
 * fragment's current user plus the new date and sends it through the account service under a
 * loading dialog. It then redraws the user on screen.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenlerel.data.model.response.user.User;
import com.fenlerel.fragment.ProfileSettingsFragment;

import app.callbacks2.OtpFragmentErrorCallback;
import app.callbacks2.ProfileUpdateCallback;
import app.network.services.AccountServiceProvider;
import app.network2.LoadingManager;

import java.util.Calendar;
import java.util.Date;

public final class ProfileDateListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileSettingsFragment fragment;

    public ProfileDateListener(ProfileSettingsFragment profileSettingsFragment) {
        this.fragment = profileSettingsFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts at the current moment and set changes only year, month and
        // day, so the time of day stays the current one. month is zero-based as DatePicker
        // supplies it, so 0 is January.
        calendar.set(year, month, dayOfMonth);
        Date birthDate = calendar.getTime();
        String firstName = fragment.user.getFirstName();
        String lastName = fragment.user.getLastName();
        String phoneNumber = fragment.user.getPhoneNumber();
        // Name, gender and phone are copied from the current user so that only the birth date
        // differs.
        User.BasicInfo info = new User.BasicInfo(firstName, lastName, fragment.user.getBasicInfo().getGender(), phoneNumber, birthDate);
        LoadingManager.getInstance().subscribeWithDialog(AccountServiceProvider.getInstance().accountService.updatePersonalDetails(info),
                new ProfileUpdateCallback(fragment.presenter), new OtpFragmentErrorCallback(fragment.presenter));
        // The request is asynchronous, so this redraw runs before the server replies and uses
        // fragment.user as it stands; this method does not write the new date into it.
        fragment.showUser(fragment.user);
    }
}
