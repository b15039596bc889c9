/*
 * Opens a full-screen image viewer at a slider image's position, and drops taps that come within
 * the adapter's click delay of the previous one. The delay holder must be an
 * ImageSliderView.SliderClickHandler, which supplies the viewer builder and the slider view that
 * keeps the shown viewer.
 */
package app.listing;

import android.os.SystemClock;
import android.view.View;

import com.fenlerel.custom.ImageSliderView;

public final class SliderClickListener implements View.OnClickListener {
    public final ImagePagerAdapter slider;
    public final int position;

    public SliderClickListener(ImagePagerAdapter imagePagerAdapter, int position) {
        this.slider = imagePagerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImagePagerAdapter.ClickDelay clickListener = this.slider.clickDelay;
        // Ignore clicks that come faster than the allowed interval
        if (SystemClock.elapsedRealtime() - clickListener.lastClickTime >= clickListener.delayMillis) {
            // The time is stored before the viewer opens; e.g. with delayMillis 500 and a last
            // click at 1000, a tap at 1300 is dropped and a tap at 1500 opens the viewer.
            clickListener.lastClickTime = SystemClock.elapsedRealtime();
            ImageSliderView.SliderClickHandler handler = (ImageSliderView.SliderClickHandler) clickListener;
            com.stfalcon.frescoimageviewer.ImageViewer.Builder builder = handler.viewerBuilder;
            builder.setStartPosition(this.position);
            // The shown viewer is stored on the slider view's slider field.
            handler.sliderView.slider = builder.show();
        }
    }
}
