/*
 * Tints the home top bar's logo image with each animated color frame using a MULTIPLY color
 * filter. Animated values must be Integers, as ValueAnimator.ofArgb yields, or the cast throws.
 */
package app.util2;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;

import com.fenlerel.util.HomeTopBarHelper;

public final class HomeLogoColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeTopBarHelper topBarHelper;

    public HomeLogoColorListener(HomeTopBarHelper topBarHelper) {
        this.topBarHelper = topBarHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        HomeTopBarHelper topBarHelper = this.topBarHelper;
        int color = ((Integer) animator.getAnimatedValue()).intValue();
        topBarHelper.ivHLogo.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
