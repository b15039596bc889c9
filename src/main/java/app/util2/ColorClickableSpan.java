/*
 * Makes a span of text clickable and draws it bold in a resource color, optionally underlined. A
 * click reports the clicked view's id and the position given at construction to the listener, so
 * one listener can tell several spans apart.
 */
package app.util2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ColorClickableSpan extends ClickableSpan {

    public final OnSpanClickListener listener;
    public final int position;
    public final Context context;
    public final int colorRes;
    public final boolean underlined;

    public ColorClickableSpan(OnSpanClickListener listener, int position, Context context, int colorRes, boolean underlined) {
        super();
        this.listener = listener;
        this.position = position;
        this.context = context;
        this.colorRes = colorRes;
        this.underlined = underlined;
    }

    @Override
    public void onClick(View view) {
        listener.onSpanClick(view.getId(), position);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        int color;
        // getColor(int, Theme) exists from API 23. Passing null resolves the color without a
        // theme, while older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            color = context.getResources().getColor(colorRes, null);
        } else {
            color = context.getResources().getColor(colorRes);
        }
        ds.setColor(color);
        ds.setUnderlineText(underlined);
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
