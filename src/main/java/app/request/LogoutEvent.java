/*
 * Empty event class; it has no fields or methods.
 */
package app.request;

public class LogoutEvent {
}
