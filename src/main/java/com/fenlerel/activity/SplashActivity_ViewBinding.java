/*
 * Binds SplashActivity's lottieAnimationView field to the lottie_animation_view inside the given
 * view, and nulls it again in unbind. findRequiredView fails at bind time if that id is absent.
 */
package com.fenlerel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlerel.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        this.target = splashActivity;
        splashActivity.lottieAnimationView = Utils.castView(Utils.findRequiredView(view, R.id.lottie_animation_view, "field 'lottieAnimationView'"), R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity splashActivity = this.target;
        if (splashActivity == null) {
            // target is cleared on the first unbind, so calling unbind twice throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        splashActivity.lottieAnimationView = null;
    }
}
