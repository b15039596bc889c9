/*
 * Handles confirmation of a single-choice list dialog that picks the server base URL. If the
 * checked row differs from the index that was current when the dialog was built, the listener does
 * four things. It points the API client at that URL, stores the URL in shared preferences under
 * API_URL, and restarts the app from the splash screen. It then drops the payment manager instance
 * and finishes the current activity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenlerel.activity.SplashActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.fragment.ProfileFragment;

import app.masterpass.cards.MasterPassManager;
import app.network2.ApiClient;
import app.util2.SharedPrefHandler;

public final class ApiUrlChoiceListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;
    public final int selectedIndex;
    public final String[] urls;

    public ApiUrlChoiceListener(ProfileFragment profileFragment, int selectedIndex, String[] urls) {
        this.fragment = profileFragment;
        this.selectedIndex = selectedIndex;
        this.urls = urls;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        dialogInterface.dismiss();
        // Confirming the row that was already selected only dismisses the dialog; nothing is saved
        // and nothing restarts.
        if (selectedIndex != checkedItemPosition) {
            ApiClient.setBaseUrl(urls[checkedItemPosition]);
            SharedPrefHandler prefHandler = SharedPrefHandler.getInstance(BaseApplication.instance);
            prefHandler.editor.putString("API_URL", urls[checkedItemPosition]);
            // commit writes synchronously, so the new URL is stored before the app relaunches and
            // reads its settings again.
            prefHandler.editor.commit();
            // Restart the app from the splash screen in a fresh task
            Intent intent = new Intent(fragment.getActivity(), SplashActivity.class);
            // Together these flags start the splash screen as the root of a fresh task and clear
            // the existing back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
            MasterPassManager.destroyInstance();
            fragment.getActivity().finish();
        }
    }
}
