/*
 * Turns a URL string into a deep-link target. detectType picks a DeepLinkType from the URL's
 * prefix and marker patterns. extractId then reads the hex id after the marker, or
 * parseResetRequest reads the parameters of a password-reset link. parseUrl runs these steps and
 * stores the result in pendingTarget on the shared object that getInstance returns. canHandle runs
 * the same steps on a Uri and only reports whether a target would be built.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.fenlerel.common.BaseActivity;
import com.fenlerel.data.model.request.ResetPasswordRequest;

import app.util2.AppUtils;

/**
 * Recognises deep-link URLs (product, category, campaign, dynamic page, brand, discount type,
 * password reset, cart) and keeps the last parsed target.
 */
public class DeepLinkHandler {

    public static DeepLinkHandler instance;
    public Class<? extends BaseActivity> activityClass;
    /**
     * Holds the last target built by parseUrl. parseUrl only assigns it and never clears it, so a
     * later link that yields nothing leaves the previous target in place.
     */
    public DeepLinkTarget pendingTarget = null;

    public static DeepLinkHandler getInstance() {
        if (instance == null) {
            instance = new DeepLinkHandler();
        }
        return instance;
    }

    /**
     * Custom-scheme prefix that detectType accepts besides the web prefix. It is static, so
     * setScheme changes it for every caller.
     */
    public static String scheme = "shopapp";
    public static void setScheme(String sc) {
        scheme = sc;
    }

    public final DeepLinkType detectType(String uri, boolean analytics) {
        // Detect URLs
        if (analytics || uri.startsWith("https://www.shop.example") || uri.startsWith(scheme)) {
            if (AppUtils.matchesPattern(uri, ".*-p-[0-9a-fA-F]+")) {
                return DeepLinkType.PRODUCT_DETAIL;
            }
            if (AppUtils.matchesPattern(uri, ".*-c-[0-9a-fA-F]+")) {
                return DeepLinkType.CATEGORY;
            }
            if (AppUtils.matchesPattern(uri, ".*-b-[0-9a-fA-F]+")) {
                return DeepLinkType.BRAND;
            }
            if (AppUtils.matchesPattern(uri, ".*-dt-[0-9a-fA-F]+")) {
                return DeepLinkType.DISCOUNT_TYPE;
            }
            if (AppUtils.matchesPattern(uri, ".*-x-[0-9a-fA-F]+")) {
                return DeepLinkType.DYNAMIC_PAGE;
            }
            if (AppUtils.matchesPattern(uri, ".*-l-[0-9a-fA-F]+")) {
                return DeepLinkType.CAMPAIGN;
            }
            if (uri.contains("sifremi-yenile?")) {
                return DeepLinkType.FORGOT_PW;
            }
            if (uri.endsWith("sepetim")) {
                return DeepLinkType.GO_TO_CART;
            }
        }
        return null;
    }

    /**
     * Takes the text after the last marker for the type and parses it in base 16, so shoes-p-1a
     * yields 1a, which is 26. The discount marker is four characters long, hence the offset of 4.
     * For reset and cart types the text stays empty and null is returned. Non-hex or out-of-range
     * text makes parseLong throw NumberFormatException.
     */
    public Long extractId(String uri, DeepLinkType type) {
        String id = "";
        if (type == DeepLinkType.PRODUCT_DETAIL) {
            id = uri.substring(uri.lastIndexOf("-p-") + 3);
        } else if (type == DeepLinkType.CATEGORY) {
            id = uri.substring(uri.lastIndexOf("-c-") + 3);
        } else if (type == DeepLinkType.CAMPAIGN) {
            id = uri.substring(uri.lastIndexOf("-l-") + 3);
        } else if (type == DeepLinkType.DYNAMIC_PAGE) {
            id = uri.substring(uri.lastIndexOf("-x-") + 3);
        } else if (type == DeepLinkType.BRAND) {
            id = uri.substring(uri.lastIndexOf("-b-") + 3);
        } else if (type == DeepLinkType.DISCOUNT_TYPE) {
            id = uri.substring(uri.lastIndexOf("-dt-") + 4);
        }
        if (!TextUtils.isEmpty(id)) {
            return Long.parseLong(id, 16);
        }
        return null;
    }

    public final ResetPasswordRequest parseResetRequest(String uri, DeepLinkType type) {
        if (type == DeepLinkType.FORGOT_PW) {
            // 15 is the length of the marker, so params starts just after its question mark. Pairs
            // are matched by key prefix, unknown keys are ignored and a repeated key keeps its
            // last value. claim-id is not taken as id because startsWith needs the key at the very
            // start.
            String params = uri.substring(uri.lastIndexOf("sifremi-yenile?") + 15);
            String[] paramArray = params.split("&");
            ResetPasswordRequest request = new ResetPasswordRequest();
            for (int i = 0; i < paramArray.length; i++) {
                if (paramArray[i].startsWith("code=")) {
                    request.setCode(paramArray[i].substring(paramArray[i].indexOf("code=") + 5));
                } else if (paramArray[i].startsWith("email=")) {
                    request.setEmail(paramArray[i].substring(paramArray[i].indexOf("email=") + 6));
                } else if (paramArray[i].startsWith("id=")) {
                    request.setId(paramArray[i].substring(paramArray[i].indexOf("id=") + 3));
                } else if (paramArray[i].startsWith("claim-id=")) {
                    request.setClaimId(paramArray[i].substring(paramArray[i].indexOf("claim-id=") + 9));
                } else if (paramArray[i].startsWith("token=")) {
                    request.setToken(paramArray[i].substring(paramArray[i].indexOf("token=") + 6));
                }
            }
            return request;
        }
        return null;
    }

    public boolean hasPendingTarget() {
        return pendingTarget != null;
    }

    public final void parseUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (!uri.contains("sifremi-yenile?") && uri.contains("?")) {
            uri = uri.substring(0, uri.indexOf("?"));
        }
        DeepLinkType type = detectType(uri, false);
        if (type == null) {
            if (uri.contains("#")) {
                uri = uri.substring(0, uri.indexOf("#"));
            }
            type = detectType(uri, false);
            if (type == null) {
                return;
            }
        }
        Long id = extractId(uri, type);
        ResetPasswordRequest request = parseResetRequest(uri, type);
        if (id != null || request != null || type == DeepLinkType.GO_TO_CART) {
            pendingTarget = new DeepLinkTarget(type, id, request);
        }
    }

    /**
     * Same trimming and detection as parseUrl, applied to the Uri's string form, but it returns
     * whether a target would be built instead of storing one. A null or empty Uri gives false.
     */
    public boolean canHandle(Uri uri) {
        if (uri == null) {
            return false;
        }
        String uriStr = uri.toString();
        if (TextUtils.isEmpty(uriStr)) {
            return false;
        }
        if (!uriStr.contains("sifremi-yenile?") && uriStr.contains("?")) {
            uriStr = uriStr.substring(0, uriStr.indexOf("?"));
        }
        DeepLinkType type = detectType(uriStr, false);
        if (type == null) {
            if (uriStr.contains("#")) {
                uriStr = uriStr.substring(0, uriStr.indexOf("#"));
            }
            type = detectType(uriStr, false);
            if (type == null) {
                return false;
            }
        }
        Long id = extractId(uriStr, type);
        ResetPasswordRequest request = parseResetRequest(uriStr, type);
        return id != null || request != null || type == DeepLinkType.GO_TO_CART;
    }

}
