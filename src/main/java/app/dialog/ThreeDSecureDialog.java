/*
 * Shows a 3-D Secure page in a WebView inside a dialog and reacts when the page navigates to the
 * app's API host. The constructor copies the stored SESSION cookie onto ApiClient.baseUrl so that
 * requests made by the page carry the user's session. When an API-host page finishes loading, the
 * inner client loads the order detail for the checkout fragment's cart line and closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenlerel.R;
import com.fenlerel.fragment.CheckoutPaymentFragment;

import app.callbacks2.CheckoutErrorCallback;
import app.callbacks2.SchedulerViewBinding;
import app.callbacks2.OrderResponseCallback;
import app.listeners.CheckoutPaymentListener;
import app.network2.ApiClient;
import app.network2.LoadingManager;
import app.network.services.OrderServiceProvider;
import app.util2.SharedPrefHandler;

import java.util.Objects;

public class ThreeDSecureDialog extends Dialog {

    public WebView webView;
    public ThreeDSecureCallback callback;
    /**
     * Set by onPageStarted once a page on the API host starts loading; nothing here resets it.
     */
    public boolean redirected = false;

    public ThreeDSecureDialog(@NonNull Context context, ThreeDSecureCallback callback) {
        super(context, R.style.LoadingDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_three_d_dialog);
        this.callback = callback;
        webView = findViewById(R.id.wv_3d_secure);
        ImageView imgClose = findViewById(R.id.iv_close);
        imgClose.setOnClickListener(new DismissClickListener(this));

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);

        String cookieString = SharedPrefHandler.getInstance(getContext()).getCookies().get("SESSION");

        CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        cookieManager.setCookie(ApiClient.baseUrl, "SESSION=" + cookieString);
        CookieSyncManager.getInstance().sync();

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The dialog is not cancelable, so back would otherwise do nothing; this override closes it
     * directly.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * Declares no methods. The web client casts it to CheckoutPaymentListener to reach the
     * checkout fragment, so any other implementation throws ClassCastException there.
     */
    public interface ThreeDSecureCallback {
    }

    public class ThreeDSecureWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            timber.log.Timber.d("Page Finished: %s", url);
            // After the redirect, any later page other than about:blank is replaced with a blank
            // one.
            if (redirected && !url.equals("about:blank")) {
                view.loadUrl("about:blank");
            }
            // Reaching the API host ends the flow. The order detail for cartLineId is requested
            // with a loading dialog, and its result or error goes to the fragment's presenter.
            if (Objects.equals(url.contains(ApiClient.baseUrl), Boolean.TRUE)) {
                final CheckoutPaymentFragment fragment = ((CheckoutPaymentListener) callback).fragment;
                final SchedulerViewBinding presenter = fragment.presenter;
                final Long cartLineId = fragment.cartLineId;
                LoadingManager.getInstance().subscribeWithDialog(
                        OrderServiceProvider.getInstance().orderService.getOrderDetail(cartLineId),
                        new OrderResponseCallback(presenter), new CheckoutErrorCallback(presenter));
                dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (Objects.equals(url.contains(ApiClient.baseUrl), Boolean.TRUE)) {
                redirected = true;
            }
        }
    }
}
