/*
 * Empty class with no state; its type alone serves as the signal.
 */
package app.request;

public class AddressSelectedEvent {
}
