package app.config;

/**
 * Static holder for application feature flags and configuration.
 */
public class AppFlags {

    // ─── Feature Flags ───────────────────────────────────────────────────────────
    public static boolean splashEnabled = true;
    /**
     * All values are static, so they return to these defaults on every process start and a setter
     * change is seen process-wide.
     */
    public static boolean bannerEnabled = true;
    public static boolean cardEnabled = true;
    public static boolean dealsEnabled = true;
    public static boolean emailEnabled = true;
    public static boolean fastLoginEnabled = true;
    public static boolean gpsEnabled = true;
    public static int retryCount = 5;
    public static boolean inAppEnabled = true;
    public static boolean jobEnabled = true;
    public static boolean kycEnabled = true;
    public static boolean loyaltyEnabled = true;
    /**
     * Flags with no setter below can change only by writing the field directly.
     */
    public static boolean mapEnabled = false;
    public static boolean notifyEnabled = false;
    public static boolean otpEnabled = false;
    public static boolean paymentEnabled = false;
    public static boolean queueEnabled = false;
    public static boolean rtlEnabled = false;
    /**
     * sessionToken and apiBaseUrl hold no usable value until their setters run.
     */
    public static String sessionToken = "";
    public static boolean trackingEnabled = true;
    public static boolean updateEnabled = true;
    public static boolean voiceEnabled = true;
    public static boolean walletEnabled = true;

    // ─── Configuration ───────────────────────────────────────────────────────────
    public static String apiBaseUrl = "";
    /**
     * The name gives this in seconds.
     */
    public static int timeoutSeconds = 60;

    // ─── Setters ─────────────────────────────────────────────────────────────────

    public static void setRtlEnabled(boolean value) {
        rtlEnabled = value;
    }

    public static void setSessionToken(String value) {
        sessionToken = value;
    }

    public static void setApiBaseUrl(String value) {
        apiBaseUrl = value;
    }

    public static void setBannerEnabled(boolean value) {
        bannerEnabled = value;
    }

    public static void setGpsEnabled(boolean value) {
        gpsEnabled = value;
    }

    public static void setSplashEnabled(boolean value) {
        splashEnabled = value;
    }

    public static void setInAppEnabled(boolean value) {
        inAppEnabled = value;
    }

    public static void setCardEnabled(boolean value) {
        cardEnabled = value;
    }

    public static void setFastLoginEnabled(boolean value) {
        fastLoginEnabled = value;
    }

    public static void setQueueEnabled(boolean value) {
        queueEnabled = value;
    }

    public static void setDealsEnabled(boolean value) {
        dealsEnabled = value;
    }

    /**
     * No range check; any int, negative or zero included, is stored as given.
     */
    public static void setRetryCount(int value) {
        retryCount = value;
    }

    public static void setWalletEnabled(boolean value) {
        walletEnabled = value;
    }

    public static void setTrackingEnabled(boolean value) {
        trackingEnabled = value;
    }

    public static void setJobEnabled(boolean value) {
        jobEnabled = value;
    }

    public static void setEmailEnabled(boolean value) {
        emailEnabled = value;
    }
}
