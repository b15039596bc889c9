/*
 * Empty event class; its type alone carries the signal.
 */
package app.request;

public class OrderStatusChangedEvent {
}
