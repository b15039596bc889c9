/*
 * Forwards a click on its view to the Masterpass 3-D dialog's onBackPressed, so the click follows
 * the dialog's back path.
 */
package app.listeners;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final MasterpassThreeDDialog dialog;

    public BackClickListener(MasterpassThreeDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onBackPressed();
    }
}
