/*
 * Event with no fields; its constructor takes an order id and a splash flag.
 */
package app.request;

public class OrderDeliveredEvent {

    public OrderDeliveredEvent(Long orderId, Boolean showSplash) {

    }
}
