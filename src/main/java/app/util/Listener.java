/*
 * Declares no methods and serves only as a type to implement.
 */
package app.util;

public interface Listener {
}
