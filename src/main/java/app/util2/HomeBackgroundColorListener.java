/*
 * Applies each animated color frame to the home top bar's background image as a MULTIPLY color
 * filter. The animator must produce Integer values, as ValueAnimator.ofArgb does, or the cast in
 * onAnimationUpdate fails.
 */
package app.util2;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;

import com.fenlerel.util.HomeTopBarHelper;

public final class HomeBackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeTopBarHelper topBarHelper;

    public HomeBackgroundColorListener(HomeTopBarHelper topBarHelper) {
        this.topBarHelper = topBarHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        HomeTopBarHelper topBarHelper = this.topBarHelper;
        int color = ((Integer) animator.getAnimatedValue()).intValue();
        topBarHelper.ivBackground.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
