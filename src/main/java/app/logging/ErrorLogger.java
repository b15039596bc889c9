package app.logging;

import timber.log.Timber;

/**
 * Hands errors and messages to the logging trees planted in Timber.
 */
public final class ErrorLogger {

    public static void log(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logError(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logMessage(String message) {
        Timber.d(message);
    }
}
