package app.common;

import com.google.android.gms.tasks.OnSuccessListener;
import com.fenlerel.common.BaseApplication;

import app.util2.SharedPrefHandler;

public final class ProfileFetchListener implements OnSuccessListener {

    public static final ProfileFetchListener INSTANCE = new ProfileFetchListener();

    @Override public void onSuccess(Object o) {
        // The cast throws ClassCastException if the success value is of another type.
        com.google.firebase.iid.InstanceIdResult result = (com.google.firebase.iid.InstanceIdResult) o;
        BaseApplication application = BaseApplication.instance;
        // Preferences are written only when the result and its token are both non-null.
        // Otherwise the stored value is left unchanged.
        if (result != null && result.getToken() != null) {
            SharedPrefHandler.getInstance(BaseApplication.instance).setPushToken(result.getToken());
        }
    }
}
