/*
 * Event class with no fields; its constructor takes a quantity and a store id.
 */
package app.request;

public class CartBadgeEvent {

    public CartBadgeEvent(int quantity, Long storeId) {
    }
}
