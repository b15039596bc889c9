/*
 * Reacts to a failed location-settings check for an activity. Status 6 starts the Play services
 * resolution flow. Status 8502 logs a message and shows it as a toast, telling the user to fix the
 * settings manually. Any other status is ignored.
 */
package app.util2;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationSettingsFailureListener implements OnFailureListener {
    public final Activity activity;

    public LocationSettingsFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception ex) {
        Activity activity = this.activity;
        // The failure must be an ApiException, or this cast throws.
        int statusCode = ((ApiException) ex).getStatusCode();

        if (statusCode != 6) {
            if (statusCode == 8502) {
                Log.e("ContentValues", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                Toast.makeText(activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", 1).show();
            }
        } else {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) ex;
                // The outcome comes back to this activity's onActivityResult with request code
                // 120.
                resolvable.startResolutionForResult(activity, 120);
            } catch (IntentSender.SendIntentException e) {
                Log.i("ContentValues", "PendingIntent unable to execute request.");
            }
        }
    }
}
