package app.masterpass.cards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlerel.common.BaseApplication;

public class HtmlImageGetter implements Html.ImageGetter {
    public com.squareup.picasso.Picasso picasso;
    public TextView textView;

    public HtmlImageGetter(@NonNull com.squareup.picasso.Picasso picasso, @NonNull TextView textView) {
        this.picasso = picasso;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        if (TextUtils.isEmpty(url)) return null;

        Log.d(HtmlImageGetter.class.getName(), "Start loading url " + url);

        final UrlDrawable urlDrawable = new UrlDrawable();

        // get the actual source. Without a source the drawable stays empty; a cached bitmap is
        // shown straight away; otherwise the fetched bitmap is later set through onBitmapLoaded().
        picasso.load(url.trim()).into(urlDrawable);

        return urlDrawable;
    }

    /**
     * Simple implementation of drawable, which will be attached
     * to async target.
     */
    public class UrlDrawable extends BitmapDrawable implements com.squareup.picasso.Target {

        public Drawable placeholder;

        public UrlDrawable() {
            super(BaseApplication.instance.getResources());
        }

        /**
         * Draws image or placeholder on canvas.
         *
         * @param canvas Canvas to draw
         */
        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn until an image has been set.
            if (placeholder != null) {
                resize();
                placeholder.draw(canvas);
            }
        }

        /**
         * Adjust bounds if need to fit drawable by width and keep ratio.
         */
        public final void resize() {
            // get needed ratio
            float ratio = (float) placeholder.getIntrinsicWidth() / placeholder.getIntrinsicHeight();

            int w = Math.min(textView.getWidth(), placeholder.getIntrinsicWidth());
            int h = placeholder.getIntrinsicHeight();

            // The width is 0 before the TextView is laid out. In that case the bounds are left
            // alone until a later draw.
            if (w <= 0) return;
            if (getBounds().right == textView.getWidth() && getBounds().bottom == (int) (textView.getWidth() / ratio))
                return;

            // The image always takes the full TextView width, so smaller images are scaled up.
            // Example: 200x100 in a 600 px view gives 600x300 bounds.
            w = textView.getWidth();
            h = (int) (w / ratio);

            setBounds(0, 0, w, h);
            placeholder.setBounds(0, 0, w, h);

            // Setting the same text again makes the TextView lay out around the new bounds.
            textView.setText(textView.getText());
        }

        /**
         * Pic callback - fetched image was setted here.
         *
         * @param bitmap        bitmap
         * @param loadedFrom    source from
         */
        @Override
        public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
            setImageDrawable(new BitmapDrawable(BaseApplication.instance.getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            showLoadFailed(placeHolderDrawable);
        }

        public void setImageDrawable(@Nullable Drawable drawable) {
            // A null drawable is ignored, so the previous image stays and showLoadFailed changes
            // nothing.
            if (drawable != null) {
                placeholder = drawable;

                resize();
            }
        }

        public void showLoadFailed(Drawable errorDrawable) {
            setImageDrawable(null);
        }
    }
}
