/*
 * Sends user login and page-view events to the SegmentifyManager SDK. sendUserLogin stores the
 * user id, the email and a session id taken from the SESSION cookie. createSegmentifyObject stamps
 * every outgoing object with these, so page views sent before a login carry null ids.
 */
package app.analytics;

import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.model.response.user.User;
import com.segmentify.segmentifyandroidsdk.SegmentifyManager;
import com.segmentify.segmentifyandroidsdk.model.PageModel;
import com.segmentify.segmentifyandroidsdk.model.SegmentifyObject;
import com.segmentify.segmentifyandroidsdk.model.UserModel;

import app.util2.SharedPrefHandler;

public class SegmentifyTracker{

    public String sessionId;
    public String userId;
    public String email;

    public void sendUserLogin(User user) {

        this.userId = user.getId().toString();
        this.email = user.getEmail();
        // The session id is the SESSION cookie up to its first semicolon: "abc;Path=/" gives
        // "abc".
        this.sessionId = SharedPrefHandler.getInstance(BaseApplication.instance.getBaseContext()).getCookies().get("SESSION").split(";")[0];

        UserModel userModel = createSegmentifyObject(UserModel.class);
        userModel.setUsername(this.userId);
        userModel.setEmail(this.email);
        userModel.setMobilePhone(user.getPhoneNumber());
        userModel.setGender(user.getGender());
        SegmentifyManager.INSTANCE.sendUserLogin(userModel);
    }

    /**
     * Instantiates the model through its no-argument constructor, then copies the stored user and
     * session ids onto it.
     */
    public final <T extends SegmentifyObject> T createSegmentifyObject(Class<T> tClass) {
        T page = null;
        try {
            page = tClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        page.setUserId(userId);
        page.setSessionId(sessionId);

        return page;
    }

    public void sendPageView(String category, String subCategory) {
        PageModel pageView = createSegmentifyObject(PageModel.class);
        // Maps known screen names to page category labels. Unlisted names pass through unchanged.
        switch(category){
            case "Home":
            case "HomeFragment":
                category = "Home Page"; break;
            case "CartFragment":
                category = "Basket Page"; break;
            case "CheckoutPaymentFragment":
                category = "Checkout Page"; break;
            case "ProductDetailFragment":
                category = "Product Page"; break;
            case "SearchFragment":
                category = "Search Page"; break;
        }
        pageView.setCategory(category);
        pageView.setSubCategory(subCategory);
        SegmentifyManager.INSTANCE.sendPageView(pageView, PageSource.source);
    }

}
