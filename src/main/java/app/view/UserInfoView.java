package app.view;

/**
 * Marks the personal details screen (UserInfoUpdateFragment) for UserInfoPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface UserInfoView {
}
