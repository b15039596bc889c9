package com.fenlerel;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.fenlerel.activity.DeepLinkActivity;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.fragment.banners.BannerImageFragment;
import com.fenlerel.support.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.deeplink.DeepLinkHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Links (the app's scheme, the web site, Adjust's deferred links, banners) open the matching
 * screen, whether the app was not running (DeepLinkActivity -> SplashActivity -> HomeActivity) or
 * its home screen was alive (brought forward with the link). Ids in links are hex after the marker.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    /** Each kind of link, the screen it opens and a text that screen shows from the backend. */
    private static final String[][] LINKS = {
            {"shopapp://sut-ve-kahvaltilik-c-2", "HomeFragment", "Tam Yağlı Süt 1 L"},
            {"https://www.shop.example/atistirmalik-c-3#urunler", "HomeFragment", "Sütlü Çikolata 80 g"},
            {"shopapp://muz-1-kg-p-3e9?utm_source=mail", "ProductDetailFragment", "Olgun ithal muz."},
            {"shopapp://yayla-b-c", "SearchResultFragment", "Kaşar Peyniri 400 g"},
            {"shopapp://coklu-indirim-dt-3", "SearchResultFragment", "Yarım Yağlı Süt 1 L"},
            {"shopapp://teslimat-bilgileri-x-1", "DynamicContentFragment", "Teslimat Bilgileri"},
            {"shopapp://kahvalti-keyfi-l-1f5", "SearchResultFragment", "Yumurta 15'li"},
            // a list whose call to action is a category opens that category's products
            {"shopapp://meyve-haftasi-l-1f7", "SearchResultFragment", "Elma Starking 1 kg"},
            {"shopapp://sepetim", "CartFragment", "Sepetim"},
    };

    private static final String RESET_LINK = "shopapp://sifremi-yenile?code=123456&email=ayse@example.com&id=1&claim-id=c1&token=t1";

    @After
    public void end() throws Exception {
        Host.end();
    }

    @Test
    public void linksOpenTheirScreenFromAColdStart() throws Exception {
        for (String[] link : LINKS) {
            HomeActivity home = coldStart(link[0]);
            assertScreen(home, link);
            Host.homeController.pause().stop().destroy();
        }
        // the reset link opens the new-number screen for a signed-out user
        HomeActivity home = coldStart(RESET_LINK);
        assertScreen(home, new String[]{RESET_LINK, "LoginUpdateNumberFragment", "ayse@example.com adresine kayıtlı hesabın için yeni cep telefonu numaranı gir."});
        Host.homeController.pause().stop().destroy();
        // an app link the app does not know just starts the app
        home = coldStart("shopapp://bilinmeyen-sayfa");
        assertEquals("HomeFragment", top(home).getClass().getSimpleName());
        Host.homeController.pause().stop().destroy();
        // a link outside the app and the web site goes to the browser, the app does not start
        DeepLinkHandler.instance = null;
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/haber"))).setup();
        Intent browser = Host.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/haber", browser.getDataString());
        assertNull(Host.nextStarted(500));
    }

    @Test
    public void linksOpenTheirScreenInTheRunningApp() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.openHome();
        // a banner's link takes the same path: "Kahvaltı Keyfi" opens its shopping list
        for (Fragment f : home.homeFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof BannerImageFragment && ((BannerImageFragment) f).banner.getCallToActionUrl().endsWith("-l-1f5")) {
                ((BannerImageFragment) f).ivBanner.performClick();
                break;
            }
        }
        Host.run(2000);
        assertScreen(home, new String[]{"banner", "SearchResultFragment", "Yumurta 15'li"});
        home.onBackPressed();
        Host.run(1000);

        for (String[] link : LINKS) {
            assertTrue(link[0], Host.openLink(link[0]).isEmpty());
            assertScreen(home, link);
        }
        // a signed-in user has no use for the reset link: it is dropped
        assertTrue(Host.openLink(RESET_LINK).isEmpty());
        assertFalse(top(home).getClass().getSimpleName().equals("LoginUpdateNumberFragment"));
        assertFalse(DeepLinkHandler.getInstance().hasPendingTarget());
        // an outside link: the app comes forward and the browser opens it
        List<Intent> others = Host.openLink("https://example.org/haber");
        assertEquals(1, others.size());
        assertEquals(Intent.ACTION_VIEW, others.get(0).getAction());
        assertEquals("https://example.org/haber", others.get(0).getDataString());

        // Adjust's deferred link: the app tells Adjust which links to open, and they take the same path
        OnDeeplinkResponseListener adjustListener = Adjust.config.getOnDeeplinkResponseListener();
        assertFalse(adjustListener.launchReceivedDeeplink(Uri.parse("https://example.org/haber")));
        assertTrue(adjustListener.launchReceivedDeeplink(Uri.parse("shopapp://yayla-b-c")));
        Host.openLink("shopapp://yayla-b-c");
        assertScreen(home, new String[]{"shopapp://yayla-b-c", "SearchResultFragment", "Kaşar Peyniri 400 g"});
        assertTrue(Adjust.openedUrls.contains(Uri.parse("shopapp://yayla-b-c")));
    }

    /** Opens a link with no activity alive (as in a new process): the splash screen, then home. */
    private static HomeActivity coldStart(String link) throws Exception {
        Host.start();
        DeepLinkHandler.instance = null;
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent splash = Host.nextStarted(500);
        assertEquals(link, SplashActivity.class.getName(), splash.getComponent().getClassName());
        return Host.openHome();
    }

    /** The screen on top: the last overlay opened, else the home tab. */
    private static Fragment top(HomeActivity home) {
        Fragment top = home.homeFragment;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_fragment_overlay_container) {
                top = f;
            }
        }
        return top;
    }

    private static void assertScreen(HomeActivity home, String[] link) {
        Fragment top = top(home);
        assertEquals(link[0], link[1], top.getClass().getSimpleName());
        List<String> texts = Host.texts(top.getView());
        assertTrue(link[0] + " " + texts, texts.contains(link[2]));
    }
}
