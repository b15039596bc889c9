/*
 * Entry point for incoming links. It takes the link from a "launchUrl" extra when one is present,
 * otherwise from the intent data, and lets the DeepLinkHandler singleton resolve it to a target
 * activity class. It then starts that target, SplashActivity or an outside viewer, and finishes
 * itself in the same onCreate. getDeepLinkUrl and isExternalLink both read the current intent, so
 * they must run after onCreate has rewritten its data. Notification, Adjust and tracker reporting
 * run after the navigation.
 */
package com.fenlerel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.Adjust;
import com.fenlerel.R;
import com.fenlerel.common.BaseApplication;

import app.analytics.MivetraTracker;
import app.analytics.events.CartManager;
import app.analytics.events.NotificationTask;
import app.deeplink.DeepLinkHandler;
import app.outline.UrlPrefixer;
import app.util.AppUtils;

import io.reactivex.Completable;

public class DeepLinkActivity extends AppCompatActivity {
    // The intent's link, with "http://" put in front when it has no scheme.
    public final String getDeepLinkUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String uri = data.toString();
                return !uri.contains("://") ? UrlPrefixer.concat("http://", uri) : uri;
            }
        }
        // No intent or no data gives an empty string, which isExternalLink treats as internal.
        return "";
    }

    // True when the link is neither the app's own scheme nor the web site, so it is opened outside the app.
    public final boolean isExternalLink() {
        String deepLinkUrl = getDeepLinkUrl();
        // An empty link, a link starting with the app scheme and "://", or a match of the
        // web_site_regex resource counts as internal. Anything else, such as a third-party https
        // address, is external.
        return (TextUtils.isEmpty(deepLinkUrl) || deepLinkUrl.startsWith(getString(R.string.deeplink_scheme) + "://") || app.util2.AppUtils.matchesPattern(deepLinkUrl, getString(R.string.web_site_regex))) ? false : true;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getIntent();
        Intent intent = getIntent();
        // A non-empty "launchUrl" extra overwrites the intent data, so parsing, the external
        // check, forwarding and tracking all see that link.
        if (intent != null && intent.getExtras() != null) {
            String string = intent.getExtras().getString("launchUrl");
            if (!TextUtils.isEmpty(string)) {
                intent.setData(Uri.parse(string));
            }
        }
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
        boolean hasPendingTarget = deepLinkHandler.hasPendingTarget();
        // A target left over from an earlier link is dropped before the new link is parsed.
        if (hasPendingTarget) {
            deepLinkHandler.pendingTarget = null;
        }
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                deepLinkHandler.parseUrl(data.toString());
            }
        }
        // With no resolved activity, internal links go through SplashActivity and external ones
        // open in whatever app handles ACTION_VIEW.
        if (DeepLinkHandler.getInstance().activityClass == null) {
            Intent splashIntent = new Intent(this, SplashActivity.class);
            // The URI is forwarded only when the AppUtils check passes. SplashActivity passes such
            // data on to HomeActivity the same way.
            if (AppUtils.isGarantiPayUri(getIntent().getData())) {
                splashIntent.setData(getIntent().getData());
            }
            if (!isExternalLink()) {
                startActivity(splashIntent);
            } else {
                Intent externalIntent = new Intent("android.intent.action.VIEW", Uri.parse(getDeepLinkUrl()));
                startActivity(externalIntent);
            }
        } else {
            Intent targetIntent = new Intent(this, DeepLinkHandler.getInstance().activityClass);
            // SINGLE_TOP reuses the target when it is already on top, delivering onNewIntent
            // instead of creating a new instance.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (AppUtils.isGarantiPayUri(getIntent().getData())) {
                targetIntent.setData(getIntent().getData());
            }
            startActivity(targetIntent);
            // The target starts first, so an external link opens on top of the app's screen.
            if (isExternalLink()) {
                Intent externalIntent = new Intent("android.intent.action.VIEW", Uri.parse(getDeepLinkUrl()));
                startActivity(externalIntent);
            }
        }
        // finish() only schedules the close, and the reporting below still runs in this call.
        finish();
        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            String stringExtra = currentIntent.getStringExtra("NOTIFICATION_TITLE");
            if (!TextUtils.isEmpty(stringExtra)) {
                CartManager cartManager = BaseApplication.getUserSession();
                cartManager.subscribe(Completable.fromAction(new NotificationTask(cartManager, stringExtra)));
            }
        }
        if (getIntent() != null) {
            // onNewIntent repeats this report for links that arrive while the activity is alive.
            Adjust.appWillOpenUrl(getIntent().getData(), BaseApplication.instance);
        }
        MivetraTracker mivetraTracker = MivetraTracker.INSTANCE;
        Uri deepLinkData = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        mivetraTracker.mivetra.trackDeepLink(this, deepLinkData, extras);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the one in getDeepLinkUrl, see the new
        // link.
        setIntent(intent);
        if (intent != null) {
            Adjust.appWillOpenUrl(intent.getData(), BaseApplication.instance);
        }
    }
}
