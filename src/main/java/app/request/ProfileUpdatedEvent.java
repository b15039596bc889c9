/*
 * Empty event class with no state of its own.
 */
package app.request;

public class ProfileUpdatedEvent {
}
