/*
 * Starts the home screen's network loads through the shared LoadingManager and routes each result
 * to a callback built around this presenter. Categories and banners load with a loading dialog,
 * active orders without one, and unrated orders quietly with only a success handler. refresh
 * starts the two order loads in turn; the order in which their results arrive is left to the
 * subscriptions.
 */
package app.callbacks2;

import com.fenlerel.data.model.request.BannerRequest;
import app.config.AppFlags;
import app.network2.LoadingManager;
import app.network.services.BannerServiceProvider;
import app.network.services.CategoryServiceProvider;
import app.network.services.OrderServiceProvider;
import app.view.HomeFragmentView;

public class HomePresenter
{
    /**
     * The view the callbacks reach through this presenter; it is public and can be replaced after
     * construction.
     */
    public HomeFragmentView view;
    
    public HomePresenter(HomeFragmentView view)
    {
        this.view = view;
    }
    
    public void loadTopLevelCategories()
    {
        LoadingManager loadingManager = LoadingManager.getInstance();
        // The category and banner providers are created lazily here when their static instance is
        // null, while the order providers come from getInstance.
        if (CategoryServiceProvider.instance == null)
        {
            CategoryServiceProvider.instance = new CategoryServiceProvider();
        }
        loadingManager.subscribeWithDialog(
            CategoryServiceProvider.instance.categoryService.getTopLevelCategories(),
            new CategoriesLoadCallback(this),
            new HomeErrorCallback(this));
    }
    
    public void loadBanners()
    {
        BannerRequest request = new BannerRequest();
        request.setPlaceholder("HOME_SCREEN_SLIDER");
        
        LoadingManager loadingManager = LoadingManager.getInstance();
        if (BannerServiceProvider.instance == null)
        {
            BannerServiceProvider.instance = new BannerServiceProvider();
        }
        loadingManager.subscribeWithDialog(
            BannerServiceProvider.instance.bannerService.getBanners(request),
            new HomeListCallback(this),
            new HomeBannersErrorCallback(this));
    }
    
    public void loadActiveOrders()
    {
        // Loads without a dialog. Errors are only handed to timber.log.Timber.e, so the user sees nothing on
        // failure.
        LoadingManager.getInstance().subscribeWithoutDialog(
            OrderServiceProvider.getInstance().orderService.getActiveOrders(),
            new ActiveOrderCallback(this),
            timber.log.Timber::e);
    }
    
    /**
     * Reloads what belongs to the signed-in user: the active orders and the orders awaiting a
     * review.
     */
    public void refresh()
    {
        loadActiveOrders();
        // Does nothing when rate and review is off, so refresh then loads only the active orders.
        loadUnratedOrders();
    }
    
    public void loadUnratedOrders()
    {
        // Unrated orders are fetched only when AppFlags.rateAndReviewEnabled is set.
        if (!AppFlags.rateAndReviewEnabled)
        {
            return;
        }
        LoadingManager.getInstance().subscribeQuiet(
            OrderServiceProvider.getInstance().orderService.getUnratedOrders(),
            new ReviewStatusCallback(this));
    }
}
