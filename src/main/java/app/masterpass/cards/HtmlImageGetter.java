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

import f.j.a.h0;

public class HtmlImageGetter implements Html.ImageGetter {
    public f.j.a.t picasso;
    public TextView textView;

    public HtmlImageGetter(@NonNull f.j.a.t picasso, @NonNull TextView textView) {
        this.picasso = picasso;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        if (TextUtils.isEmpty(url)) return null;

        Log.d(HtmlImageGetter.class.getName(), "Start loading url " + url);

        final UrlDrawable urlDrawable = new UrlDrawable();

        // get the actual source
        f.j.a.x requestCreator = picasso.d(url.trim());

        long createdTime = System.nanoTime();

        h0.b();

        f.j.a.w.b_2 source = requestCreator.b;
        boolean hasSource = source.a != null
                || source.b != 0;

        // Without a source the drawable stays empty and no request is enqueued.
        if (!hasSource) {
            requestCreator.a.a(urlDrawable);
            urlDrawable.showLoadFailed(null);
        } else {
            f.j.a.w imageRequest = requestCreator.a(createdTime);
            String key = h0.e(imageRequest);

            int flags = 0;

            if (f.j.a.p_2.a(flags)) {
                Bitmap cached = requestCreator.a.e(key);

                // A cached bitmap is shown straight away and no request is enqueued.
                if (cached != null) {
                    requestCreator.a.a(urlDrawable);
                    urlDrawable.setImageDrawable(new BitmapDrawable(BaseApplication.instance.getResources(), cached));
                    return urlDrawable;
                }
            }

            urlDrawable.showLoadFailed(null);

            // The drawable goes into the queued request; the fetched bitmap is later set through
            // b().
            f.j.a.d0 action = new f.j.a.d0(requestCreator.a, urlDrawable, imageRequest, flags, 0, null, key, null, 0);
            requestCreator.a.c(action);
        }

        return urlDrawable;
    }

    /**
     * Simple implementation of drawable, which will be attached
     * to async target.
     */
    public class UrlDrawable extends BitmapDrawable implements f.j.a.c0 {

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
            if (getBounds().right == textView.getWidth() && getBounds().bottom == h)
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
        public void b(Bitmap bitmap, f.j.a.t.e_2 loadedFrom) {
            setImageDrawable(new BitmapDrawable(BaseApplication.instance.getResources(), bitmap));
        }

        @Override
        public void a(Drawable errorDrawable) {
            setImageDrawable(errorDrawable);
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
