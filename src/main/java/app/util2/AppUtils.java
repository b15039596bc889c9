package app.util2;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.fenlerel.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static utility class for application-wide helper operations.
 * All methods are static.
 */
public class AppUtils {

    /**
     * Checks whether Google Play Services is available on the device.
     *
     * @param context the application or activity context
     * @return true if Google Play Services is available
     */
    public static boolean isGooglePlayAvailable(Context context) {
        // Any result other than 0 counts as unavailable, including states the user could resolve.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Converts a dp (device-independent pixel) value to pixel units.
     *
     * @param dp      the value in dp
     * @param context the context for display metrics
     * @return the equivalent value in pixels
     */
    public static float dpToPx(float dp, Context context) {
        // densityDpi / 160 scales dp; for example, 10 dp at 480 dpi gives 3 × 10 = 30 px.
        return (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f) * dp;
    }

    /**
     * Returns the drawable resource id for the card brand icon
     * based on the provided card number prefix.
     *
     * @param cardNumber the full or partial card number
     * @return the drawable resource id, or 0 if no match
     */
    public static int getCardIconRes(String cardNumber) {
        // Throws StringIndexOutOfBoundsException for numbers shorter than 6 characters.
        String cardPrefix = cardNumber.substring(0, 6);
        // Only the 6-character prefix is tested, so each pattern matches exactly six digits:
        // "411111" is Visa, "371234" is Amex.
        if (cardPrefix.matches("^4[0-9]{5,}$")) {
            return R.drawable.ic_visa_card;
        } else if (cardPrefix.matches("^5[1-5][0-9]{4,}$")) {
            return R.drawable.ic_master_card;
        } else if (cardPrefix.matches("^3[47][0-9]{4,}$")) {
            return R.drawable.ic_amex_card;
        }
        return 0;
    }

    /**
     * Returns the deep link URI scheme configured for the app.
     *
     * @param context the context for string resource access
     * @return the URI scheme string
     */
    public static String getDeeplinkScheme(Context context) {
        return context.getResources().getString(R.string.deeplink_scheme);
    }

    /**
     * Checks whether the given intent can be resolved by any installed application.
     *
     * @param context an Android context (e.g. activity)
     * @param intent  the intent to check
     * @return true if at least one app can handle the intent
     */
    public static Boolean isIntentResolvable(Context context, Intent intent) {
        // Flags 0 means no filtering; the result is never null.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Formats a cent value into a currency string without the currency symbol.
     *
     * @param cents the amount in cents (e.g. 1499 = 14.99)
     * @return formatted amount string
     */
    public static String formatCurrency(Integer cents) {
        // Separators and grouping follow the default locale; the symbol is blanked below.
        DecimalFormat currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = currencyFormat.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        currencyFormat.setDecimalFormatSymbols(symbols);
        // Divides by 100, so 1499 gives "14.99" in an en-US locale; a null argument throws on
        // intValue().
        return String.valueOf(currencyFormat.format(cents.intValue() / 100.0d));
    }

    /**
     * Checks whether the given value matches the provided regex pattern.
     *
     * @param value   the string to validate
     * @param pattern the regex pattern to match against
     * @return true if value matches the pattern, false otherwise
     */
    public static boolean matchesPattern(String value, String pattern) {
        // A null value or pattern gives false rather than an exception.
        if (value != null && pattern != null) {
            // matches() needs the whole string to fit; an invalid pattern throws
            // PatternSyntaxException.
            return Pattern.compile(pattern).matcher(value).matches();
        }
        return false;
    }
}
