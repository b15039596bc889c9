package com.fenlerel;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlerel.activity.DeepLinkActivity;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.activity.SplashActivity;
import com.fenlerel.fragment.DynamicContentFragment;
import com.fenlerel.support.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.masterpass.cards.HtmlImageGetter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A content page (GET /dynamic-pages/{id}) opened from a link: its header image, its HTML body
 * with remote images and a link that leads on into the app; a page the backend does not have.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {

    @Test
    public void contentPageShowsItsImagesAndFollowsItsLinks() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://hakkimizda-x-2"))).setup();
        assertEquals(SplashActivity.class.getName(), Host.nextStarted(500).getComponent().getClassName());
        HomeActivity home = Host.openHome();
        DynamicContentFragment page = (DynamicContentFragment) top(home);
        List<String> texts = Host.texts(page.getView());
        assertEquals("Hakkımızda", page.tvTopTitle.getText().toString());
        assertTrue(texts.toString(), texts.get(texts.size() - 1).contains("Mahallenin marketini cebine getiriyoruz."));

        // the header image and the body's image come from the backend through Picasso
        Spanned body = (Spanned) page.contentTextView.getText();
        ImageSpan[] images = body.getSpans(0, body.length(), ImageSpan.class);
        assertEquals(1, images.length);
        HtmlImageGetter.UrlDrawable bodyImage = (HtmlImageGetter.UrlDrawable) images[0].getDrawable();
        // Picasso fetches on its own threads: let the app run until both have arrived (at most 20 s)
        long deadline = System.currentTimeMillis() + 20000;
        while ((bodyImage.placeholder == null || page.contentImageView.getDrawable() == null) && System.currentTimeMillis() < deadline) {
            Host.run(50);
        }
        assertNotNull(page.contentImageView.getDrawable());
        assertNotNull(bodyImage.placeholder);
        assertEquals(page.contentTextView.getWidth(), bodyImage.getBounds().width());

        // the body's link opens the app's own link screen, which opens the shopping list
        URLSpan[] links = body.getSpans(0, body.length(), URLSpan.class);
        assertEquals("https://www.shop.example/kahvalti-keyfi-l-1f5", links[0].getURL());
        links[0].onClick(page.contentTextView);
        Intent view = Host.nextStarted(200);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        ResolveInfo handler = home.getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name);
        assertTrue(Host.openLink(view.getDataString()).isEmpty());
        assertTrue(Host.texts(top(home).getView()).contains("Yumurta 15'li"));

        // a page the backend does not have: its answer is shown
        Host.openLink("shopapp://kampanya-kosullari-x-9");
        boolean told = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            told |= dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView()).contains("Sayfa bulunamadı.");
        }
        assertTrue(told);
        assertFalse(top(home) instanceof DynamicContentFragment);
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
}
