/*
 * Mutable alignment setting for items, defaulting to CENTER and index 0.
 */
package app.layout;

public class ItemAlignment {
    public Alignment alignment = Alignment.CENTER;
    public int index = 0;
}
