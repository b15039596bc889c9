/*
 * Shows the campaign list in a vertical RecyclerView and a horizontal row of campaign categories,
 * and requests the list as soon as the view exists. onCreateView binds the views and creates a
 * CampaignsPresenter that reports back to this fragment as a CampaignsView. onViewCreated sets
 * layouts and spacing, then subscribes to the campaign service behind a loading dialog. Success
 * and failure both go to the presenter. Back selects the home tab in HomeActivity's bottom
 * navigation instead of closing the fragment.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.analytics.MivetraTracker;
import app.network2.LoadingManager;
import app.network.services.CampaignServiceProvider;
import app.callbacks2.CampaignsFailureCallback;
import app.callbacks2.CampaignsLoadedCallback;
import app.callbacks2.CampaignsPresenter;
import app.util2.AppUtils;
import app.view.CampaignsView;
import app.masterpass.cards.BottomSpaceDecoration;
import app.masterpass.cards.ItemSpacingDecoration;

public class CampaignsFragment extends BaseFragment implements CampaignsView {

	public static final int DEFAULT_VALUE = 0;
	public Unbinder unbinder;
	public CampaignsPresenter presenter;
	@BindView(R.id.rv_campaigns)
	public RecyclerView rvCampaigns;
	@BindView(R.id.rv_campaign_categories)
	public RecyclerView rvCampaignCategories;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_campaigns, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Created after binding and before onViewCreated, which hands it to both result callbacks.
		presenter = new CampaignsPresenter(this);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rvCampaigns.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		// Sizes are given in dp and converted for the device; the int cast drops any fraction, so
		// a 12dp value converting to 31.5px becomes 31px.
		int heightPx = (int) AppUtils.dpToPx(12, getContext());
		rvCampaigns.addItemDecoration(new ItemSpacingDecoration(heightPx, RecyclerView.VERTICAL));
		// heightPx is reused for the 72dp BottomSpaceDecoration once the 12dp spacing decoration
		// has already received its value.
		heightPx = (int) AppUtils.dpToPx(72, getContext());
		rvCampaigns.addItemDecoration(new BottomSpaceDecoration(heightPx));

		rvCampaignCategories.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		int widthPx = (int) AppUtils.dpToPx(8, getContext());
		rvCampaignCategories.addItemDecoration(new ItemSpacingDecoration(widthPx, RecyclerView.HORIZONTAL));

		// Fetch campaign list
		CampaignsPresenter presenter = this.presenter;
		LoadingManager loadingManager = LoadingManager.getInstance();
		// Creates the shared provider on first use, so the static instance is non-null before
		// campaignService is read.
		if (CampaignServiceProvider.instance == null) {
			CampaignServiceProvider.instance = new CampaignServiceProvider();
		}
		// The request starts on every onViewCreated, so each time the view is recreated the list
		// is fetched again.
		loadingManager.subscribeWithDialog(CampaignServiceProvider.instance.campaignService.getCampaignList(), new CampaignsLoadedCallback(presenter), new CampaignsFailureCallback(presenter));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onBackPressed() {
		((HomeActivity) homeActivity).bottomNavigation.setSelectedItemId(R.id.action_home);
	}

	@Override
	public String getScreenName() {
		return "Campaigns";
	}

	@Override
	public boolean shouldTrackScreen() {
		return false;
	}

	@Override
	public void trackScreen() {
		MivetraTracker.INSTANCE.trackPageView(this, null);
	}
}
