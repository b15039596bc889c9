/*
 * Shows a full-window, non-cancelable dialog that hosts a web view for three-D card verification.
 * The constructor sets up the layout and close button, and onCreate fetches the payment manager.
 * onStart shows a loading indicator and starts validation in the web view, passing along the
 * result callback and a close action.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cardtek.masterpass.attributes.MasterPassWebView;

import com.fenlerel.R;

import app.masterpass.cards.MasterPassManager;
import app.masterpass.cards.ValidateTransaction3DCallback;
import app.util.AppUtils;

public class MasterpassThreeDDialog extends Dialog {
    public ResultCallback callback;
    public MasterPassWebView webView;
    public MasterPassManager transactionManager;

    public MasterpassThreeDDialog(@NonNull Context context, ResultCallback callback) {
        super(context, R.style.LoadingDialogTheme);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_masterpass_three_d);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Back and outside taps cannot cancel, so the dialog closes only through the override
        // below or an explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        webView = findViewById(R.id.masterpassWebView);
        ImageView ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, the base call does not close it; the dismiss at
        // the end is what closes it.
        super.onBackPressed();

        AppUtils.hideKeyboard(getOwnerActivity());
        transactionManager.hideLoading();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onStart, so transactionManager is set before onStart or
        // onBackPressed use it.
        transactionManager = MasterPassManager.getInstance(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The validation callback gets a close action that runs the same path as the back key:
        // hide the keyboard, hide loading, dismiss.
        Runnable onClose = this::onBackPressed;
        transactionManager.showLoading();
        transactionManager.services.validateTransaction3D(webView, new ValidateTransaction3DCallback(transactionManager, onClose, callback, null));
    }

    public interface ResultCallback {
    }

}
