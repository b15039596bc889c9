/*
 * Shows one banner image. onCreate reads the banner and its position from the arguments, and
 * onCreateView inflates the layout and binds ivBanner. onViewCreated then loads the banner's image
 * URL into that view with Picasso. The click-throttling fields (handler, clickEnabled,
 * enableClickRunnable) are read and written by the click listener in the binding class. The
 * binding made in onCreateView is released in onDestroyView.
 */
package com.fenlerel.fragment.banners;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.common.BaseFragment;
import com.fenlerel.data.model.response.Banner;

import app.ui.actions.banner.BannerVisibilityRunnable;
import com.squareup.picasso.Picasso;

public class BannerImageFragment extends BaseFragment {

    /**
     * Position used when the arguments carry no ARG_POSITION entry.
     */
    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.iv_banner_image)
    public ImageView ivBanner;
    public Banner banner;
    public int position;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    /**
     * The click listener clears this when it accepts a tap, and a tap is ignored while it is
     * false.
     */
    public boolean clickEnabled = true;
    /**
     * The click listener posts this on handler 1000 ms after each accepted tap.
     */
    public Runnable enableClickRunnable = new BannerVisibilityRunnable(this);
    public Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs banner to be set, so the fragment must be created with an ARG_BANNER argument;
        // with no arguments banner stays null here.
        Picasso.with(getContext())
                .load(banner.getImageUrl())
                .into(ivBanner, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            banner = (Banner) args.getSerializable("ARG_BANNER");
            // Falls back to DEFAULT_POSITION (0) when the key is absent.
            position = args.getInt("ARG_POSITION", DEFAULT_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner_image, container, false);
        // Kept so onDestroyView can release the binding made for this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ivBanner and removes its click listener; the binding throws IllegalStateException
        // if it is unbound a second time.
        unbinder.unbind();
    }

}
