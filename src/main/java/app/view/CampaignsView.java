package app.view;

/**
 * Marks the campaigns screen (CampaignsFragment) for CampaignsPresenter. Declares no methods: the presenter's
 * callbacks cast the view to the screen class they update.
 */
public interface CampaignsView {
}
