package app.masterpass.cards;

import com.fenlerel.custom.ImageSliderView;

/**
 * Holds the ImageSliderView it was constructed with and declares no methods of its own.
 */
public final class SliderAdapterListener implements com.stfalcon.frescoimageviewer.ImageViewer.OnImageChangeListener {
    public final ImageSliderView slider;

    public SliderAdapterListener(ImageSliderView slider) {
        this.slider = slider;
    }

}
