package app.util2;

/**
 * Receives clicks on a {@link ColorClickableSpan}.
 */
public interface OnSpanClickListener {

    /**
     * Called when the span is clicked.
     */
    void onSpanClick(int resId, int position);
}
