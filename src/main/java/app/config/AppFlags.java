/*
 * Keeps process-wide feature switches and small settings as public static fields that start with
 * the defaults written here. The setters do plain assignment with no checks. Every field is
 * public, so code can also assign directly, which is the only way to change fields without a
 * setter, such as debitEnabled or masterpassDebitEnabled. Nothing here persists values, so every
 * field returns to its default whenever the class is initialized in a new process.
 */
package app.config;

/**
 * Static holder for application feature flags and configuration.
 */
public class AppFlags {

    // ─── Feature Flags ───────────────────────────────────────────────────────────
    public static boolean facebookEnabled = true;
    public static boolean bkmExpressEnabled = true;
    public static boolean garantiPayEnabled = true;
    public static boolean otpEnabled = true;
    public static boolean threeDSecureEnabled = true;
    public static boolean masterpassEnabled = true;
    public static boolean brandsEnabled = true;
    /**
     * The default is 5. setOtpTimeout accepts any int, including zero and negatives, because no
     * range is enforced.
     */
    public static int otpTimeout = 5;
    public static boolean forgotPasswordEnabled = true;
    public static boolean staticCampaignsEnabled = true;
    public static boolean barcodeScannerEnabled = true;
    public static boolean showMoneyCampaigns = true;
    /**
     * Unlike the booleans above, this group starts disabled and stays false until something
     * assigns it.
     */
    public static boolean bagPriceInfoEnabled = false;
    public static boolean regionDemandEnabled = false;
    public static boolean mccFlowEnabled = false;
    public static boolean orderRatingEnabled = false;
    public static boolean otpAfterRegister = false;
    public static boolean bagChoiceEnabled = false;
    /**
     * bagInfo and bagInfoDescription hold no usable value until their setters run.
     */
    public static String bagInfo = "";
    public static boolean showRateApp = true;
    public static boolean masterpassDebitEnabled = true;
    public static boolean debitEnabled = true;
    public static boolean rateAndReviewEnabled = true;

    // ─── Configuration ───────────────────────────────────────────────────────────
    public static String bagInfoDescription = "";
    /**
     * The default is 60 and there is no setter, so only direct assignment changes it.
     */
    public static int etaFrequencySeconds = 60;

    // ─── Setters ─────────────────────────────────────────────────────────────────

    public static void setBagChoiceEnabled(boolean value) {
        bagChoiceEnabled = value;
    }

    public static void setBagInfo(String value) {
        // Passing null replaces the empty default with null, so readers of bagInfo can see either
        // value.
        bagInfo = value;
    }

    public static void setBagInfoDescription(String value) {
        bagInfoDescription = value;
    }

    public static void setBkmExpressEnabled(boolean value) {
        bkmExpressEnabled = value;
    }

    public static void setBrandsEnabled(boolean value) {
        brandsEnabled = value;
    }

    public static void setFacebookEnabled(boolean value) {
        facebookEnabled = value;
    }

    public static void setForgotPasswordEnabled(boolean value) {
        forgotPasswordEnabled = value;
    }

    public static void setGarantiPayEnabled(boolean value) {
        garantiPayEnabled = value;
    }

    public static void setMasterpassEnabled(boolean value) {
        masterpassEnabled = value;
    }

    public static void setOtpAfterRegister(boolean value) {
        otpAfterRegister = value;
    }

    public static void setOtpEnabled(boolean value) {
        otpEnabled = value;
    }

    public static void setOtpTimeout(int value) {
        otpTimeout = value;
    }

    public static void setRateAndReviewEnabled(boolean value) {
        rateAndReviewEnabled = value;
    }

    public static void setShowRateApp(boolean value) {
        showRateApp = value;
    }

    public static void setStaticCampaignsEnabled(boolean value) {
        staticCampaignsEnabled = value;
    }

    public static void setThreeDSecureEnabled(boolean value) {
        threeDSecureEnabled = value;
    }
}
