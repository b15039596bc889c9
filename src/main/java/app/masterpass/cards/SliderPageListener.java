package app.masterpass.cards;

import com.fenlerel.custom.ImageSliderView;

/**
 * Holds the ImageSliderView it was constructed with; the viewer's closing asks nothing of it.
 */
public final class SliderPageListener implements com.stfalcon.frescoimageviewer.ImageViewer.OnDismissListener {
    public final ImageSliderView slider;

    public SliderPageListener(ImageSliderView slider) {
        this.slider = slider;
    }

    @Override
    public void onDismiss() {
    }
}
