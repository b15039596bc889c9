// Stand-in for the Segmentify Android SDK (not served by the registry): takes the calls and keeps
// the configuration and the last object of each kind sent, where a test can read them. Nothing is
// sent anywhere, so every callback gets an empty list of recommendations, on the main thread.
package com.segmentify.segmentifyandroidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.segmentify.segmentifyandroidsdk.model.BasketModel;
import com.segmentify.segmentifyandroidsdk.model.PageModel;
import com.segmentify.segmentifyandroidsdk.model.ProductModel;
import com.segmentify.segmentifyandroidsdk.model.SearchPageModel;
import com.segmentify.segmentifyandroidsdk.model.UserModel;
import com.segmentify.segmentifyandroidsdk.utils.SegmentifyCallback;

import java.util.ArrayList;
import java.util.List;

public class SegmentifyManager {

    public static final SegmentifyManager INSTANCE = new SegmentifyManager();

    public String apiKey;
    public String dataCenterUrl;
    public String domain;
    public UserModel lastUserLogin;
    public UserModel lastUserUpdate;
    public PageModel lastPageView;
    public ProductModel lastProductView;
    public SearchPageModel lastSearchPageView;
    public BasketModel lastBasket;

    public void config(Context context, String apiKey, String dataCenterUrl, String domain) {
        this.apiKey = apiKey;
        this.dataCenterUrl = dataCenterUrl;
        this.domain = domain;
    }

    public void sendUserLogin(UserModel model) {
        lastUserLogin = model;
    }

    public void sendUserUpdate(UserModel model) {
        lastUserUpdate = model;
    }

    public void sendPageView(PageModel model, SegmentifyCallback<List<Object>> callback) {
        lastPageView = model;
        answer(callback);
    }

    public void sendProductView(ProductModel model, SegmentifyCallback<List<Object>> callback) {
        lastProductView = model;
        answer(callback);
    }

    public void sendSearchPageView(SearchPageModel model, SegmentifyCallback<List<Object>> callback) {
        lastSearchPageView = model;
        answer(callback);
    }

    public void sendAddOrRemoveBasket(BasketModel model) {
        lastBasket = model;
    }

    private void answer(SegmentifyCallback<List<Object>> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onDataLoaded(new ArrayList<Object>()));
        }
    }
}
