/*
 * Supplies a ViewPager with one ImageView per URL in imageUrls. The page count is the array
 * length, each page is built on demand in instantiateItem and loaded asynchronously by Picasso,
 * and destroyItem removes it again. The ImageView itself is the page's key object, so
 * isViewFromObject compares by identity. A click listener is attached only while clickDelay is
 * non-null, so clickDelay must be assigned before pages are instantiated for taps on them to be
 * handled.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ImagePagerAdapter extends PagerAdapter {
    public String[] imageUrls;
    public Context context;
    public ClickDelay clickDelay;

    /**
     * Starts with lastClickTime 0 and delayMillis 1000; because it is abstract, it can only be
     * used through a subclass.
     */
    public abstract static class ClickDelay {
        public long lastClickTime;
        public int delayMillis;

        public ClickDelay() {
            this.lastClickTime = 0;
            this.delayMillis = 1000;
        }
    }

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty array gives zero pages; a null array throws here.
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(final View container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // Picasso loads the image asynchronously, so the page may show empty at first; the null
        // callback means success or failure is not reported.
        com.squareup.picasso.Picasso.with(context).load(imageUrls[position]).into(imageView, null);
        if (clickDelay != null) {
            imageView.setOnClickListener(new SliderClickListener(this, position));
        }
        imageView.setTag(position);
        ((ViewPager) container).addView(imageView, 0);
        // The returned view becomes the key object later passed to isViewFromObject and
        // destroyItem.
        return imageView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
