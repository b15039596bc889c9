package app.masterpass.cards;

import com.fenlerel.custom.ImageSliderView;

/**
 * Holds the ImageSliderView it was constructed with and declares no methods of its own.
 */
public final class SliderPageListener implements com.stfalcon.frescoimageviewer.ImageViewer.OnDismissListener {
    public final ImageSliderView slider;

    public SliderPageListener(ImageSliderView slider) {
        this.slider = slider;
    }

}
