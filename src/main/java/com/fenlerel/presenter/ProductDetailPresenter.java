/*
 * Shows a store product on ProductDetailFragment: first the raw product info, then a ProductModel
 * converted from it with a null second argument. The view must be that fragment and also a
 * LifecycleOwner.
 */
package com.fenlerel.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.fragment.ProductDetailFragment;

import app.view.ProductDetailView;

import io.reactivex.disposables.CompositeDisposable;

public class ProductDetailPresenter implements LifecycleObserver {

    public ProductDetailView view;
    public CompositeDisposable disposables;

    public ProductDetailPresenter(ProductDetailView view) {
        this.view = view;
        ((LifecycleOwner) view).getLifecycle().addObserver(this);
        disposables = new CompositeDisposable();
    }

    public final void showProductDetail(StoreProductInfo product) {
        ((ProductDetailFragment) view).showProductInfo(product);
        ProductModel model = ProductConverter.convertToProductModelWithCartInfo(product, null);
        ((ProductDetailFragment) view).bindProduct(model);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearDisposable() {
        // Clear and dispose run once; a repeat call finds the composite disposed and does nothing.
        if (!disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
    }
}
