/*
 * Shows a three-column grid of products for the criteria kept in its arguments. onCreate reads the
 * criteria, onCreateView binds the views and creates the presenter, and onViewCreated sets up the
 * grid, shows the title, logs a search event for searches and asks for the first page. The
 * fragment is on the event bus only between onStart and onStop, and a cart update in that window
 * refreshes the cart figures on the loaded products. showProducts keeps a set of ids so each
 * product goes to analytics only once.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.CustomRecyclerView;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.product.ProductListCriteria;
import com.fenlerel.presenter.SearchResultPresenter;

import app.analytics.MivetraTracker;
import app.analytics.events.CartManager;
import app.analytics.events.SearchEvent;
import app.core.contract.SearchResultView;
import app.listing.ProductListAdapter;
import app.masterpass.cards.SearchResultGridSpacingDecoration;
import app.request.CartUpdateRequest;
import app.util.AppUtils;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Paged product list for one ProductListCriteria (search, category, brand, campaign or shopping
 * list), passed as "ARG_CRITERIA". SearchResultPresenter loads the pages and fills the list.
 */
public class SearchResultFragment extends BaseFragment implements SearchResultView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_products)
    public CustomRecyclerView productRecyclerView;
    @BindView(R.id.cl_no_result)
    public View noResultLayout;

    public Unbinder unbinder;
    public SearchResultPresenter presenter;
    public ProductListCriteria criteria;
    public ProductListAdapter adapter;
    /**
     * The list that cartAmountChanged refreshes with cart data in place before telling the adapter
     * to redraw.
     */
    public List<ProductModel> productModels = new ArrayList<>();
    /**
     * The page last requested; the first page is 1.
     */
    public Integer currentPage = 1;
    /**
     * Page-view parameters, sent again by trackScreen.
     */
    public HashMap<String, String> analyticsData = new HashMap<>();
    /**
     * Ids already reported by showProducts; it is never cleared, so a product seen again after
     * scrolling back is not reported twice.
     */
    public Set<Long> shownProductIds = new HashSet<>();

    /**
     * The criteria travel in the arguments bundle, so they must be Serializable, and they come
     * back when the fragment is recreated; the inherited loaded flag is set to true before the
     * fragment is returned.
     */
    public static SearchResultFragment newInstance(ProductListCriteria criteria) {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        args.putSerializable("ARG_CRITERIA", criteria);
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Arguments must be present, because onViewCreated reads criteria without a null
            // check.
            criteria = (ProductListCriteria) args.getSerializable("ARG_CRITERIA");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        presenter = new SearchResultPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three columns; the spacing decoration below is given the same count, so change both
        // together.
        productRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 12 dp turned into pixels and cut to a whole number by the int cast; the same value is
        // used for both spacing arguments.
        int spacing = (int) app.util2.AppUtils.dpToPx(12, getContext());
        productRecyclerView.addItemDecoration(new SearchResultGridSpacingDecoration(3, spacing, spacing));

        updateTitle(criteria.getTitle());
        // Only a search logs a SearchEvent, and its title is the query text; other lists show
        // their name as the title and log nothing here.
        if (criteria.isSearch()) {
            CartManager userSession = BaseApplication.getUserSession();
            userSession.subscribe(Completable.fromAction(new SearchEvent(userSession, criteria.getTitle())));
        }
        // Asks for the first page, since currentPage starts at 1.
        presenter.fetchProducts(criteria, currentPage, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the generated binding this nulls tvTitle, productRecyclerView and noResultLayout
        // and removes the back click, so none of them may be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistering in onStop, so cart updates reach
        // this fragment only while it is started.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    public void updateTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Reports the products that became visible; each product id is reported once for the life of
     * this fragment, and the suggestion item (id -1) is left out.
     */
    public final void showProducts(List<ProductModel> models) {
        ArrayList<ProductModel> newProducts = new ArrayList<>();
        for (ProductModel model : models) {
            // Example: ids 5, -1, 7 and 5 when 5 was reported earlier; 5 is skipped as already
            // shown, -1 as the suggestion item, 7 is added, and the second 5 is skipped.
            if (model.getId() != -1L && !shownProductIds.contains(model.getId())) {
                newProducts.add(model);
                shownProductIds.add(model.getId());
            }
        }
        if (!newProducts.isEmpty()) {
            CartManager cartManager = BaseApplication.getUserSession();
            // A search reports its title as the search term and any other list reports it as the
            // list name, so exactly one of the two is non-null.
            String searchTerm = criteria.isSearch() ? criteria.getTitle() : null;
            String listName = criteria.isSearch() ? null : criteria.getTitle();
            cartManager.trackProductList(newProducts, searchTerm, listName, null, null, false);
        }
    }

    /**
     * Searches send their page view from the presenter once the hit count is known.
     */
    @Override
    public boolean shouldTrackScreen() {
        return !criteria.isSearch();
    }

    @Override
    public void trackScreen() {
        MivetraTracker.INSTANCE.trackPageView(this, analyticsData);
    }

    /**
     * Also runs on a back-arrow click wired by the view binding; the host activity must be a
     * HomeActivity or the cast throws.
     */
    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    /**
     * Runs on the main thread for each cart update posted on the bus while the fragment is
     * started.
     */
    @Subscribe(tags = {@Tag("TAG_CART_UPDATED")}, thread = EventThread.MAIN_THREAD)
    public void cartAmountChanged(CartUpdateRequest updatedCartObject) {
        // adapter stays null until the first page arrives.
        if (adapter != null) {
            // Copies the new cart figures onto the loaded models, then redraws the whole list,
            // since any item may have changed.
            ProductConverter.fillCartInfo(productModels, updatedCartObject.cartInfo);
            adapter.notifyDataSetChanged();
        }
    }
}
