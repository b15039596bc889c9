package app.masterpass.cards;

import android.view.View;

import com.fenlerel.custom.ImageSliderView;

public final class CloseClickListener implements View.OnClickListener {
    public final ImageSliderView slider;

    public CloseClickListener(ImageSliderView slider) {
        this.slider = slider;
    }

    @Override
    public final void onClick(View view) {
        // The viewer and its dialog must already exist when the close button is clicked.
        slider.slider.dialog.dismiss();
    }
}
