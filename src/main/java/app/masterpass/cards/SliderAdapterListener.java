package app.masterpass.cards;

import com.fenlerel.custom.ImageSliderView;

/**
 * Keeps the slider on the image the full-screen viewer shows, and with it the dots of the slider
 * and of the viewer's overlay.
 */
public final class SliderAdapterListener implements com.stfalcon.frescoimageviewer.ImageViewer.OnImageChangeListener {
    public final ImageSliderView slider;

    public SliderAdapterListener(ImageSliderView slider) {
        this.slider = slider;
    }

    @Override
    public void onImageChange(int position) {
        slider.viewPager.setCurrentItem(position);
    }

}
