/*
 * Click handler that dismisses the ThreeDSecureDialog passed to its constructor; that dialog uses
 * it for its close icon.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener
    implements View.OnClickListener
{
    public final ThreeDSecureDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(ThreeDSecureDialog dialog) {
        this.dialog = dialog;
    }
}
