package com.fenlerel.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.listing.ProductListAdapter;
import app.analytics.MivetraTracker;
import app.callbacks2.ProductSearchCallback;
import app.callbacks2.SearchErrorLogger;
import app.callbacks2.SearchFailureCallback2;
import app.callbacks2.SearchPageCallback;
import app.callbacks2.SearchResultResponseCallback;
import app.callbacks2.SearchResultsCallback;
import app.core.contract.SearchResultView;
import app.request.CartBadgeEvent;
import app.request.CartRequest;
import app.listeners.SearchResultDragListener;
import app.listeners.SearchResultPageListener;
import app.network2.LoadingManager;
import app.network.services.CartServiceProvider;
import app.masterpass.cards.LoadMoreFooter;
import app.util.AppUtils;

import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.CustomRecyclerView;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.cart.CartItemInfo;
import com.fenlerel.data.model.response.product.ProductListCriteria;
import com.fenlerel.data.model.response.product.ProductSearchInfo;
import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.fragment.SearchResultFragment;

import h.a.n_2;
import h.a.z.b_2;
import h.a.z.c_2;

import java.util.List;

/**
 * Presenter for the search result list. The view passed in must also be a LifecycleOwner, a
 * BaseFragment and a SearchResultFragment, because it is cast to each of these below.
 */
public class SearchResultPresenter implements LifecycleObserver {

    public b_2 disposables;
    public SearchResultView view;

    /**
     * Called when the observed view reaches ON_DESTROY. The constructor is what registers this
     * presenter as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.d();
    }

    public SearchResultPresenter(SearchResultView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);
        disposables = new b_2();
    }

    /**
     * Initial loads go through execute and are not added to disposables. Only the handles from
     * later pages are kept in disposables.
     */
    public void fetchProducts(ProductListCriteria criteria, Integer page, boolean initial) {
        LoadingManager manager = LoadingManager.getInstance();
        n_2 observable = criteria.getProducts(page);
        if (initial) {
            manager.execute(observable,
                    new SearchResultResponseCallback(this, page, initial),
                    new SearchFailureCallback2(this));
        } else {
            c_2 disposable = manager.subscribe(observable,
                    new SearchPageCallback(this, page, initial),
                    new SearchFailureCallback2(this));
            disposables.b(disposable);
        }
    }

    /**
     * The initial flag picks the callback pair for the cart request that follows. A failed
     * response never makes the cart request.
     */
    public final void onProductsResponse(AppResponse<ProductSearchInfo> response, Integer page, boolean initial) {
        if (response.getSuccessful()) {
            ProductSearchInfo body = response.getData();
            if (initial) {
                n_2 observable = CartServiceProvider.getInstance().getCart();
                LoadingManager.getInstance()
                        .call(observable,
                                new ProductSearchCallback(this, body, page));
            } else {
                n_2 observable = CartServiceProvider.getInstance().getCart();
                c_2 disposable = LoadingManager.getInstance()
                        .subscribe(observable,
                                new SearchResultsCallback(this,
                                        body,
                                        page),
                                new SearchErrorLogger(this));
                disposables.b(disposable);
            }
        } else {
            // Uses the error detail when present and falls back to the error code.
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) view).showError(message);
            // page must be non-null, or equals throws. A failure on page 1 only shows the error. A
            // failure on a later page also updates the load-more footer.
            if (!page.equals(1)) {
                SearchResultFragment fragment = (SearchResultFragment) this.view;
                if (fragment.adapter.f() != 0) {
                    fragment.adapter.c = false;
                    // Sets the footer's a to 3 and redraws the adapter item at index g().
                    fragment.adapter.d.a = 3;
                    fragment.adapter.notifyItemChanged(fragment.adapter.g());
                }
            }
        }
    }

    /**
     * Merges the cart state into the product models. It also posts the cart badge and
     * unavailable-items events before the list is filled.
     */
    public final void updateProductList(AppResponse<CartInfo> cartResponse, ProductSearchInfo body, Integer page) {
        CartInfo cartInfo = cartResponse.getData();

        if (cartInfo != null) {
            List<CartItemInfo> itemInfos = cartInfo.getItemInfos();
            // Assumes the line object and getUnavailableItems() are non-null whenever cartInfo is
            // present.
            Long lineId = cartResponse.getData().getLine().getId();
            int itemCount = itemInfos == null ? 0 : itemInfos.size();
            AppUtils.getBus().post(
                    "TAG_CART_BADGE_NUMBER_UPDATED",
                    new CartBadgeEvent(itemCount, lineId));
            if(!cartInfo.getUnavailableItems().isEmpty()) {
                AppUtils.getBus().post("TAG_CART_UNAVAILABLE_ITEMS", new CartRequest(cartInfo));
            }
        }
        // Page 1 rebuilds the adapter from scratch. Any other page appends to the existing
        // adapter.
        if (page.equals(1)) {
            SearchResultFragment fragment = (SearchResultFragment) this.view;
            // Skips the rebuild when the body is null or the fragment is no longer added.
            if (body != null && fragment.isAdded()) {
                fragment.currentPage = 1;
                String title = fragment.criteria.getTitle();
                // A non-empty metadata title overrides the criteria title. An empty or missing one
                // keeps the criteria title.
                if (body.getMetaData() != null) {
                    String metaTitle = body.getMetaData().getTitle();
                    if (!TextUtils.isEmpty(metaTitle)) {
                        title = metaTitle;
                    }
                }
                fragment.updateTitle(title);
                // cartInfo may be null here when the cart response carried no data.
                fragment.productModels = ProductConverter.convertToProductModels(body.getStoreProductInfos(), cartInfo);
                if (fragment.productModels.isEmpty()) {
                    fragment.noResultLayout.setVisibility(View.VISIBLE);
                    fragment.productRecyclerView.setVisibility(View.GONE);
                } else {
                    fragment.noResultLayout.setVisibility(View.GONE);
                    fragment.productRecyclerView.setVisibility(View.VISIBLE);
                    fragment.adapter = new ProductListAdapter(fragment.context, fragment.productModels);
                    fragment.adapter.l(true);
                    ProductListAdapter adapter = fragment.adapter;
                    adapter.d = new LoadMoreFooter();
                    // Example: if q holds 20 entries and the hit count is 45, paging is enabled.
                    // If q holds 45 entries, it is not.
                    if (adapter.q.size() < body.getHitCount()) {
                        // more pages remain: enable loading the next one on scroll
                        SearchResultPageListener pageListener = new SearchResultPageListener(fragment);
                        CustomRecyclerView recyclerView = fragment.productRecyclerView;
                        adapter.e = pageListener;
                        adapter.a = true;
                        adapter.b = true;
                        adapter.c = false;
                        if (adapter.r == null) {
                            adapter.r = recyclerView;
                        }
                    } else if (fragment.criteria.isSearch()) {
                        // marker item with id -1 appended after the last search result
                        ProductModel model = new ProductModel();
                        // The marker is added only when no further page is expected and the
                        // criteria is a search.
                        model.setId(-1L);
                        fragment.productModels.add(model);
                    }
                    if (!fragment.productModels.isEmpty()) {
                        fragment.productRecyclerView.setAnalyticDataListener(new SearchResultDragListener(fragment));
                    }
                    fragment.productRecyclerView.setAdapter(fragment.adapter);
                    ProductListCriteria criteria = fragment.criteria;
                    if (criteria != null && criteria.isSearch()) {
                        // The hit count is sent as a string under "sresn", and only for searches.
                        fragment.analyticsData.put("sresn", body.getHitCount().toString());
                        MivetraTracker.instance.trackPage(fragment, fragment.analyticsData);
                    }
                }
            }
        } else {
            SearchResultFragment fragment = (SearchResultFragment) this.view;
            // Unlike page 1, this branch does not null-check body.
            List<StoreProductInfo> storeProductInfos = body.getStoreProductInfos();
            List<ProductModel> models = ProductConverter.convertToProductModels(storeProductInfos, cartInfo);
            fragment.adapter.b(models);
            fragment.adapter.i();
            // An empty page stops paging even when the hit count claims more. Example: 40 loaded
            // with a hit count of 40 also stops.
            if (fragment.adapter.q.size() >= body.getHitCount() || storeProductInfos.isEmpty()) {
                fragment.adapter.j();
                if (fragment.criteria.isSearch()) {
                    // marker item with id -1 appended after the last search result
                    ProductModel model = new ProductModel();
                    model.setId(-1L);
                    fragment.adapter.a(model);
                }
            }
            // Example event name: "ListingPagination_3" when currentPage is 3.
            MivetraTracker.instance.trackEvent("ListingPagination_" + fragment.currentPage);
        }
    }
}
