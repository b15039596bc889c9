/*
 * Runs the search tab. It lists frequent search keywords and, for a signed-in user, the last
 * purchased products, and it starts text or voice searches that open a result overlay. A
 * LastPurchasedPresenter, built in onCreateView with this fragment as its view, is given to the
 * keyword request's success and failure callbacks and loads last purchases. Between onStart and
 * onStop the fragment is registered on the app bus for cart updates, login success and
 * speech-recognition results, so events posted while it is stopped are not handled.
 */
package com.fenlerel.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.flowlayoutmanager.FlowLayoutManager;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.product.ProductListCriteria;

import app.listing.ProductListAdapter;
import app.listing.SearchSuggestionAdapter;
import app.request.CartUpdateRequest;
import app.request.LoginSuccessEvent;
import app.core.event.model.SpeechRecognitionCompletedEvent;
import app.listeners.SearchListenerA;
import app.network2.LoadingManager;
import app.network.services.ProductServiceProvider;
import app.callbacks2.LastPurchasedPresenter;
import app.callbacks2.SearchResponseCallback;
import app.callbacks2.SearchShoppingListFailureCallback;
import app.analytics.events.CartManager;
import app.analytics.AnalyticsTracker;
import app.analytics.MivetraTracker;
import app.view.LastPurchasedView;
import app.masterpass.cards.ItemSpacingDecoration;
import app.layout.Alignment;
import app.util.AppUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchFragment extends BaseFragment implements LastPurchasedView {

    @BindView(R.id.rv_last_purchases)
    public RecyclerView rvLastPurchases;
    @BindView(R.id.tv_last_purchases_title)
    public TextView tvLastPurchasesTitle;
    @BindView(R.id.rv_frequent_searches)
    public RecyclerView rvFrequentSearches;
    @BindView(R.id.tv_frequent_searches_title)
    public TextView tvFrequentSearchesTitle;
    @BindView(R.id.et_search)
    public EditText etSearch;

    /**
     * Null until showLastPurchases first runs; cartAmountChanged checks it, so cart updates that
     * arrive before then are ignored.
     */
    public ProductListAdapter adapter;
    /**
     * Starts empty and is replaced by the list given to showLastPurchases; cartAmountChanged
     * writes cart info into it.
     */
    public List<ProductModel> products = new ArrayList<>();
    public Unbinder unbinder;
    /**
     * Used both as the minimum length for the grant results and as the index of the first result.
     */
    public static final int defaultValue = 0;

    public LastPurchasedPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable 
	Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before onViewCreated, which passes it to the keyword callbacks
        // and may ask it for last purchases.
        presenter = new LastPurchasedPresenter(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Frequent keywords wrap across rows, centred, with 10dp spacing; auto-measure lets the
        // list size itself to its content.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.layoutOptions.alignment = Alignment.CENTER;
        rvFrequentSearches.setLayoutManager(flowLayoutManager);
        rvFrequentSearches.addItemDecoration(new ItemSpacingDecoration((int) app.util2.AppUtils.dpToPx(10f, getContext())));

        // Last purchases scroll horizontally and use the same 10dp spacing.
        rvLastPurchases.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLastPurchases.addItemDecoration(new ItemSpacingDecoration((int) app.util2.AppUtils.dpToPx(10f, getContext())));


        // Fetches frequent keywords while a loading dialog shows; success and failure are both
        // handed to callback objects that wrap the presenter.
        LoadingManager.getInstance().subscribeWithDialog(ProductServiceProvider.getInstance().productService.getFrequentSearchKeywords(),
                new SearchResponseCallback(presenter), new SearchShoppingListFailureCallback(presenter));

        // Last purchases load here only when the host activity has a user; otherwise loginSuccess
        // loads them after a login or registration event.
        if (((HomeActivity) homeActivity).hasUser)
            presenter.loadLastPurchasedProducts();
    }


    /**
     * Returns true only when the keyword has two or more characters. For example, "a" returns
     * false and leaves the field as typed, while "ab" builds search criteria, clears the field and
     * its focus, and opens SearchResultFragment as an overlay. The editor listener returns this
     * value for the search action.
     */
    public final boolean performSearch() {
        String keyword = etSearch.getText().toString();
        if (keyword.length() > 1) {
            ProductListCriteria productListCriteria = ProductListCriteria.createFromSearchQuery(keyword, null);
            productListCriteria.setSearch(true);

            // The field is cleared only after the keyword has been read into the criteria.
            etSearch.getText().clear();
            etSearch.clearFocus();
            ((HomeActivity) homeActivity).showOverlayFragment(SearchResultFragment.newInstance(productListCriteria));
            return true;
        }
        return false;
    }

    @OnFocusChange(R.id.et_search)
    public void onSearchFocused(boolean focused) {
        // Only gaining focus is tracked. The tracking call is wrapped in a Completable and passed
        // to the session's subscribe, not run directly.
        if (focused) {
            CartManager userSession = BaseApplication.getUserSession();
            AnalyticsTracker tracker = userSession.session;
            userSession.subscribe(Completable.fromAction(tracker::trackSearchFocus));
        }
    }

    @Override
    public String getScreenName() {
        return "Search";
    }

    @Override
    public void trackScreen() {
        MivetraTracker.INSTANCE.trackPageView(this, null);
    }

    @Override
    public boolean shouldTrackScreen() {
        return false;
    }

    @Subscribe(tags = {@Tag("TAG_CART_UPDATED")}, thread = EventThread.MAIN_THREAD)
    public void cartAmountChanged(CartUpdateRequest updatedCartObject) {
        // Writes cart info into the shown products and redraws the whole list.
        if (adapter != null) {
            ProductConverter.fillCartInfo(products, updatedCartObject.cartInfo);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Here the speech intent is only used to check whether some activity can handle it; it is
     * never started here. If it can be handled, the voice search is tracked and
     * SpeechRecognitionFragment opens as an overlay; if not, a toast appears.
     */
    public final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        if (app.util2.AppUtils.isIntentResolvable(getContext(), intent)) {
            CartManager userSession = BaseApplication.getUserSession();
            AnalyticsTracker tracker = userSession.session;
            userSession.subscribe(Completable.fromAction(tracker::trackVoiceSearch));

            BaseFragment fragment = new SpeechRecognitionFragment();
            fragment.loaded = true;
            ((HomeActivity) homeActivity).showOverlayFragment(fragment);
        } else {
            Toast.makeText(getContext(), "Ses ile arama yapabilmek için Google uygulamasını yükleyin!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 14 matches the one the voice icon's click handler passes to
        // requestPermissions. Voice search starts only when the first result is granted; an empty
        // result array, as a cancelled request gives, does nothing.
        if (requestCode == 14) {
            if (grantResults.length > defaultValue && grantResults[defaultValue] == PackageManager.PERMISSION_GRANTED)
                startVoiceSearch();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the @Subscribe methods from
        // running while the fragment is not started.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Subscribe(tags = @Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL"), thread = EventThread.MAIN_THREAD)
    public void loginSuccess(LoginSuccessEvent event) {
        // Reloads last purchases after a login or registration, which covers the case skipped in
        // onViewCreated when there was no user.
        presenter.loadLastPurchasedProducts();
    }

    public void showFrequentSearches(List<String> result) {
        // The title is hidden when the list is empty, and a new adapter is built on every call.
        tvFrequentSearchesTitle.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
        rvFrequentSearches.setAdapter(new SearchSuggestionAdapter(result, new SearchListenerA(this)));
    }

    public void showLastPurchases(List<ProductModel> result) {
        products = result;
        adapter = new ProductListAdapter(homeActivity, result);
        // each item takes a third of the screen width
        Context context = (HomeActivity) homeActivity;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Uses integer division: a 1080-pixel-wide display gives 360-pixel items, and 1081 also
        // gives 360.
        adapter.itemWidth = metrics.widthPixels / 3;
        rvLastPurchases.setAdapter(adapter);
        tvLastPurchasesTitle.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Back from search switches the host's bottom navigation to the home item.
     */
    @Override
    public void onBackPressed() {
        ((HomeActivity) homeActivity).bottomNavigation.setSelectedItemId(R.id.action_home);
    }

    @Subscribe(tags = {@Tag("TAG_SPEECH_RECOGNITION_COMPLETED")}, thread = EventThread.MAIN_THREAD)
    public void speechRecognitionCompleted(SpeechRecognitionCompletedEvent completedEvent) {
        // Null or empty text becomes an empty key, and then no search runs. Otherwise the text is
        // lowercased with Turkish rules, so "I" becomes "ı". It then fills the field and runs
        // performSearch, which still needs at least two characters.
        String key = TextUtils.isEmpty(completedEvent.text) ? "" : completedEvent.text.toLowerCase(new Locale("tr"));
        if (!TextUtils.isEmpty(key)) {
            etSearch.setText(key);
            performSearch();
        }
    }

}
