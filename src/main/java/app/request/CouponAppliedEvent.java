/*
 * Empty event class with no state; its type is the whole signal.
 */
package app.request;

public class CouponAppliedEvent {
}
