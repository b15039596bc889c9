package app.core.events.model;

/**
 * Posted under TAG_REGISTER_BUTTON_CLICKED when the login screen's register button is tapped. Has
 * no fields, so the event carries nothing beyond its type.
 */
public class RegisterButtonEvent {
}
