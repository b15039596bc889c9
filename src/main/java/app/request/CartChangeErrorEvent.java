/*
 * Event holding a message string; the constructor also takes event and error strings.
 */
package app.request;

public class CartChangeErrorEvent {
    public String message;
    public CartChangeErrorEvent(String event, String error, String message) {
        this.message = message;
    }
}
