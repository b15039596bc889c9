/*
 * Result of the splash update check; SplashUpdateCallback maps failed replies to NONE.
 */
package app.config;

public enum UpdateType {
    NONE,
    MINOR_UPDATE,
    FORCE_UPDATE;
}
