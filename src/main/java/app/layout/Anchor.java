/*
 * Pairs a mutable adapter position with the item alignment settings that LayoutHelper checks it
 * against.
 */
package app.layout;

public class Anchor {

    public int position;
    public ItemAlignment item;

    /**
     * Leaves position at its default of 0 until the caller sets it.
     */
    public static Anchor of(ItemAlignment item) {
        Anchor anchor = new Anchor();
        anchor.item = item;
        return anchor;
    }
}
