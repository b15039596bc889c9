package app.request;

/**
 * Posted under TAG_ORDER_SUCCESSFUL once an order has been placed. Has no fields, so the event
 * carries nothing beyond its type.
 */
public class OrderSuccessEvent {
}
