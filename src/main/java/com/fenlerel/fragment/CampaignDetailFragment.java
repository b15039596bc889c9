/*
 * Shows one campaign's name, description and first image, taking the campaign from the fragment
 * arguments. onCreate reads the campaign, and onCreateView inflates and binds the views.
 * onViewCreated fills the views, and onDestroyView releases the binding. The back icon closes the
 * fragment through the hosting HomeActivity.
 */
package com.fenlerel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.product.ShoppingListInfo;

import com.squareup.picasso.Picasso;

public class CampaignDetailFragment extends BaseFragment {

	public Unbinder unbinder;
	/**
	 * Set in onCreate only when the arguments hold a non-null "ARG_CAMPAIGN"; onViewCreated reads
	 * it without a check, so callers must supply it.
	 */
	public ShoppingListInfo campaign;
	@BindView(R.id.iv_campaign_image)
	public ImageView ivCampaignImage;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_description)
	public TextView tvDescription;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_campaign_detail, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvTitle.setText(campaign.getName());
		tvDescription.setText(campaign.getDescription());
		// imageUrl stays null when the image list is null or empty, or when the first entry has no
		// url map; otherwise it takes the "CAMPAIGN_LIST" entry of the first image's map.
		String imageUrl = null;
		if (campaign.getImageUrls() != null && !campaign.getImageUrls().isEmpty()) {
			if (campaign.getImageUrls().get(0).getUrls() != null) {
				imageUrl = (String) campaign.getImageUrls().get(0).getUrls().get("CAMPAIGN_LIST");
			}
		}
		// homeActivity must be a HomeActivity here, since it is cast before being handed to
		// Picasso as the context.
		Picasso.with((HomeActivity) homeActivity).load(imageUrl).into(ivCampaignImage, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound views so the fragment does not hold them after its view is destroyed.
		unbinder.unbind();
	}

	@Override
	@OnClick(R.id.iv_back)
	public void onBackPressed() {
		((HomeActivity) homeActivity).closeFragment(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args != null && args.getSerializable("ARG_CAMPAIGN") != null) {
			campaign = (ShoppingListInfo) args.getSerializable("ARG_CAMPAIGN");
		}
	}

}
