package app.core.request.events;

/**
 * Posted under TAG_REMIND_EMAIL_SENT_SUCCESSFULLY once the reminder e-mail has been sent. Has no
 * fields, so the event carries nothing beyond its type.
 */
public class RemindEmailSentEvent {
}
