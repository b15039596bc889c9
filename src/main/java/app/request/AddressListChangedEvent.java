/*
 * Empty event class with no fields; only its type carries meaning.
 */
package app.request;

public class AddressListChangedEvent {
}
