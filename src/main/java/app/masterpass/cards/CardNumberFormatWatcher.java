/*
 * Shows a card number in digit groups without inserting characters: each edit removes the old
 * GroupSpacingSpan marks and sets new ones on the last digit of each group, and every span widens
 * its character so a gap follows it. Numbers made only of digits and starting 34 or 37 are grouped
 * 4-6-5 and cut to 15 characters; other numbers go in fours.
 */
package app.masterpass.cards;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public class CardNumberFormatWatcher implements TextWatcher {
    public boolean formatting;
    public int cardSpacing;

    public CardNumberFormatWatcher(@NonNull TextView label) {
        Paint paint = label.getPaint();
        // The gap is one "x" wide in the label's paint, truncated to whole pixels.
        cardSpacing = (int)(paint.measureText("x") * 1.0f);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Guards against re-entry while the text and its spans are being changed.
        if(formatting)
            return;

        formatting = true;
        int sSpacing = cardSpacing;

        // Amex numbers are grouped as 4, 6 and 5 digits.
        if(Pattern.matches("^3[47][0-9]+", s.toString())) {
            int selection = s.length();
            final GroupSpacingSpan[] spans = s.getSpans(0, s.length(), GroupSpacingSpan.class);

            for(int i = 0; i < spans.length; i++) {
                s.removeSpan(spans[i]);
            }

            // Cuts the text to 15 characters, e.g. 17 characters give replace(15, 17); this edit
            // re-enters afterTextChanged, which returns at once because formatting is set.
            if(selection > 14) {
                s.replace(15, selection, "");
            }
            // A gap follows the 4th or the 10th digit only once more digits come after it.
            if(s.length() > 4) {
                s.setSpan(new GroupSpacingSpan(sSpacing), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(s.length() > 10) {
                s.setSpan(new GroupSpacingSpan(sSpacing), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            int selection = s.length();
            final GroupSpacingSpan[] spans = s.getSpans(0, s.length(), GroupSpacingSpan.class);

            for(int i = 0; i < spans.length; i++) {
                s.removeSpan(spans[i]);
            }

            // Other cards are grouped by 4 digits.
            for(int i = 1, max = ((selection - 1) / 4); i <= max; i++) {
                // Spans go only after groups that have text after them: 16 digits give max
                // (16-1)/4 = 3, so spans sit at 3, 7 and 11 and none follows the last group.
                s.setSpan(new GroupSpacingSpan(sSpacing), (i * 4) - 1, (i * 4), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        formatting = false;
    }

    public static class GroupSpacingSpan extends ReplacementSpan {
        public int spacing;

        public GroupSpacingSpan(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            int length = end - start;
            float[] widths = new float[length];
            paint.getTextWidths(text, start, end, widths);
            int width = spacing;
            for(int i = 0; i < length; i++) {
                // Each float width is truncated as it is added to the int total.
                width += widths[i];
            }
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The text is drawn at its usual place, so the extra width reported by getSize stays
            // blank on its right.
            canvas.drawText(text, start, end, x, y, paint);
        }
    }
}
