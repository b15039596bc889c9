/*
 * Controls the home screen's top bar inside a ConstraintLayout. The constructor binds views with
 * ButterKnife, reads four colors, and takes two ConstraintSet snapshots: one of the root as it is
 * now, one of an inflated alternate top-bar layout. update animates the root to the alternate
 * constraints and fades the background and logo colors through listener objects given this helper.
 * It then reapplies the remaining-time visibility and, on its first call, schedules one delayed
 * repeat. remainingTimeShown is the flag that update restores after each constraint change.
 */
package com.fenlerel.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;

import app.util2.HomeBackgroundColorListener;
import app.util2.HomeLogoColorListener;

public class HomeTopBarHelper {



    public ConstraintLayout rootLayout;

    @BindView(R.id.background)
    public ImageView ivBackground;

    @BindView(R.id.iv_h_bg)
    public ImageView ivHLogo;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.tv_remaining_time)
    public TextView tvRemainingTime;

    @BindView(R.id.remaining_time_group)
    public Group remainingTimeGroup;

    /**
     * Starts as shown. update reapplies it because applying a ConstraintSet also sets the
     * visibility of the views it covers.
     */
    public boolean remainingTimeShown = true;

    public ConstraintSet defaultConstraints;

    /**
     * Constraints are matched by view id, so applying them to rootLayout affects only views whose
     * ids also exist in the alternate layout.
     */
    public ConstraintSet altConstraints;

    public int whiteColor;

    public int greyColor;

    public int iceColor;

    public int mintColor;

    public ConstraintLayout altTopBar;
    public HomeActivity activity;


    public HomeTopBarHelper(HomeActivity activity, ConstraintLayout rootLayout) {
        this.activity = activity;
        this.rootLayout = rootLayout;
        ButterKnife.bind(this, rootLayout);
        whiteColor = this.activity.getResources().getColor(R.color.white);
        greyColor = Color.parseColor("#f0f1f2");
        iceColor = this.activity.getResources().getColor(R.color.ice);
        mintColor = Color.parseColor("#daf0e5");

        defaultConstraints = new ConstraintSet();
        // Cloned right after binding, while rootLayout still has its initial constraints.
        defaultConstraints.clone(this.rootLayout);

        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Inflated without a parent; in this class it serves only as the source for
        // altConstraints.
        altTopBar = (ConstraintLayout) inflater.inflate(R.layout.layout_top_bar_alt, null, false);

        altConstraints = new ConstraintSet();
        altConstraints.clone(altTopBar);
    }

    public void update() {
        // beginDelayedTransition must come before applyTo so the constraint change animates
        // instead of jumping.
        TransitionManager.beginDelayedTransition(rootLayout);
        altConstraints.applyTo(rootLayout);
        // Fades the background from white to ice and the logo from grey to mint, each over 250 ms.
        animateColors(whiteColor, iceColor, greyColor, mintColor);

        if (remainingTimeShown) {
            showRemainingTime();
        } else {
            hideRemainingTime();
        }


        // Only the first call schedules a repeat, because this class sets updatePending and never
        // clears it. Example: update() at t=0 queues updateRunnable for t=300 ms; that run redoes
        // the transition and colors, then returns here.
        if (updatePending) {
            return;
        }
        updatePending = true;
        // Removing first leaves at most one queued run.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 300);
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * helper. update and the runnable run on that thread.
     */
    public Handler handler = new Handler();

    public boolean updatePending = false;

    public Runnable updateRunnable = () -> {
        update();
    };

    /**
     * Uses two independent animators with ArgbEvaluator so each color blends channel by channel.
     * Each frame's value goes to a listener object that receives this helper.
     */
    public final void animateColors(int lastColor, int currentColor, int lastLogoColor, int curLogoColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                lastColor, currentColor);
        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(new HomeBackgroundColorListener(this));
        colorAnimation.start();

        ValueAnimator logoColorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                lastLogoColor, curLogoColor);
        logoColorAnimation.setDuration(250);
        logoColorAnimation.addUpdateListener(new HomeLogoColorListener(this));
        logoColorAnimation.start();
    }

    public void hideRemainingTime() {
        // Keeping the flag in step with the group lets the next update restore the same state.
        remainingTimeShown = false;
        remainingTimeGroup.setVisibility(View.GONE);
    }

    public void showRemainingTime() {
        remainingTimeShown = true;
        remainingTimeGroup.setVisibility(View.VISIBLE);
    }
}
