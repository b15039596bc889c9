/*
 * Robolectric tests of the search tab, its result list and the product suggestion form. Each test
 * starts with openSearchTab, which starts Host, optionally signs in, launches home and taps the
 * search tab. Tests act through views or fragment methods, call Host.run, and then check the
 * fragment that findVisibleFragment reports and the texts Host.texts collects from a view. Result
 * lists are compared as names, where a product with id -1 stands for the suggestion tile after the
 * results. The voice tests answer the microphone request by hand and, in one case, register a
 * speech recognizer activity. The suggestion tests read what Host.backend received.
 */
package com.fenlerel;

import android.Manifest;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.fragment.ProductSuggestionFragment;
import com.fenlerel.fragment.SearchFragment;
import com.fenlerel.fragment.SearchResultFragment;
import com.fenlerel.fragment.SpeechRecognitionFragment;
import com.fenlerel.support.Host;
import com.fenlerel.support.ShadowFirebaseAnalytics;
import com.fenlerel.support.ShadowGoogleApiAvailability;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The search tab (trending keywords, "buy again", text and voice search), the paged
 * product list of a search and suggesting a product, from the home screen against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndProductListTest {

    /**
     * Both fields are set only by openSearchTab, so every test calls it first.
     */
    private HomeActivity home;
    private SearchFragment search;

    /** Opens the home screen (signed in as Ayşe, or as a guest) and taps the search tab. */
    private void openSearchTab(boolean signedIn) throws Exception {
        Host.start();
        // A guest skips signIn. The guest test uses this to check that the "buy again" row is
        // missing.
        if (signedIn) {
            Host.signIn("5321112233");
        }
        home = Host.launchHome();
        home.findViewById(R.id.action_search).performClick();
        // searchFragment is read only after Host.run has processed the tab click.
        Host.run(2000);
        search = home.searchFragment;
    }

    @After
    public void end() throws Exception {
        Host.end();
    }

    /** Types the query and presses the keyboard's search key. */
    private void typeAndSearch(String query) {
        // The text is set before the action, because the search reads etSearch. onEditorAction
        // with IME_ACTION_SEARCH takes the same path as the keyboard's search key.
        search.etSearch.setText(query);
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(3000);
    }

    /**
     * Callers cast the result to the fragment they expect, so a different screen fails the test
     * with a ClassCastException.
     */
    private BaseFragment shown() {
        return home.findVisibleFragment();
    }

    private static List<String> names(List<ProductModel> products) {
        List<String> names = new ArrayList<>();
        for (ProductModel product : products) {
            // The suggestion tile is a ProductModel with id -1, listed as "suggest"; for example,
            // the "süt" results end with "suggest" after three products.
            names.add(product.getId() == -1L ? "suggest" : product.getName());
        }
        return names;
    }

    /** Grants the microphone when the mic asks for it, as the system's permission dialog does. */
    private void answerMicrophoneRequest(int result) {
        // Checks that the last request used code 14 and asked for RECORD_AUDIO alone, then answers
        // it.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(home).getLastRequestedPermission();
        assertEquals(14, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        // The permission is granted in the shadow application only for PERMISSION_GRANTED, so a
        // later permission check matches the answer; a denial leaves it ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // No system dialog runs under Robolectric, so the result is delivered to the activity by
        // hand with the same code and permissions.
        home.onRequestPermissionsResult(14, request.requestedPermissions, new int[]{result});
        Host.run(1000);
    }

    @Test
    public void searchTabShowsTrendsAndBuyAgainAndATrendSearches() throws Exception {
        openSearchTab(true);
        List<String> texts = Host.texts(search.getView());
        // Entry 0 of the texts is skipped. Entries 1 to 9 must be the trends header followed by
        // the eight keywords in order.
        assertEquals(Arrays.asList("Sık Arananlar", "süt", "yumurta", "peynir", "çikolata", "muz", "su", "cips", "deterjan"),
                texts.subList(1, 10));
        // Ayşe's delivered orders, with the cart
        assertTrue(texts.toString(), texts.contains("Daha Önce Aldıkların"));
        assertTrue(texts.toString(), texts.contains("Muz 1 kg"));

        RecyclerView chips = search.rvFrequentSearches;
        // The first chip is "süt", and its click runs a search for that keyword.
        View chip = chips.getChildAt(0);
        assertEquals("süt", ((TextView) chip).getText().toString());
        chip.performClick();
        Host.run(3000);

        SearchResultFragment result = (SearchResultFragment) shown();
        assertEquals("süt", result.tvTitle.getText().toString());
        assertEquals(Arrays.asList("Tam Yağlı Süt 1 L", "Yarım Yağlı Süt 1 L", "Sütlü Çikolata 80 g", "suggest"),
                names(result.adapter.getData()));
        assertTrue(Host.texts(result.getView()).contains("Yarım Yağlı Süt 1 L"));
    }

    @Test
    public void voiceResultRunsTheSearch() throws Exception {
        openSearchTab(true);
        // a speech recognizer app on the device
        ComponentName recognizer = new ComponentName("speech.recognizer", "speech.recognizer.RecognizeActivity");
        Shadows.shadowOf(home.getPackageManager()).addActivityIfNotPresent(recognizer);
        Shadows.shadowOf(home.getPackageManager()).addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));

        search.getView().findViewById(R.id.iv_voice_search_icon).performClick();
        answerMicrophoneRequest(PackageManager.PERMISSION_GRANTED);
        assertTrue(shown() instanceof SpeechRecognitionFragment);
        SpeechRecognizer speech = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recognizer is asked for Turkish through the language extra.
        assertEquals("tr-TR", Shadows.shadowOf(speech).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        // Two candidates are delivered. The result title reads "peynir" for the first candidate,
        // "Peynir".
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Peynir", "Beyaz peynir")));
        Shadows.shadowOf(speech).triggerOnResults(results);
        Host.run(3000);

        SearchResultFragment result = (SearchResultFragment) shown();
        assertEquals("peynir", result.tvTitle.getText().toString());
        assertEquals(Arrays.asList("Beyaz Peynir 500 g", "Kaşar Peyniri 400 g", "suggest"), names(result.adapter.getData()));
        // The recognizer is destroyed once its results have been used.
        assertTrue(Shadows.shadowOf(speech).isDestroyed());
    }

    @Test
    @Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFirebaseAnalytics.class})
    public void typedQueryListsTheMatchesPageByPage() throws Exception {
        // The recorded events are cleared first, so the impressions below come only from this
        // test.
        ShadowFirebaseAnalytics.events.clear();
        openSearchTab(true);
        typeAndSearch("ta");

        SearchResultFragment result = (SearchResultFragment) shown();
        assertEquals("ta", result.tvTitle.getText().toString());
        // the backend's first page of 11 matches
        assertEquals(10, result.adapter.getData().size());
        assertTrue(Host.texts(result.getView()).contains("Elma Starking 1 kg"));

        // scrolling to the load-more footer brings the second page, then the suggestion tile
        RecyclerView list = result.productRecyclerView;
        // Scrolling to the last item, the load-more footer, triggers the next page.
        list.scrollToPosition(result.adapter.getItemCount() - 1);
        Host.run(3000);
        assertEquals(Arrays.asList("Elma Starking 1 kg", "Portakal 1 kg", "Salatalık 1 kg", "Patates 2 kg", "Tam Yağlı Süt 1 L",
                "Yumurta 15'li", "Sütlü Çikolata 80 g", "Bitter Çikolata 80 g", "Patates Cipsi 150 g", "Mısır Cipsi 120 g",
                "Portakal Suyu 1 L", "suggest"), names(result.adapter.getData()));
        // 11 products plus the suggestion tile give 12. The item count equals the data size, so no
        // footer remains after the last page.
        assertEquals(12, result.adapter.getItemCount());
        List<String> texts = Host.texts(result.getView());
        assertTrue(texts.toString(), texts.contains("Portakal Suyu 1 L") && texts.contains("Öneri Yap"));
        // the products scrolled into view are reported as impressions of the search
        List<ShadowFirebaseAnalytics.Event> impressions = ShadowFirebaseAnalytics.named("view_item_list");
        assertFalse(impressions.isEmpty());
        // The first impression event carries the query as its search term.
        assertEquals("ta", impressions.get(0).params.getString("search_term"));
    }

    @Test
    public void aOneLetterQueryOpensNothingAndAnUnmatchedOneShowsNoResults() throws Exception {
        openSearchTab(false);
        // a guest gets no "buy again" row
        assertFalse(Host.texts(search.getView()).contains("Daha Önce Aldıkların"));

        typeAndSearch("a");
        // A one-letter query keeps SearchFragment shown and leaves the text in the field.
        assertTrue(shown() instanceof SearchFragment);
        assertEquals("a", search.etSearch.getText().toString());

        typeAndSearch("kinoa");
        SearchResultFragment result = (SearchResultFragment) shown();
        // For "kinoa" the result screen opens, but it shows the no-result layout and hides the
        // list.
        assertEquals(View.VISIBLE, result.noResultLayout.getVisibility());
        assertEquals(View.GONE, result.productRecyclerView.getVisibility());
        assertTrue(Host.texts(result.getView()).contains("Aradığın ürün bulunamadı."));
    }

    @Test
    public void voiceSearchNeedsTheMicrophoneAndARecognizer() throws Exception {
        openSearchTab(true);
        View mic = search.getView().findViewById(R.id.iv_voice_search_icon);
        mic.performClick();
        answerMicrophoneRequest(PackageManager.PERMISSION_DENIED);
        // After a denial the screen stays on SearchFragment.
        assertTrue(shown() instanceof SearchFragment);

        // allowed, but no app on the device recognizes speech
        Host.run(1000);
        mic.performClick();
        answerMicrophoneRequest(PackageManager.PERMISSION_GRANTED);
        assertTrue(shown() instanceof SearchFragment);
        // With the permission granted but no recognizer registered, a toast explains the problem
        // and no SpeechRecognizer is created.
        assertEquals("Ses ile arama yapabilmek için Google uygulamasını yükleyin!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /** Searches, taps the suggestion tile after the results and returns the form it opens. */
    private ProductSuggestionFragment openSuggestionForm() throws Exception {
        openSearchTab(true);
        typeAndSearch("peynir");
        SearchResultFragment result = (SearchResultFragment) shown();
        // The tile is the last data position, the suggestion entry. It is found through the layout
        // manager, so it must already be laid out.
        View tile = result.productRecyclerView.getLayoutManager().findViewByPosition(result.adapter.getData().size() - 1);
        assertEquals(Arrays.asList("Sen Hemen’de Hangi Ürünü Görmek İstersin?", "Öneri Yap"), Host.texts(tile));
        // The form opens from the tile's tv_current_price view.
        tile.findViewById(R.id.tv_current_price).performClick();
        Host.run(1000);
        return (ProductSuggestionFragment) shown();
    }

    @Test
    public void suggestionReachesTheBackend() throws Exception {
        ProductSuggestionFragment form = openSuggestionForm();
        // Ayşe's name and e-mail are filled in and their fields hidden
        assertEquals(View.GONE, form.etName.getVisibility());
        assertEquals(View.GONE, form.etEmail.getVisibility());
        form.etSuggestions.setText("Kinoa 500 g");
        form.getView().findViewById(R.id.btn_send).performClick();
        Host.run(3000);

        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Önerin başarıyla iletildi."));
        List<JsonObject> advice = Host.backend.productAdvice();
        // Exactly one advice is recorded, holding the typed text. After the success dialog the
        // result screen is shown again.
        assertEquals(1, advice.size());
        assertEquals("Kinoa 500 g", advice.get(0).get("messageText").getAsString());
        assertEquals("ayse@example.com", advice.get(0).get("email").getAsString());
        assertEquals("Yılmaz", advice.get(0).get("lastName").getAsString());
        assertTrue(shown() instanceof SearchResultFragment);
    }

    @Test
    public void anEmptySuggestionIsRefused() throws Exception {
        ProductSuggestionFragment form = openSuggestionForm();
        // Sending with an empty etSuggestions shows a dialog, records nothing at Host.backend and
        // keeps the form open.
        form.getView().findViewById(R.id.btn_send).performClick();
        Host.run(3000);

        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Lütfen isteğinizi giriniz."));
        assertTrue(Host.backend.productAdvice().isEmpty());
        assertTrue(shown() instanceof ProductSuggestionFragment);
    }
}
