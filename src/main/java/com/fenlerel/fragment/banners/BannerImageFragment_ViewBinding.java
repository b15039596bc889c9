/*
 * Binds the banner image view into BannerImageFragment and handles taps on it. A tap is handled
 * only when the fragment has a homeActivity and clickEnabled is set. It then blocks further taps,
 * schedules enableClickRunnable one second later, and records the click through the user session.
 * Next it tries an in-app deep link, using the type and ID parsed from the call-to-action URL.
 * Failing that, it opens the URL in an external viewer, adding the site host in front of relative
 * paths. unbind reverses the constructor and may run only once.
 */
package com.fenlerel.fragment.banners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.util.AppUtils;
import app.deeplink.DeepLinkHandler;
import app.deeplink.DeepLinkTarget;
import app.deeplink.DeepLinkType;
import app.main.session.TrackBannerClickAction;
import app.analytics.events.CartManager;

public class BannerImageFragment_ViewBinding implements Unbinder {
    public BannerImageFragment target;

    public View bannerView;

    @UiThread
    public BannerImageFragment_ViewBinding(final BannerImageFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the description string is only used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.iv_banner_image, "field 'ivBanner' and method 'clickedBanner'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner_image, "field 'ivBanner'", ImageView.class);
        // Kept so unbind can detach the listener, which holds a reference to target.
        bannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Ignore clicks while detached or while clicks are disabled
                if (target.homeActivity != null && target.clickEnabled) {
                    // Cleared before any other work, so a second tap inside the one-second window
                    // is dropped.
                    target.clickEnabled = false;

                    // Restart the timer that re-enables clicks
                    target.handler.removeCallbacks(target.enableClickRunnable);
                    target.handler.postDelayed(target.enableClickRunnable,
                            1000L);

                    // cta may be null. In that case no deep link target is built, and the
                    // null check below skips navigation.
                    String cta = target.banner.getCallToActionUrl();

                    // Detect type and ID
                    DeepLinkTarget deepLinkTarget = null;
                    if (cta != null) {
                        DeepLinkType deepLinkType = DeepLinkHandler.getInstance()
                                .detectType(cta, true);

                        // Called even when detectType returned null; a target is only built when
                        // both the type and the ID are non-null.
                        Long id = DeepLinkHandler.getInstance().extractId(cta, deepLinkType);

                        if (deepLinkType != null && id != null) {
                            deepLinkTarget = new DeepLinkTarget(deepLinkType, id, null);
                        }
                    }

                    CartManager session = BaseApplication.getUserSession();
                    // The click is tracked on every accepted tap, whether or not any navigation
                    // follows, including when cta is null.
                    session.subscribe(io.reactivex.Completable.fromAction(new TrackBannerClickAction(session, target.banner,
                            target.position)));

                    // A deep link target was found
                    if (deepLinkTarget != null) {
                        ((HomeActivity) target.homeActivity).handleNavigationRequest(deepLinkTarget);
                    } else if (cta != null) {
                        // It's an HTTP(s) link or a site path
                        Activity activity = (HomeActivity) target.homeActivity;
                        if (!AppUtils.isHttpUrl(cta)) {
                            String host = "https://" + activity.getString(R.string.web_site_host);
                            if (!cta.startsWith(host)) {
                                cta = host + cta;
                            }
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(cta));
                        // Starts the viewer only if some app can handle the intent; otherwise it
                        // shows a long error toast instead of throwing.
                        if (app.util2.AppUtils.isIntentResolvable(activity, intent)) {
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "Eylem ger\u00e7ekle\u015ftirilemedi!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is nulled after being copied, so a later unbind finds null and throws.
        BannerImageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBanner = null;

        // Detaching the listener drops the anonymous listener's reference to the fragment.
        bannerView.setOnClickListener(null);
        bannerView = null;
    }
}
