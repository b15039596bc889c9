package app.views;

/**
 * Marks the profile settings screen (ProfileSettingsFragment) for ProfileSettingsPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface ProfileSettingsView {
}
