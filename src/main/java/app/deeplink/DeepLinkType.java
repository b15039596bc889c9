package app.deeplink;

/**
 * Kinds of deep-link URIs the app understands (product, category, campaign, dynamic page, brand page,
 * discount type, password reset, cart).
 */
public enum DeepLinkType {

    PRODUCT_DETAIL,
    CATEGORY,
    CAMPAIGN,
    /**
     * FORGOT_PW and GO_TO_CART carry no hexadecimal id in the link.
     */
    FORGOT_PW,
    DISCOUNT_TYPE,
    DYNAMIC_PAGE,
    BRAND,
    GO_TO_CART

}
