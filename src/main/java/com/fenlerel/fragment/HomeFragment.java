/*
 * Runs the home screen: a banner pager, a category strip, a sub-category strip and a product grid,
 * laid out across two nested bottom sheets (the main sheet and the inner sheet). The sheet
 * callbacks coordinate the two sheets: collapsing the inner sheet can switch the main sheet to
 * horizontalCategoryCallback, which later restores the horizontal category row and reinstalls
 * mainSheetCallback. Dragging the inner sheet turns the category strip into a vertical grid, and
 * collapsing the main sheet turns it back. HomePresenter is created in onCreateView and loads
 * banners, categories and orders, and results come back through HomeFragmentView methods such as
 * setBanners. Event-bus handlers react to order, cart, address and login events only between
 * onStart and onStop, and order ETA polling runs through a Handler.
 */
package com.fenlerel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.adapters.CategoryAdapter;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.custom.AutoSwipingViewPager;
import com.fenlerel.custom.CustomRecyclerView;
import com.fenlerel.custom.UserLockBottomSheetBehavior;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.converter.ProductConverter;
import com.fenlerel.data.model.response.Banner;
import com.fenlerel.data.model.response.cart.CartInfo;
import com.fenlerel.data.model.response.order.OrderInfo;
import com.fenlerel.data.model.response.product.SimpleCategory;

import app.analytics.CartSyncManager;
import app.analytics.SegmentifyTracker;
import app.analytics.MivetraTracker;
import app.analytics.events.BannerImpressionEvent;
import app.analytics.events.CartManager;
import app.callbacks2.EmptyResponseMapper;
import app.callbacks2.HomePresenter;
import app.callbacks2.CartMergeCombiner;
import app.callbacks2.OrderTrackCallback;
import app.callbacks2.HomeCategoriesCallback;
import app.callbacks2.HomeErrorCallback;
import app.deeplink.DeepLinkHandler;
import app.listeners.HomeCategoryClickListener;
import app.listeners.HomeRefreshRunnable;
import app.listeners.HomeRefreshTask;
import app.listeners.HomeSheetUpdater;
import app.listeners.HomeSpanSizeLookup;
import app.listeners.HomeViewPagerListener;
import app.listing.BannerPagerAdapter;
import app.listing.SubCategoryAdapter;
import app.logging.ErrorLogger;
import app.masterpass.cards.GridSpacingDecoration;
import app.masterpass.cards.ItemSpacingDecoration;
import app.masterpass.cards.MasterPassManager;
import app.network.services.CartServiceProvider;
import app.network.services.OrderServiceProvider;
import app.network.services.ProductServiceProvider;
import app.network2.LoadingManager;
import app.outline.UrlPrefixer;
import app.request.AddressRequest;
import app.request.CartUpdateRequest;
import app.request.LoginSuccessEvent;
import app.request.NoServiceInRegionErrorEvent;
import app.request.OrderDeliveredEvent;
import app.request.OrderRatedEvent;
import app.request.OrderSuccessEvent;
import app.request.EtaTimeEvent;
import app.ui.adapter.HomeAdapter;
import app.util2.AppUtils;
import app.util2.SharedPrefHandler;
import app.view.HomeFragmentView;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements HomeFragmentView so the HomePresenter built with this fragment in onCreateView can
 * push loaded data back into these views.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView {
  public static final int DEFAULT_INDEX = 0;
  /**
   * Maps each product-list adapter position to a sub-category index; subCategorySyncListener reads
   * it at the first visible product position, so it needs an entry for every position the product
   * list can show.
   */
  public List<Integer> categoryPositions = new ArrayList<>();
  public List<Integer> pendingPositions = new ArrayList<>();
  /**
   * Passed as both endpoints' partner and fallback when interpolating the inner coordinator's top
   * margin in mainSheetCallback.onSlide; starts at 0.
   */
  public int peekOffset = 0;
  @BindView(R.id.rv_products) public CustomRecyclerView rvProducts;
  @BindView(R.id.inner_bottom_sheet) public View innerBottomSheet;
  @BindView(R.id.inner_coordinator) public View innerCoordinatorLayout;
  @BindView(R.id.iv_order_status) public ImageView orderStatusImageView;
  @BindView(R.id.green_background_view) public View greenBackgroundView;
  @BindView(R.id.layout_active_order) public ConstraintLayout activeOrderLayout;
  @BindView(R.id.tv_order_date) public TextView orderDateTextView;
  @BindView(R.id.category_bottom_sheet_white_background) public View mainBottomSheetWhiteBackground;
  @BindView(R.id.tv_order_status) public TextView orderStatusTextView;
  @BindView(R.id.tv_no_service_in_region_warning) public TextView tvNoServiceInRegionWarning;
  @BindView(R.id.layout_rate_review) public ConstraintLayout rateReviewLayout;
  @BindView(R.id.view_product_list_overlay) public View productListOverlay;
  @BindView(R.id.iv_top_category_indicator) public View topCategoryIndicator;
  @BindView(R.id.green_divider) public View greenDivider;
  @BindView(R.id.cl_main_bottom_sheet) public ConstraintLayout clMainBottomSheetLayout;
  @BindView(R.id.iv_category_handle) public View categoryHandle;
  @BindView(R.id.rv_categories) public RecyclerView rvCategories;
  @BindView(R.id.rv_sub_categories) public RecyclerView rvSubCategories;
  @BindView(R.id.vp_banners) public AutoSwipingViewPager vpBanners;
  public HomePresenter homePresenter;
  public Unbinder unbinder;
  public CategoryAdapter categoryAdapter;
  public UserLockBottomSheetBehavior mainBottomSheetBehavior;
  public UserLockBottomSheetBehavior innerBottomSheetBehavior;
  public List<ProductModel> products = new ArrayList<>();
  public HomeAdapter productAdapter;
  public GridSpacingDecoration productItemDecoration;
  /**
   * Makes queueEtaRetrieved open the queue overlay at most once per fragment instance, however
   * many queue ETA events arrive.
   */
  public Boolean queueShown = false;
  /**
   * This flag and activeOrderVisible decide whether the rate-review and active-order layouts
   * appear when the inner sheet collapses.
   */
  public Boolean rateReviewVisible = false;
  public Boolean activeOrderVisible = false;
  /**
   * The no-argument Handler binds to the looper of the thread that builds the fragment;
   * etaPollRunnable is posted and removed through it.
   */
  public Handler handler = new Handler();
  public BannerPagerAdapter bannerAdapter;
  public List<Banner> banners;
  public List<OrderInfo> orderInfos;
  /**
   * Set by selectCategory and read by innerSheetCallback to decide whether a collapse of the inner
   * sheet should hand the main sheet over to horizontalCategoryCallback.
   */
  public boolean categorySelected = false;
  public boolean openFirstCategory = false;

  /**
   * Scheduled 30 seconds after each startOrderTracking call and removed by cancelEtaPolling.
   */
  public Runnable etaPollRunnable = new HomeRefreshRunnable(this);

  public SegmentifyTracker appState;
  /**
   * Installed on the main sheet by horizontalCategoryCallback; it drives the banner auto-swipe,
   * the inner sheet's lock and every slide-linked animation of the category strip.
   */
  public BottomSheetBehavior.BottomSheetCallback mainSheetCallback
      = new BottomSheetBehavior.BottomSheetCallback() {
    // Both margins stay 0 until onSlide first runs with a context, then hold the pixel values of
    // 35 dp and 60 dp.
    public float topMarginStart;
    public float topMarginEnd;

    @Override public void onStateChanged(@NonNull final View bottomSheet, int newState) {
      // Only a collapsed main sheet lets banners swipe, unlocks the inner sheet and counts a
      // banner impression; every other state locks the inner sheet and pauses the pager.
      if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
        ((HomeActivity) homeActivity).refreshTopBar();
        vpBanners.startAutoSwiping();
        innerBottomSheetBehavior.locked = false;
        trackBannerImpression(vpBanners.getCurrentItem());
        greenDivider.setVisibility(View.VISIBLE);
        categoryHandle.setVisibility(View.VISIBLE);
      } else {
        innerBottomSheetBehavior.locked = true;
        vpBanners.stopAutoSwiping();
      }

      if (newState == BottomSheetBehavior.STATE_EXPANDED) {
        ((HomeActivity) homeActivity).topBarHelper.update();
      }

      // Nested scrolling is on only when the main sheet is expanded and the grid is scrolled away
      // from its top. For example, if position 0 is fully visible, the result is false even when
      // the sheet is expanded.
      rvProducts.setNestedScroll(
          newState == BottomSheetBehavior.STATE_EXPANDED && ((GridLayoutManager) rvProducts.getLayoutManager()).findFirstCompletelyVisibleItemPosition()
              != 0);
    }

    @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      // Recomputes the margins while either is not positive, so a slide that arrives before the
      // fragment has a context leaves them at 0 and tries again on the next slide.
      if (!(topMarginEnd > 0) || !(topMarginStart > 0)) {
        if (getContext() != null) {
          topMarginStart = AppUtils.dpToPx(35, getContext());
          topMarginEnd = AppUtils.dpToPx(60, getContext());
        }
      }

      // The green background fades in linearly with the slide: alpha 0 when collapsed, 1 when
      // expanded.
      greenBackgroundView.setAlpha(slideOffset);

      // Shrink the category icons and fade the labels as the sheet opens
      CategoryAdapter adapter = categoryAdapter;
      // slideOffset 0 gives full-size, opaque icons and 1 gives none. With imageSize 48 and
      // slideOffset 0.25, the icon is 36 px at alpha 0.75.
      float collapseFraction = 1 - slideOffset;
      adapter.imageSizePx = (int) (adapter.imageSize * collapseFraction);
      for (ImageView icon : adapter.categoryIconViews) {
        ViewGroup.MarginLayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        iconParams.height = iconParams.width = adapter.imageSizePx;
        icon.requestLayout();
        icon.setAlpha(collapseFraction);
      }
      for (TextView title : adapter.categoryTitleViews) {
        // Selected titles keep their own color. Others blend from light_steel to white by
        // slideOffset (1 - collapseFraction); at 0.5 they sit halfway between the two colors.
        if (!title.isSelected()) {
          int fromColor = adapter.context.getResources().getColor(R.color.light_steel);
          int toColor = adapter.context.getResources().getColor(R.color.white);
          title.setTextColor((Integer) adapter.argbEvaluator.evaluate(1 - collapseFraction,
              fromColor, toColor));
        }
      }
      for (View highlight : adapter.categoryDividerViews) {
        // Highlight alpha equals slideOffset but is quartered below 0.8, so it jumps at that
        // point: 0.79 gives about 0.1975, while 0.8 gives 0.8.
        float alpha = 1 - collapseFraction;
        if (alpha < 0.8f) {
          alpha /= 4;
        }
        highlight.setAlpha(alpha);
      }

      ConstraintLayout.LayoutParams lparams
          = (ConstraintLayout.LayoutParams) mainBottomSheetWhiteBackground.getLayoutParams();
      // The white background's top margin follows the slide between the two pixel margins computed
      // above; while they are still 0, the margin also stays at 0.
      lparams.topMargin = (int) UrlPrefixer.interpolate(topMarginEnd, topMarginStart, slideOffset,
          topMarginStart);
      mainBottomSheetWhiteBackground.requestLayout();

      lparams = (ConstraintLayout.LayoutParams) innerCoordinatorLayout.getLayoutParams();
      // The inner coordinator's margin is interpolated the same way, but against peekOffset
      // instead of topMarginStart.
      lparams.topMargin = (int) UrlPrefixer.interpolate(topMarginEnd, peekOffset, slideOffset, peekOffset);
      innerCoordinatorLayout.requestLayout();

      categoryHandle.setAlpha(1 - slideOffset);
      greenDivider.setAlpha(1 - slideOffset);

      // Handle and divider heights shrink linearly with the slide from their dimension values; at
      // slideOffset 1 both compute to 0.
      int mutatedHandleHeight
          = (int) ((1 - slideOffset) * getResources().getDimensionPixelSize(R.dimen.category_handle_height));
      int mutatedDividerHeight
          = (int) ((1 - slideOffset) * getResources().getDimensionPixelSize(R.dimen.green_divider_height));
      // Heights are floored at 1 pixel, so a fully expanded sheet sets 1 rather than 0.
      categoryHandle.getLayoutParams().height = mutatedHandleHeight > 0 ? mutatedHandleHeight : 1;
      greenDivider.getLayoutParams().height = mutatedDividerHeight > 0 ? mutatedDividerHeight : 1;
      categoryHandle.requestLayout();
      greenDivider.requestLayout();
    }
  };
  /**
   * Remembers every product id already reported for the life of the fragment, so
   * trackProductImpressions reports each product at most once.
   */
  public HashSet<Long> shownProductIds = new HashSet<>();
  public LinearSmoothScroller categoryScroller;
  /**
   * Keeps the sub-category strip in step with the product grid: the first visible product's entry
   * in categoryPositions becomes the selected sub-category. It always reads rvProducts' layout
   * manager, whichever RecyclerView calls it.
   */
  public RecyclerView.OnScrollListener subCategorySyncListener
      = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
      GridLayoutManager layoutManager = (GridLayoutManager) rvProducts.getLayoutManager();
      if (layoutManager != null) {
        int topVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (subCategoryAdapter != null && topVisiblePosition != RecyclerView.NO_POSITION) {
          int position = categoryPositions.get(topVisiblePosition);
          // The adapter is redrawn only when the selection actually changes, but the strip is
          // scrolled and centered on every scroll event.
          boolean different = subCategoryAdapter.selectedPosition != position;
          subCategoryAdapter.selectedPosition = position;
          if (different) {
            subCategoryAdapter.notifyDataSetChanged();
          }
          // Jumps the strip to the selected item first, because centerSelectedSubCategory returns
          // without scrolling while the selected item has no laid-out view.
          rvSubCategories.getLayoutManager()
              .scrollToPosition(categoryPositions.get(topVisiblePosition));
          centerSelectedSubCategory();
        }
      }
    }
  };
  public LinearSmoothScroller subCategoryScroller;
  /**
   * Set on the main sheet only while the category grid is shown. Its collapsed branch turns the
   * category grid back into a single horizontal selectable row and reinstalls mainSheetCallback,
   * which replaces this callback. It also hides the overlay layouts and re-expands the inner
   * sheet.
   */
  public BottomSheetBehavior.BottomSheetCallback horizontalCategoryCallback
      = new BottomSheetBehavior.BottomSheetCallback() {
    @Override public void onStateChanged(@NonNull final View bottomSheet, int newState) {
      if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
        rvCategories.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) rvCategories.getLayoutManager();
        gridLayoutManager.setSpanCount(1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        categoryAdapter.selectionEnabled = true;
        categoryAdapter.notifyItemRangeChanged(0, categoryAdapter.getItemCount());
        // Replacing the callback here means the collapsed branch runs once per hand-over, and
        // later main-sheet changes go to mainSheetCallback.
        mainBottomSheetBehavior.setBottomSheetCallback(mainSheetCallback);
        topCategoryIndicator.setVisibility(View.GONE);
        rateReviewLayout.setVisibility(View.GONE);
        activeOrderLayout.setVisibility(View.GONE);
        productListOverlay.setVisibility(View.GONE);
        categoryHandle.setVisibility(View.VISIBLE);
        greenDivider.setVisibility(View.VISIBLE);
        innerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        vpBanners.startAutoSwiping();
        // Removing before adding keeps the listener registered once, since innerSheetCallback
        // removes it during a drag and a second add would make each scroll sync twice.
        rvProducts.removeOnScrollListener(subCategorySyncListener);
        rvProducts.addOnScrollListener(subCategorySyncListener);
        trackBannerImpression(vpBanners.getCurrentItem());

        if (rvCategories != null) {
          rvCategories.postDelayed(new HomeRefreshTask(HomeFragment.this), 500);
        }
      } else {
        vpBanners.stopAutoSwiping();
      }
    }

    @Override public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {

    }
  };
  /**
   * Sheet callback that keeps its fragment, for the tasks it posts.
   */
  public abstract static class HomeSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final HomeFragment fragment;

    public HomeSheetCallback(HomeFragment fragment) {
      this.fragment = fragment;
    }
  }

  /**
   * Attached to the inner sheet by collapseProductList. The handled flag records that a drag below
   * 0.9 has already switched the category strip to a vertical grid, and it is cleared once the
   * inner sheet expands again.
   */
  public BottomSheetBehavior.BottomSheetCallback innerSheetCallback
      = new HomeSheetCallback(this) {
    public boolean handled = false;

    @Override public void onStateChanged(@NonNull final View bottomSheet, int newState) {
      if (newState == BottomSheetBehavior.STATE_EXPANDED) {
        // If a drag switched the strip to a grid and the main sheet is not already on
        // horizontalCategoryCallback, that callback's collapsed branch is called directly to
        // restore the horizontal row. That branch never reads the null view it is given.
        if (handled) {
          if (mainBottomSheetBehavior.bottomSheetCallback != horizontalCategoryCallback) {
            horizontalCategoryCallback.onStateChanged(null, BottomSheetBehavior.STATE_COLLAPSED);
          }
        }
        handled = false;
        mainBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
        categoryHandle.setVisibility(View.GONE);
        greenDivider.setVisibility(View.GONE);
        // INVISIBLE, not GONE, keeps the indicator's space in the layout even when no category is
        // selected.
        topCategoryIndicator.setVisibility(categorySelected ? View.VISIBLE : View.INVISIBLE);
        rateReviewLayout.setVisibility(rateReviewVisible ? View.VISIBLE : View.GONE);
        activeOrderLayout.setVisibility(activeOrderVisible ? View.VISIBLE : View.GONE);
        productListOverlay.setVisibility(View.VISIBLE);
        // With a category selected, the main sheet is handed to horizontalCategoryCallback and
        // expanded, so that callback's collapsed branch restores the row when the main sheet later
        // collapses.
        if (categorySelected) {
          mainBottomSheetBehavior.setBottomSheetCallback(horizontalCategoryCallback);
          mainBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
      }

      if (categorySelected) {
        // The posted updater gets true only for intermediate states such as dragging or settling,
        // and false for the expanded and collapsed end states.
        rvProducts.post(new HomeSheetUpdater(this,
            newState != BottomSheetBehavior.STATE_EXPANDED
                && newState != BottomSheetBehavior.STATE_COLLAPSED));
      }
    }

    @Override public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {
      // The switch happens once per drag, the first time the offset drops below 0.9; for example,
      // 0.95 does nothing and 0.85 triggers it. Span count is the width divided by the truncated
      // item size, so a width of 1080 with an itemSize of 270 gives 4 columns.
      if (slideOffset < 0.9f && !handled) {
        handled = true;
        // The sync listener is detached while the strip is a grid; horizontalCategoryCallback
        // re-attaches it.
        rvProducts.removeOnScrollListener(subCategorySyncListener);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) rvCategories.getLayoutManager();
        gridLayoutManager.setSpanCount(rvCategories.getWidth() / (int) categoryAdapter.itemSize);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        categoryAdapter.selectionEnabled = false;
        categoryAdapter.notifyItemRangeChanged(0, categoryAdapter.getItemCount());
        rvCategories.setNestedScrollingEnabled(true);
      }
    }
  };

  public SubCategoryAdapter subCategoryAdapter;
  public Map<String, String> screenVariables = null;

  /**
   * Fetches the category's products and the cart in parallel and zips them through
   * CartMergeCombiner, so HomeCategoriesCallback runs only once both have emitted. onErrorReturn
   * turns a cart failure into a value from EmptyResponseMapper, so a cart error alone does not
   * fail the zip; errors from the product request still reach HomeErrorCallback.
   */
  public final void selectCategory(final Long id, final int position, final SimpleCategory category) {
    categorySelected = true;
    HomePresenter presenter = homePresenter;
    Observable categoryRequest = ProductServiceProvider.getInstance().productService.getByParentCategoryId(id);
    Observable cartRequest = CartServiceProvider.getInstance().fetchCart();
    cartRequest = cartRequest.onErrorReturn(EmptyResponseMapper.INSTANCE);
    Observable combinedRequest = Observable.zip(categoryRequest, cartRequest, new CartMergeCombiner(presenter));
    LoadingManager.getInstance().subscribeWithoutDialog(combinedRequest, new HomeCategoriesCallback(presenter),
        new HomeErrorCallback(presenter));
    // The map is created once and reused, so "ur" holds the last selected category's name, and
    // trackScreen reports it later.
    if (screenVariables == null) {
      screenVariables = new HashMap<>();
    }
    screenVariables.put("ur", category.getPrettyName());
    MivetraTracker.INSTANCE.trackPageView(this, screenVariables);
    // Collapses the main sheet only when the inner sheet is already collapsed, which brings
    // horizontalCategoryCallback or mainSheetCallback into play.
    if (innerBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
      mainBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
    appState.sendPageView("Category Page", category.getName());
  }

  @Override
  public void trackScreen() {
    // screenVariables stays null until the first selectCategory call.
    MivetraTracker.INSTANCE.trackPageView(this, this.screenVariables);
  }

  @Override
  public String getScreenName() {
    return "Home";
  }

  @Override
  public boolean shouldTrackScreen() {
    return false;
  }

  /**
   * Smoothly scrolls the selected category to the middle of the strip. SNAP_TO_START aligns the
   * item's start, and the added offset of half the strip width minus half the item width moves it
   * to the center; for example, 1080 wide with 200-pixel items gives an offset of 440.
   */
  public final void centerSelectedCategory() {
    if (categoryAdapter == null) {
      return;
    }

    final int offset =
        rvCategories.getWidth() / 2 - ((int) categoryAdapter.itemSize / 2);

    // The scroller is built once and keeps the offset captured on the first call; later calls only
    // retarget it.
    if (categoryScroller == null) {
      categoryScroller =
          new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
              int dx = super.calculateDxToMakeVisible(view, snapPreference);
              dx = dx + offset;
              return dx;
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
              // At 120 ms per inch, a 480 dpi screen moves at 0.25 ms per pixel.
              return 120f / (float) displayMetrics.densityDpi;
            }

            @Override
            public int getHorizontalSnapPreference() {
              return SNAP_TO_START;
            }
          };
    }

    final int selectedPosition = categoryAdapter.selectedPosition;
    // A negative selected position means nothing is selected, so no scroll starts.
    if (selectedPosition >= 0) {
      GridLayoutManager layoutManager = (GridLayoutManager) rvCategories.getLayoutManager();
      categoryScroller.setTargetPosition(selectedPosition);
      layoutManager.startSmoothScroll(categoryScroller);
    }
  }

  /**
   * Unlike centerSelectedCategory, a new scroller is built on each call because the offset depends
   * on the selected item's own width, and it is reduced further by spacing_smaller. The method
   * returns early when there is no adapter, no selection, or no laid-out view at the selected
   * position.
   */
  public final void centerSelectedSubCategory() {
    if (subCategoryAdapter == null) {
      return;
    }

    if (subCategoryAdapter.selectedPosition < 0) {
      return;
    }

    LinearLayoutManager layoutManager = (LinearLayoutManager) rvSubCategories.getLayoutManager();

    View target = layoutManager.findViewByPosition(subCategoryAdapter.selectedPosition);
    if (target == null) {
      return;
    }

    final int offset = rvSubCategories.getWidth() / 2 - target.getWidth() / 2
        - getResources().getDimensionPixelSize(R.dimen.spacing_smaller);

    subCategoryScroller = new LinearSmoothScroller(getContext()) {
      @Override
      public int calculateDxToMakeVisible(View view, int snapPreference) {
        int dx = super.calculateDxToMakeVisible(view, snapPreference);
        dx = dx + offset;
        return dx;
      }

      @Override
      public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 120f / (float) displayMetrics.densityDpi;
      }

      @Override
      public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
      }
    };
    subCategoryScroller.setTargetPosition(subCategoryAdapter.selectedPosition);
    layoutManager.startSmoothScroll(subCategoryScroller);
  }

  /**
   * Selects the category whose adapter id equals the given id plus the offset; for example, id 5
   * matches 40000000000005. The loop does not stop at the first match, so every matching entry is
   * handled.
   */
  public void selectCategoryById(final Long id) {
    CategoryAdapter adapter = categoryAdapter;
    if (adapter != null) {
      // Category ids in the adapter are offset by this constant
      Long adapterId = id + 40000000000000L;
      if (adapter.categories != null) {
        for (int position = 0; position < adapter.categories.size(); position++) {
          SimpleCategory category = adapter.categories.get(position);
          if (adapterId.equals(category.getId())) {
            // A new load runs only when the selection actually changes, or when selection is
            // disabled (grid mode), so re-picking the current category in the row does not
            // refetch. The listener must be a HomeCategoryClickListener for the cast to work.
            if (adapter.selectedPosition != position || !adapter.selectionEnabled) {
              CategoryAdapter.OnCategoryClickListener listener = adapter.clickListener;
              Long selectedId = adapter.categories.get(position).getId();
              ((HomeCategoryClickListener) listener).fragment.selectCategory(selectedId, position,
                  category);
            }
            adapter.selectedPosition = position;
            adapter.selectedId = category.getId();
            adapter.notifyDataSetChanged();
          }
        }
      }
    }
  }

  /**
   * Impressions count only while the main sheet is collapsed. Pager positions are 1-based against
   * banners: with 3 banners, positions 1 to 3 report banners 0 to 2, and positions 0 or 4 are
   * skipped.
   */
  public final void trackBannerImpression(int position) {
    if (mainBottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
      return;
    }
    if (position > 0 && position <= banners.size()) {
      CartManager cartManager = BaseApplication.getUserSession();
      Banner banner = banners.get(position - 1);
      // The event is wrapped in Completable.fromAction, so it runs when CartManager subscribes to
      // it, not on this line.
      cartManager.subscribe(Completable.fromAction(new BannerImpressionEvent(cartManager, banner, position)));
    }
  }

  /**
   * Reports only products not seen before, adding each id to shownProductIds as it goes. The
   * category name stays empty when there is no adapter, no selection, or a selection outside the
   * list.
   */
  public final void trackProductImpressions(List<ProductModel> models) {
    ArrayList<ProductModel> newProducts = new ArrayList<>();
    for (ProductModel model : models) {
      if (!shownProductIds.contains(model.getId())) {
        newProducts.add(model);
        shownProductIds.add(model.getId());
      }
    }
    if (!newProducts.isEmpty()) {
      CartManager cartManager = BaseApplication.getUserSession();
      CategoryAdapter adapter = categoryAdapter;
      String categoryName = "";
      if (adapter != null) {
        int selectedPosition = adapter.selectedPosition;
        if (selectedPosition >= 0) {
          List<SimpleCategory> categories = adapter.categories;
          if (categories != null && selectedPosition < categories.size()) {
            categoryName = adapter.categories.get(adapter.selectedPosition).getName();
          }
        }
      }
      cartManager.trackProductList(newProducts, "home", categoryName, null, null, false);
    }
  }

  @Subscribe(tags = @Tag("TAG_ORDER_SUCCESSFUL"),
      thread = EventThread.MAIN_THREAD)
  public void orderSuccess(final OrderSuccessEvent orderSuccessEvent) {
    // A successful order makes the active-order section reload.
    homePresenter.loadActiveOrders();
  }

  @Subscribe(tags = @Tag("TAG_ORDER_DELIVERED"),
      thread = EventThread.MAIN_THREAD)
  public void orderDelivered(final OrderDeliveredEvent orderDeliveredEvent) {
    // Stops pending ETA polling before reloading, because the delivered order no longer needs it.
    cancelEtaPolling();
    homePresenter.loadActiveOrders();
  }

  @Subscribe(tags = @Tag("TAG_ORDER_RATED"),
      thread = EventThread.MAIN_THREAD)
  public void orderRated(final OrderRatedEvent orderRatedEvent) {
    homePresenter.loadUnratedOrders();
  }

  @Subscribe(tags = @Tag("TAG_QUEUE_ETA_TIME_RETRIEVED"),
      thread = EventThread.MAIN_THREAD)
  public void queueEtaRetrieved(final EtaTimeEvent queueEtaRetrievedEvent) {
    // Any queue ETA event hides the no-service warning, even when the overlay has already been
    // shown.
    tvNoServiceInRegionWarning.setVisibility(View.GONE);
    if (!queueShown) {
      QueueFragment queueFragment = new QueueFragment();
      queueFragment.setArguments(new Bundle());
      ((HomeActivity) homeActivity).showOverlayFragment(queueFragment);
      queueShown = true;
    }
  }

  @Subscribe(tags = @Tag("TAG_ETA_TIME_RETRIEVED"),
      thread = EventThread.MAIN_THREAD)
  public void etaRetrieved(final EtaTimeEvent queueEtaRetrievedEvent) {
    tvNoServiceInRegionWarning.setVisibility(View.GONE);
  }

  @Subscribe(tags = @Tag("TAG_ADDRESS_SELECTION_CHANGED"),
      thread = EventThread.MAIN_THREAD)
  public void addressSelectionChangedAdded(final AddressRequest addressRequest) {
    // A new address reloads banners, top-level categories and the cart.
    homePresenter.loadBanners();
    homePresenter.loadTopLevelCategories();
    CartSyncManager.getInstance().loadCart();
  }

  @Subscribe(tags = @Tag("TAG_CART_UPDATED"), thread = EventThread.MAIN_THREAD)
  public void cartAmountChanged(final CartUpdateRequest cartUpdateRequest) {
    CartInfo cartInfo = cartUpdateRequest.cartInfo;
    // Cart updates are merged into products and redrawn only after the product adapter exists;
    // earlier events are dropped.
    if (productAdapter != null) {
      ProductConverter.fillCartInfo(products, cartInfo);
      productAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Presenter callback for loaded banners. The first call builds the adapter, and later calls swap
   * the list into it; onDestroyView clears the adapter so a recreated view gets a fresh one.
   */
  public void setBanners(List<Banner> banners) {
    this.banners = banners;
    if (bannerAdapter == null) {
      bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), banners);
      vpBanners.setAdapter(bannerAdapter);
    } else {
      bannerAdapter.banners = banners;
      bannerAdapter.notifyDataSetChanged();
    }

    // Using the banner count as the offscreen limit keeps every banner page alive. The change
    // listener is replaced on each call, not stacked.
    vpBanners.setOffscreenPageLimit(banners.size());
    vpBanners.startAutoSwiping();
    vpBanners.setOnBannerChangeListener(new HomeViewPagerListener(this));
  }

  @Subscribe(tags = @Tag("TAG_LOGIN_OR_REGISTER_SUCCESSFULL"),
      thread = EventThread.MAIN_THREAD)
  public void loginSuccess(final LoginSuccessEvent loginSuccessEvent) {
    homePresenter.loadUnratedOrders();
    CategoryAdapter adapter = categoryAdapter;
    if (adapter != null) {
      int currentPosition = adapter.selectedPosition;
      List<SimpleCategory> items = adapter.categories;
      if (currentPosition >= 0 && items != null && items.size() > currentPosition) {
        selectCategory(items.get(currentPosition).getId(), currentPosition,
            items.get(currentPosition));
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back first collapses an expanded inner sheet and stops there; only otherwise does it leave
    // the app.
    if (innerBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      collapseProductList();
      return;
    }
    // finishAffinity asks the task's activities to finish, and the singleton teardown below still
    // runs in this same call.
    Activity activity = getActivity();
    if (activity != null) {
      activity.finishAffinity();
      // Release the app-wide singletons before leaving
      CartSyncManager cartSyncManager = CartSyncManager.instance;
      if (cartSyncManager != null) {
        cartSyncManager.cancelRequest();
        cartSyncManager.pendingChange = null;
        Disposable syncDisposable = cartSyncManager.subscription;
        if (syncDisposable != null && !syncDisposable.isDisposed()) {
          cartSyncManager.subscription.dispose();
          cartSyncManager.subscription = null;
        }
        cartSyncManager.subscription = null;
        Disposable loadDisposable = cartSyncManager.loadDisposable;
        if (loadDisposable != null) {
          if (!loadDisposable.isDisposed()) {
            cartSyncManager.loadDisposable.dispose();
          }
          cartSyncManager.loadDisposable = null;
        }
        // cartItems is cleared and then dropped, so this line needs it to be non-null while an
        // instance exists.
        cartSyncManager.cartItems.clear();
        cartSyncManager.cartItems = null;
      }
      CartSyncManager.instance = null;
      LoadingManager loadingManager = LoadingManager.instance;
      if (loadingManager != null) {
        loadingManager.activity = null;
        // Resets the pending-load counter to 0 along with dropping the activity reference, before
        // the instance itself is discarded.
        loadingManager.pendingCount.set(0);
      }
      LoadingManager.instance = null;
      DeepLinkHandler.getInstance().activityClass = null;
      MasterPassManager.destroyInstance();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Every @Subscribe handler in this class receives events only between this registration and
    // the unregister in onStop.
    app.util.AppUtils.getBus().register(this);
  }

  @Override public void onResume() {
    super.onResume();
    vpBanners.startAutoSwiping();
  }

  /**
   * Views are unbound here, so nothing should touch the bound fields after this; bannerAdapter is
   * nulled to match the view being discarded.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    vpBanners.stopAutoSwiping();
    unbinder.unbind();
    bannerAdapter = null;
  }

  @Override public void onStop() {
    super.onStop();
    // Clears any deep-link target still pending when the screen stops.
    DeepLinkHandler.getInstance().pendingTarget = null;
    vpBanners.stopAutoSwiping();
    app.util.AppUtils.getBus().unregister(this);
  }

  @Subscribe(tags = @Tag("TAG_NO_SERVICE_IN_REGION_ERROR_RECEIVED"),
      thread = EventThread.MAIN_THREAD)
  public void noServiceInRegionWarningReceived(final NoServiceInRegionErrorEvent event) {
    tvNoServiceInRegionWarning.setText(event.message);
    tvNoServiceInRegionWarning.setVisibility(View.VISIBLE);
  }

  /**
   * Sets up layouts and sheets, then asks the presenter for banners and categories. The category
   * grid starts as one horizontal row, which the sheet callbacks later swap to a vertical grid and
   * back.
   */
  @Override public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    appState = BaseApplication.getSettings();

    rvCategories.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
    rvSubCategories.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    // Products use 3 columns, with HomeSpanSizeLookup deciding how many columns each row takes.
    GridLayoutManager mainGridLayoutManager = new GridLayoutManager(getContext(), 3);
    mainGridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
    rvProducts.setLayoutManager(mainGridLayoutManager);

    rvSubCategories.addItemDecoration(new ItemSpacingDecoration((int) AppUtils.dpToPx(8, getContext()), 0));

    int spacing = (int) AppUtils.dpToPx(12, getContext());
    int edgeSpacing = (int) AppUtils.dpToPx(30, getContext());
    // 12 dp between products and 30 dp at the edges over 3 columns, plus bottom spacing from
    // bottom_button_spacing.
    productItemDecoration = new GridSpacingDecoration(3, spacing, edgeSpacing, false);
    productItemDecoration.bottomSpacing =
        getResources().getDimensionPixelSize(R.dimen.bottom_button_spacing);
    rvProducts.addItemDecoration(productItemDecoration);

    // The layout's sheets must use UserLockBottomSheetBehavior, or these casts throw.
    mainBottomSheetBehavior
        = (UserLockBottomSheetBehavior) BottomSheetBehavior.from(clMainBottomSheetLayout);
    innerBottomSheetBehavior = (UserLockBottomSheetBehavior) BottomSheetBehavior.from(innerBottomSheet);
    // The inner sheet peeks at 70 dp and starts expanded.
    innerBottomSheetBehavior.setPeekHeight((int) AppUtils.dpToPx(70, getContext()));
    innerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    // Nested scrolling starts off for all three lists; the callbacks and scroll listeners enable
    // it later.
    rvCategories.setNestedScrollingEnabled(false);
    rvSubCategories.setNestedScrollingEnabled(false);
    rvProducts.setNestedScrollingEnabled(false);

    // Active orders load only when the activity reports a user.
    if (homeActivity != null && ((HomeActivity) homeActivity).hasUser) {
      homePresenter.loadActiveOrders();
    }

    rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {

        // Updates the product list's nested scrolling while the main sheet is expanded, using the
        // same rule as mainSheetCallback.
        if (mainBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
          GridLayoutManager layoutManager
              = (GridLayoutManager) rvProducts.getLayoutManager();
          rvProducts.setNestedScroll(
              layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
        }
      }
    });

    rvProducts.addOnScrollListener(subCategorySyncListener);

    homePresenter.loadBanners();
    homePresenter.loadTopLevelCategories();

    // Sends the first-open event once: the flag is written with commit, so later views see it and
    // skip.
    if (!SharedPrefHandler.getInstance(getContext()).preferences.getBoolean("KEY_WIS_INTEGRATED", false)) {
      MivetraTracker.INSTANCE.trackEvent("AppFirstOpen");
      SharedPrefHandler prefHandler = SharedPrefHandler.getInstance(getContext());
      prefHandler.editor.putBoolean("KEY_WIS_INTEGRATED", true);
      prefHandler.editor.commit();
    }
  }

  /**
   * Tracks the first entry of orderInfos, so the list must be non-empty. Cancelling before posting
   * leaves at most one poll pending, 30000 ms after this call.
   */
  public final void startOrderTracking() {
    HomePresenter presenter = homePresenter;
    Long id = orderInfos.get(0).getLine().getId();
    LoadingManager.getInstance().subscribeWithoutDialog(
        OrderServiceProvider.getInstance().orderService.trackOrder(id),
        new OrderTrackCallback(presenter), error -> ErrorLogger.log(error));
    cancelEtaPolling();
    handler.postDelayed(etaPollRunnable, 30 * 1000);
  }

  public void collapseProductList() {
    // Replays a slide offset of 0 to put the category icons, margins, handle and divider back in
    // their collapsed-sheet look before the inner sheet moves.
    mainSheetCallback.onSlide(innerBottomSheet, 0.0f);
    // innerSheetCallback must be installed before the collapse so its collapsed branch runs for
    // this state change.
    innerBottomSheetBehavior.setBottomSheetCallback(innerSheetCallback);
    innerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    rvCategories.scrollToPosition(0);
    rvProducts.setNestedScroll(false);
    ((HomeActivity) homeActivity).refreshTopBar();
  }

  public void cancelEtaPolling() {
    handler.removeCallbacks(etaPollRunnable);
  }

  @Nullable @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    // Views are bound and the presenter is built here, before onViewCreated calls homePresenter.
    View view = inflater.inflate(R.layout.fragment_home, container, false);

    unbinder = ButterKnife.bind(this, view);

    homePresenter = new HomePresenter(this);

    // Starts a cart load as soon as the view is created, separate from the presenter's loads.
    CartSyncManager.getInstance().loadCart();

    return view;
  }
}
