/*
 * Event carrying one order note string from its constructor.
 */
package app.request;

public class OrderNoteEvent {
    public String note;
    public OrderNoteEvent(String note) {
        this.note = note;
    }
}
