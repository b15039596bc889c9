package app.request;

/**
 * Posted under TAG_PHONE_VERIFIED once the phone code has been accepted. Has no fields, so the
 * event carries nothing beyond its type.
 */
public class PhoneVerifiedEvent {
}
