package app.masterpass.cards;

import android.view.View;

import com.fenlerel.custom.ImageSliderView;

/**
 * Closes the full-screen image viewer the slider opened when the overlay's close button is
 * tapped.
 */
public final class SliderDismissListener implements View.OnClickListener {
    public final ImageSliderView slider;

    public SliderDismissListener(ImageSliderView slider) {
        this.slider = slider;
    }

    @Override
    public final void onClick(View view) {
        slider.slider.onDismiss();
    }
}
