package app.core.event.model;

/**
 * Posted under TAG_SPEECH_RECOGNITION_COMPLETED with the recognized text, which may be null.
 */
public class SpeechRecognitionCompletedEvent {

    public String text;

    public SpeechRecognitionCompletedEvent(String text) {
        this.text = text;
    }
}
