package app.request;

/**
 * Posted under TAG_SELECTED_STORE_CHANGED when the selected address moves to another store. Has
 * no fields, so the event carries nothing beyond its type.
 */
public class StoreChangedEvent {
}
