/*
 * Loads result pages of a product listing or search and fills the view's product list.
 * fetchProducts subscribes to one page. onProductsResponse handles a page response and, on
 * success, starts a cart fetch whose callback is given the page body. updateProductList takes that
 * cart response together with the body and page: page 1 rebuilds the adapter, title and empty
 * state, and later pages append to the existing adapter. The view is cast to LifecycleOwner,
 * BaseFragment and SearchResultFragment, so it must be all three. Subscriptions for later pages
 * and their cart fetches are kept in disposables and cleared on ON_DESTROY.
 */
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
import app.callbacks2.SearchResultFailureCallback;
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

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchResultPresenter implements LifecycleObserver {

    /**
     * Holds only the later-page and later-cart subscriptions. clear() disposes them but leaves the
     * container usable, so new requests can still be added afterwards.
     */
    public CompositeDisposable disposables;
    public SearchResultView view;

    /**
     * Disposing on ON_DESTROY stops later-page and cart replies from reaching a destroyed
     * fragment. First-page requests are not in this container, so they are not cancelled here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.clear();
    }

    public SearchResultPresenter(SearchResultView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);
        disposables = new CompositeDisposable();
    }

    /**
     * Initial loads go through subscribeWithDialog and are not added to disposables. Only the handles from
     * later pages are kept in disposables.
     */
    public void fetchProducts(ProductListCriteria criteria, Integer page, boolean initial) {
        LoadingManager manager = LoadingManager.getInstance();
        // The criteria builds the request for the given page number.
        Observable observable = criteria.getProducts(page);
        // The first page shows a blocking dialog and uses a different success callback. Later
        // pages load without a dialog, and their handle is kept so it can be disposed.
        if (initial) {
            manager.subscribeWithDialog(observable,
                    new SearchResultResponseCallback(this, page, initial),
                    new SearchResultFailureCallback(this));
        } else {
            Disposable disposable = manager.subscribeWithoutDialog(observable,
                    new SearchPageCallback(this, page, initial),
                    new SearchResultFailureCallback(this));
            disposables.add(disposable);
        }
    }

    public final void onProductsResponse(AppResponse<ProductSearchInfo> response, Integer page, boolean initial) {
        // On success the cart is always fetched again before the list is touched, so product
        // models can be built with cart contents.
        if (response.getSuccessful()) {
            ProductSearchInfo body = response.getData();
            if (initial) {
                Observable observable = CartServiceProvider.getInstance().fetchCart();
                // The first-page cart fetch goes through subscribeWithLoading with no failure
                // callback, and its handle is not kept.
                LoadingManager.getInstance()
                        .subscribeWithLoading(observable,
                                new ProductSearchCallback(this, body, page));
            } else {
                Observable observable = CartServiceProvider.getInstance().fetchCart();
                // Later-page cart fetches keep their handle in disposables and pass a
                // SearchErrorLogger for failures.
                Disposable disposable = LoadingManager.getInstance()
                        .subscribeWithoutDialog(observable,
                                new SearchResultsCallback(this,
                                        body,
                                        page),
                                new SearchErrorLogger(this));
                disposables.add(disposable);
            }
        } else {
            // errorDetail wins over errorCode. Example: detail null and code present shows the
            // code; if both are null, null is passed to showError.
            String message = response.getErrorDetail() != null ? response.getErrorDetail() : response.getErrorCode();
            ((BaseFragment) view).showError(message);
            // This checks the page number, not the initial flag, and page must be non-null. Any
            // page other than 1 marks the adapter's load-more as failed.
            if (!page.equals(1)) {
                SearchResultFragment fragment = (SearchResultFragment) this.view;
                fragment.adapter.loadMoreFail();
            }
        }
    }

    /**
     * cartResponse.getData() may be null. In that case no badge events are posted and the models
     * are converted with a null cartInfo.
     */
    public final void updateProductList(AppResponse<CartInfo> cartResponse, ProductSearchInfo body, Integer page) {
        CartInfo cartInfo = cartResponse.getData();

        if (cartInfo != null) {
            List<CartItemInfo> itemInfos = cartInfo.getItemInfos();
            // Whenever cart data is present, it must have a non-null line, or this throws.
            Long lineId = cartResponse.getData().getLine().getId();
            // A null item list counts as an empty cart, so the badge receives 0.
            int itemCount = itemInfos == null ? 0 : itemInfos.size();
            AppUtils.getBus().post(
                    "TAG_CART_BADGE_NUMBER_UPDATED",
                    new CartBadgeEvent(itemCount, lineId));
            // getUnavailableItems must be non-null here. The whole cart is posted only when at
            // least one item is unavailable.
            if(!cartInfo.getUnavailableItems().isEmpty()) {
                AppUtils.getBus().post("TAG_CART_UNAVAILABLE_ITEMS", new CartRequest(cartInfo));
            }
        }
        if (page.equals(1)) {
            SearchResultFragment fragment = (SearchResultFragment) this.view;
            // A null body or a fragment that is no longer added leaves the screen untouched.
            if (body != null && fragment.isAdded()) {
                fragment.currentPage = 1;
                // The criteria's title is used unless the response metadata carries a non-empty
                // title, which replaces it.
                String title = fragment.criteria.getTitle();
                if (body.getMetaData() != null) {
                    String metaTitle = body.getMetaData().getTitle();
                    if (!TextUtils.isEmpty(metaTitle)) {
                        title = metaTitle;
                    }
                }
                fragment.updateTitle(title);
                // Page 1 replaces the whole model list, passing the possibly null cartInfo to the
                // converter.
                fragment.productModels = ProductConverter.convertToProductModels(body.getStoreProductInfos(), cartInfo);
                // With no models, the no-result layout is shown and no new adapter is created.
                if (fragment.productModels.isEmpty()) {
                    fragment.noResultLayout.setVisibility(View.VISIBLE);
                    fragment.productRecyclerView.setVisibility(View.GONE);
                } else {
                    fragment.noResultLayout.setVisibility(View.GONE);
                    fragment.productRecyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is created for every first page, with load-more turned on and
                    // a footer view set.
                    fragment.adapter = new ProductListAdapter(fragment.homeActivity, fragment.productModels);
                    fragment.adapter.setEnableLoadMore(true);
                    ProductListAdapter adapter = fragment.adapter;
                    adapter.setLoadMoreView(new LoadMoreFooter());
                    // Example: if getData() holds 20 entries and the hit count is 45, paging is enabled.
                    // If it holds 45 entries, it is not.
                    if (adapter.getData().size() < body.getHitCount()) {
                        // more pages remain: enable loading the next one on scroll
                        SearchResultPageListener pageListener = new SearchResultPageListener(fragment);
                        CustomRecyclerView recyclerView = fragment.productRecyclerView;
                        adapter.setOnLoadMoreListener(pageListener, recyclerView);
                    } else if (fragment.criteria.isSearch()) {
                        // marker item with id -1 appended after the last search result
                        ProductModel model = new ProductModel();
                        // This branch runs only when every hit fits on the first page. When paging
                        // is on, the marker is added instead once the last page arrives.
                        model.setId(-1L);
                        fragment.productModels.add(model);
                    }
                    if (!fragment.productModels.isEmpty()) {
                        fragment.productRecyclerView.setAnalyticDataListener(new SearchResultDragListener(fragment));
                    }
                    fragment.productRecyclerView.setAdapter(fragment.adapter);
                    ProductListCriteria criteria = fragment.criteria;
                    // Only searches record the hit count and send a page view. Example: 45 hits
                    // stores "45" under sresn before trackPageView.
                    if (criteria != null && criteria.isSearch()) {
                        fragment.analyticsData.put("sresn", body.getHitCount().toString());
                        MivetraTracker.INSTANCE.trackPageView(fragment, fragment.analyticsData);
                    }
                }
            }
        } else {
            SearchResultFragment fragment = (SearchResultFragment) this.view;
            // Later pages assume a non-null body.
            List<StoreProductInfo> storeProductInfos = body.getStoreProductInfos();
            List<ProductModel> models = ProductConverter.convertToProductModels(storeProductInfos, cartInfo);
            fragment.adapter.addData(models);
            // loadMoreComplete resets the footer so the next scroll can request another page.
            fragment.adapter.loadMoreComplete();
            // Example: hit count 45 with 40 already shown, and 20 more arrive, gives 60 ≥ 45, so
            // paging ends. An empty page also ends paging even when the count says more remain.
            if (fragment.adapter.getData().size() >= body.getHitCount() || storeProductInfos.isEmpty()) {
                fragment.adapter.loadMoreEnd();
                if (fragment.criteria.isSearch()) {
                    // marker item with id -1 appended after the last search result
                    ProductModel model = new ProductModel();
                    model.setId(-1L);
                    fragment.adapter.addData(model);
                }
            }
            // The event uses the fragment's currentPage as it stands, because this method does not
            // change it for later pages.
            MivetraTracker.INSTANCE.trackEvent("ListingPagination_" + fragment.currentPage);
        }
    }
}
