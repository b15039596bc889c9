/*
 * Base for fragments. When a view is created, it makes the root view clickable, gives it a white
 * background if it has none, and keeps a reference to the host when that host is a HomeActivity.
 * It then reports a page view through MivetraTracker unless a subclass opts out. The error helpers
 * show an alert only while the fragment is attached to an activity.
 */
package com.fenlerel.common;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import app.analytics.MivetraTracker;
import app.common.ActivityHost;
import app.util.AppUtils;

public class BaseFragment extends Fragment {

    public boolean tracked = false;
    public boolean loaded;
    public ActivityHost homeActivity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable root consumes touches, so they do not reach views lying behind this
        // fragment.
        view.setClickable(true);
        if (view.getBackground() == null) {
            view.setBackground(new ColorDrawable(Color.WHITE));
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        }

        // tracked is only read in this class. A subclass that sets it to true stops both this
        // report and trackScreen.
        if (shouldTrackScreen()) {
            if (!tracked) {
                MivetraTracker.INSTANCE.trackPageView(this, null);
            }
        }
    }

    public boolean shouldTrackScreen() {
        return true;
    }

    public String getScreenName() {
        return this.getClass().getSimpleName();
    }

    public void trackScreen() {
        if (shouldTrackScreen()) {
            if (!tracked) {
                MivetraTracker.INSTANCE.trackPageView(this, null);
            }
        }
    }

    public void onBackPressed() {
    }

    public void showGeneralError() {
        // getString needs an attached fragment, so the alert is skipped once the fragment has been
        // detached.
        if (getActivity() != null && isAdded()) {
            AppUtils.showAlert(getContext(), getString(R.string.error_message_general));
        }
    }

    /**
     * Ends the screen's own loading state after a failed request; the shared loading dialog is
     * closed by LoadingManager. Screens that show a loading view of their own override it.
     */
    public void hideLoading() {
    }

    public void showError(String errMessage) {
        if (getActivity() != null && isAdded()) {
            AppUtils.showAlert(getContext(), errMessage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the host reference keeps the fragment from holding on to the activity after it
        // is destroyed.
        homeActivity = null;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while getActivity still returns the host.
        MivetraTracker.INSTANCE.mivetra.onChangeState(getActivity());
        super.onDestroyView();
    }

    public int getColorCompat(@ColorRes int color) {
        Resources resources = getResources();
        // From API 23 on, the theme-aware overload is used with a null theme; older versions use
        // the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColor(color, null);
        } else {
            return resources.getColor(color);
        }
    }
}
