package app.core.contract;

/**
 * Marks the splash screen (SplashActivity) for SplashPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface SplashContract {
}
