/*
 * Shows one product's details inside a bottom sheet. onCreate resolves the product id from the
 * arguments. onViewCreated builds the details list, starts the product request with
 * presenter-backed callbacks, and opens the sheet after a short delay. bindProduct fills the
 * header, the prices, the badge, the add button and the image slider from a ProductModel.
 * showProductInfo appends detail rows, prepares an optional full-screen image and sends a page
 * view. Bound views exist only between onCreateView and onDestroyView, and bus events arrive only
 * between onStart and onStop.
 */
package com.fenlerel.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.ImageSliderView;
import com.fenlerel.custom.ProductDetailAddButton;
import com.fenlerel.custom.UserLockBottomSheetBehavior;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.product.ImageUrls;
import com.fenlerel.data.model.response.product.ProductDetail;
import com.fenlerel.data.model.response.product.ProductPropertyInfo;
import com.fenlerel.data.model.response.product.StoreProductInfo;
import com.fenlerel.presenter.ProductDetailPresenter;

import app.analytics.MivetraTracker;
import app.analytics.events.CartManager;
import app.analytics.events.ViewProductEvent;
import app.callbacks2.ProductDetailErrorCallback;
import app.callbacks2.ProductDetailSuccessCallback;
import app.listeners.ExpandBottomSheetRunnable;
import app.listeners.ProductDetailCountListener;
import app.listeners.ProductDetailLoginCheck;
import app.listeners.ProductDetailSheetCallback;
import app.listing.ProductDetailAdapter;
import app.network2.LoadingManager;
import app.network.services.ProductServiceProvider;
import app.request.LoginSuccessEvent;
import app.util.AppUtils;
import app.view.ProductDetailView;

import com.stfalcon.frescoimageviewer.ImageViewer;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;

public class ProductDetailFragment extends BaseFragment implements ProductDetailView {

    /**
     * Used as index 0 throughout, for the first badge, the first discount description, one badge
     * color code and the viewer's start position.
     */
    public static final int defaultValue = 0;

    /**
     * Stays null when the fragment is opened with only an id, until bindProduct sets it.
     */
    public ProductModel product;
    /**
     * Null if the fragment has no arguments; 0 when neither a model nor ARG_PRODUCT_ID was
     * supplied.
     */
    public Long productId;
    /**
     * Passed as the screen name to ViewProductEvent in bindProduct.
     */
    public String screenName = "";

    public UserLockBottomSheetBehavior bottomSheetBehavior;
    public ProductDetailAdapter adapter;
    public ProductDetailPresenter presenter;
    public Unbinder unbinder;

    /**
     * Null until showProductInfo finds a non-blank productDetailsImage entry; the tvProductDetail
     * click handler shows it only when it is non-null.
     */
    public ImageViewer.Builder fullScreenImageViewer = null;

    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_current_price)
    public TextView tvCurrentPrice;
    @BindView(R.id.rv_details)
    public RecyclerView rvDetails;
    @BindView(R.id.bottom_sheet)
    public View bottomSheet;
    @BindView(R.id.btn_add)
    public ProductDetailAddButton productDetailAddButton;
    @BindView(R.id.cl_product_discount_info)
    public View discountLayout;
    @BindView(R.id.tv_discount_info_title)
    public TextView tvDiscountTitle;
    @BindView(R.id.tv_discount_info)
    public TextView tvDiscountDescription;
    @BindView(R.id.background)
    public View background;
    @BindView(R.id.detail_image_slider)
    public ImageSliderView imageSliderView;
    @BindView(R.id.product_detail_image)
    public TextView tvProductDetail;

    /**
     * Stores the whole model under ARG_PRODUCT_MODEL, so onCreate takes its id from the model, and
     * sets the inherited loaded flag.
     */
    public static ProductDetailFragment newInstance(ProductModel productModel) {
        Bundle args = new Bundle();
        ProductDetailFragment fragment = new ProductDetailFragment();
        args.putSerializable("ARG_PRODUCT_MODEL", productModel);
        fragment.setArguments(args);
        fragment.loaded = true;
        return fragment;
    }

    @Override
    public boolean shouldTrackScreen() {
        // Returns false to the base class; this fragment reports its own page view at the end of
        // showProductInfo, with product properties attached.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A serialized model takes precedence over ARG_PRODUCT_ID, which falls back to 0 when
        // absent.
        if (getArguments() != null) {
            if (getArguments().getSerializable("ARG_PRODUCT_MODEL") != null) {
                product = (ProductModel) getArguments().getSerializable("ARG_PRODUCT_MODEL");
                productId = product.getId();
            } else {
                productId = getArguments().getLong("ARG_PRODUCT_ID", 0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views; the presenter is
        // created only after binding.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new ProductDetailPresenter(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetails.setHasFixedSize(true);
        // With nested scrolling off, scroll gestures go to the enclosing container instead of
        // being handled by the list itself.
        rvDetails.setNestedScrollingEnabled(false);
        // The adapter must exist before the request is sent, because showProductInfo appends rows
        // to it.
        adapter = new ProductDetailAdapter(getContext());
        rvDetails.setAdapter(adapter);
        // Fetches the product by productId while showing a loading dialog; both callbacks receive
        // the presenter, not the fragment.
        LoadingManager.getInstance().subscribeWithDialog(ProductServiceProvider.getInstance().productService.getProductById(productId),
                new ProductDetailSuccessCallback(presenter), new ProductDetailErrorCallback(presenter));

        // The cast requires the layout to declare UserLockBottomSheetBehavior on the sheet; any
        // other behavior throws ClassCastException.
        bottomSheetBehavior = (UserLockBottomSheetBehavior) BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new ProductDetailSheetCallback(this));
        // Expands the sheet 300 ms after the view is created, through a runnable that holds this
        // fragment.
        bottomSheet.postDelayed(new ExpandBottomSheetRunnable(this), 300L);
    }

    public void bindProduct(@NonNull ProductModel product) {
        this.product = product;
        CartManager session = BaseApplication.getUserSession();
        String categoryName = product.getCategory().getName();
        // Reports a product-view event through the user session, wrapped in a Completable, with
        // the category name; this needs the product to have a category.
        session.subscribe(Completable.fromAction(new ViewProductEvent(session, product, screenName, categoryName, null)));
        String smallImageUrl = product.getImages().get(0).getUrls().get("PRODUCT_DETAIL");
        Integer regularPrice = product.getRegularPrice();
        Integer shownPrice = product.getShownPrice();

        // The struck-through old price is shown only when a regular price exists and is above the
        // shown price. For example, regular 1000 and shown 800 shows both prices, while 800 and
        // 800 hides the old price.
        if (regularPrice != null && shownPrice < regularPrice) {
            tvOldPrice.setText(AppUtils.formatPrice(regularPrice));
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }

        tvCurrentPrice.setText(AppUtils.formatPrice(shownPrice));

        tvProductName.setText(product.getName());

        // The badge block appears only with at least one badge. It uses color code 1 for the title
        // drawable and code 0 for its tint, so the first badge needs at least two codes.
        if (product.getBadges() != null && !product.getBadges().isEmpty()) {
            tvDiscountTitle.setText(product.getBadges().get(defaultValue).getValue());
            if (product.getDiscountDescriptions() != null && !product.getDiscountDescriptions().isEmpty()) {
                tvDiscountDescription.setVisibility(View.VISIBLE);
                // The description text is replaced only when the first entry is non-blank after
                // trimming; a blank entry leaves the view visible with its previous text.
                if (!TextUtils.isEmpty(product.getDiscountDescriptions().get(defaultValue).trim()))
                    tvDiscountDescription.setText(product.getDiscountDescriptions().get(defaultValue));
            } else {
                tvDiscountDescription.setVisibility(View.GONE);
            }
            discountLayout.setVisibility(View.VISIBLE);
            AppUtils.setDrawableColor(tvDiscountTitle.getBackground(),
                    product.getBadges().get(defaultValue).getColorCodes().get(1));
            AppUtils.setBackgroundTint(tvDiscountTitle,
                    product.getBadges().get(defaultValue).getColorCodes().get(defaultValue));
        } else {
            discountLayout.setVisibility(View.GONE);
        }

        // The add button starts at the cart amount. Adding is enabled only for a signed-in user
        // with a selected address. Clicks while disabled go to ProductDetailLoginCheck, and count
        // changes go to ProductDetailCountListener.
        productDetailAddButton.setCount(product.getCartAmount());
        productDetailAddButton.setNotEnabledClickListener(new ProductDetailLoginCheck(this));
        productDetailAddButton.setAddingEnabled(((HomeActivity) homeActivity).hasUser && AppUtils.getSelectedAddressId() != null);
        productDetailAddButton.setProductCountListener(new ProductDetailCountListener(this));

        List<ImageUrls> images = product.getImages();
        // One PRODUCT_DETAIL url per image, in the same order; an image without that key gives a
        // null entry.
        String[] imageUrls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageUrls[i] = images.get(i).getUrls().get("PRODUCT_DETAIL");
        }
        imageSliderView.setImages(imageUrls);

    }

    @OnClick(R.id.iv_close)
    @Override
    public void onBackPressed() {
        // The close icon and the back action collapse the sheet instead of removing the fragment
        // directly.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so loginSuccess fires only between onStart and onStop.
        AppUtils.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.getBus().unregister(this);
    }

    @Subscribe(tags = {@Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL")},
            thread = EventThread.MAIN_THREAD)
    public void loginSuccess(LoginSuccessEvent event) {
        // Enables adding with no address check, unlike bindProduct.
        productDetailAddButton.setAddingEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is why showProductInfo returns early when getView is null.
        unbinder.unbind();
    }

    /**
     * Appends rows in a fixed order: description first, then the nutritional block, then each MISC
     * property. It returns early on null info or when the view is gone.
     */
    public void showProductInfo(StoreProductInfo storeProductInfo) {
        if (storeProductInfo == null) return;
        if (getView() == null) return;

        if (!TextUtils.isEmpty(storeProductInfo.getDescription())) {
            adapter.addData(new ProductDetail(getResources().getString(R.string.description_title), storeProductInfo.getDescription()));
            adapter.notifyDataSetChanged();
        }

        if (storeProductInfo.getPropertyInfosMap() != null
                && storeProductInfo.getPropertyInfosMap().get("NUTRITIONAL") != null) {
            // The nutritional row has empty text and carries the NUTRITIONAL property list for the
            // adapter to render.
            ProductDetail nutritionalDetail = new ProductDetail(getResources().getString(R.string.nutritional_title), "");
            nutritionalDetail.setPropertyInfos(storeProductInfo.getPropertyInfosMap().get("NUTRITIONAL"));
            adapter.addData(nutritionalDetail);
            adapter.notifyDataSetChanged();
        }

        if (storeProductInfo.getPropertyInfosMap() != null
                && storeProductInfo.getPropertyInfosMap().get("MISC") != null) {
            List<ProductPropertyInfo> formatted = storeProductInfo.getPropertyInfosMap().get("MISC");
            String imageUrl = null;
            String imageTitle = null;

            // If several entries carry the productDetailsImage id, the last one wins.
            for (ProductPropertyInfo info : formatted) {
                if ("productDetailsImage".equals(info.getCustomId())) {
                    imageUrl = info.getValue();
                    imageTitle = info.getName();
                }
            }

            // The label and the viewer are set up only for a non-blank url. The builder is stored
            // before its options are set, but it is the same object, so those options still apply
            // when it is shown.
            if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                tvProductDetail.setVisibility(View.VISIBLE);
                tvProductDetail.setText(imageTitle);
                // Full-screen viewer for the product details image, opened from tvProductDetail
                String[] viewerImages = {imageUrl};
                ImageViewer.Builder viewerBuilder = new ImageViewer.Builder<>(getContext(), viewerImages);
                viewerBuilder.setStartPosition(defaultValue);
                fullScreenImageViewer = viewerBuilder;
                viewerBuilder.hideStatusBar(true);
                viewerBuilder.allowSwipeToDismiss(true);
                viewerBuilder.allowZooming(true);
                viewerBuilder.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            }

            // Every other MISC entry becomes its own name/value row; the image entry is left out
            // of the list.
            for (ProductPropertyInfo info : formatted) {
                if ("productDetailsImage".equals(info.getCustomId())) continue;

                ProductDetail propertyInfoDetail = new ProductDetail(info.getName(), info.getValue());
                adapter.addData(propertyInfoDetail);
                adapter.notifyDataSetChanged();
            }
        }

        // Swapping in the same adapter with true removes and recycles the existing item views, so
        // they rebind to the appended rows.
        rvDetails.swapAdapter(adapter, true);

        HashMap<String, String> props = new HashMap<>();
        // Requires a non-null product id; the other keys are added only when their source values
        // are present.
        props.put("pid", storeProductInfo.getId().toString());
        if (storeProductInfo.getImages() != null && storeProductInfo.getImages().get(0) != null
                && storeProductInfo.getImages().get(0).getUrls() != null
                && storeProductInfo.getImages().get(0).getUrls().get("PRODUCT_DETAIL") != null) {
            props.put("pimg", storeProductInfo.getImages().get(0).getUrls().get("PRODUCT_DETAIL"));
        }
        if (storeProductInfo.getName() != null)
            props.put("pttl", storeProductInfo.getName());
        if (storeProductInfo.getRegularPrice() != null)
            props.put("pmprc", app.util2.AppUtils.formatCurrency(storeProductInfo.getRegularPrice()).replaceAll(",", "."));
        // The tracked price is derived from the regular, sale and loyalty prices by
        // ProductConverter, while pmprc carries the regular price.
        Integer price = ProductConverter.getShownPrice(storeProductInfo.getRegularPrice(), storeProductInfo.getSalePrice(), storeProductInfo.getLoyaltyPrice());
        if (price != null)
            props.put("pprc", app.util2.AppUtils.formatCurrency(price).replaceAll(",", "."));
        if (storeProductInfo.getCategory() != null && storeProductInfo.getCategory().getName() != null)
            props.put("pcatc", storeProductInfo.getCategory().getName());
        if (storeProductInfo.getBrand() != null && storeProductInfo.getBrand().getName() != null)
            props.put("pbrn", storeProductInfo.getBrand().getName());
        if (storeProductInfo.getPrettyName() != null)
            props.put("ur", app.util2.AppUtils.getDeeplinkScheme(getContext()) + storeProductInfo.getPrettyName());

        MivetraTracker.INSTANCE.trackPageView(this, props);
    }
}
