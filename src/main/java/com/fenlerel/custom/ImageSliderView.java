/*
 * Builds an image carousel: a ViewPager of images with a dot strip, plus a full-screen zoomable
 * viewer made from the same image array. The viewer's overlay holds a second dot strip and a close
 * button. setImages connects both strips to the one pager, so each follows its page changes, and
 * hands the viewer builder to the pager adapter's click handler. Every constructor inflates and
 * binds the layout, so the overlay view exists before setImages passes it to the builder.
 */
package com.fenlerel.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.listing.ImagePagerAdapter;
import app.masterpass.cards.SliderAdapterListener;
import app.masterpass.cards.SliderDismissListener;
import app.masterpass.cards.SliderPageListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlerel.R;

import com.stfalcon.frescoimageviewer.ImageViewer;

public class ImageSliderView extends ConstraintLayout {

    @BindView(R.id.detail_image_pager)
    public ViewPager viewPager;
    @BindView(R.id.detail_circle_strip)
    public PagerCircleStrip pagerCircleStrip;
    /**
     * Lives in the overlay layout, not in this view, so setOverlayView finds it by id instead of
     * binding it.
     */
    public PagerCircleStrip detailCircleStrip;
    public ImageView closeButton;
    /**
     * Holds this view right after inflation, then the separate overlay root that the viewer draws
     * over the images.
     */
    public View contentView;
    public ImageViewer slider;

    /**
     * Tap debounce of the pager images, with the builder a tap opens the viewer from and the view
     * that keeps the opened viewer.
     */
    public static class SliderClickHandler extends ImagePagerAdapter.ClickDelay {
        public final ImageSliderView sliderView;
        public final ImageViewer.Builder viewerBuilder;

        public SliderClickHandler(ImageSliderView sliderView, ImageViewer.Builder viewerBuilder) {
            this.sliderView = sliderView;
            this.viewerBuilder = viewerBuilder;
        }
    }

    public ImageSliderView(Context context) {
        super(context);
        inflateLayout();
    }

    public ImageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ImageSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public void setImages(String[] images) {
        // Dots appear only with more than one image. An empty array hides them and leaves the
        // pager's previous adapter in place. images must not be null.
        pagerCircleStrip.setVisibility(images.length>1?VISIBLE:GONE);
        detailCircleStrip.setVisibility(images.length>1?VISIBLE:GONE);
        if (images.length > 0) {
            ImagePagerAdapter productDetailPagerAdapter = new ImagePagerAdapter(getContext(), images);

            final ImageViewer.Builder builder = new ImageViewer.Builder<>(getContext(), images);
            builder.hideStatusBar(true);
            builder.allowSwipeToDismiss(true);
            builder.allowZooming(true);
            builder.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            // The overlay, with its strip and close button, is drawn over the full-screen viewer.
            builder.setOverlayView(contentView);
            builder.setImageChangeListener(new SliderAdapterListener(this));
            builder.setOnDismissListener(new SliderPageListener(this));

            productDetailPagerAdapter.clickDelay = new SliderClickHandler(this, builder);
            viewPager.setAdapter(productDetailPagerAdapter);
            // Both strips are set after setAdapter, because setViewPager reads the pager's adapter
            // and does nothing when it is null.
            pagerCircleStrip.setViewPager(viewPager);
            detailCircleStrip.setViewPager(viewPager);
        }
    }

    public final void inflateLayout() {
        // Inflating with a root attaches the layout to this view and returns that root, so
        // ButterKnife binds against this view's children.
        contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_slider_layout, this);
        ButterKnife.bind(this, contentView);
        // Must run after the bind, because it overwrites contentView with the overlay root.
        setOverlayView();
    }

    public void setOverlayView() {
        // Inflated with no parent, so the overlay is not attached to this view.
        contentView = ViewGroup.inflate(getContext(), R.layout.layout_product_detail_pager, null);
        detailCircleStrip = contentView.findViewById(R.id.detail_circle_strip);
        closeButton = contentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new SliderDismissListener(this));
    }
}
