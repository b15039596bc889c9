/*
 * Delivers finished speech recognition. It posts the recognized text on the bus as a completion
 * event, then closes the speech fragment that the listener holds.
 */
package app.listeners;

import app.core.event.model.SpeechRecognitionCompletedEvent;
import app.util.AppUtils;
import com.fenlerel.fragment.SpeechRecognitionFragment;

public final class SpeechCompletedRunnable implements Runnable {

    public final SpeechRecognitionFragment.SpeechListener listener;
    public final String text;

    public SpeechCompletedRunnable(SpeechRecognitionFragment.SpeechListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void run() {
        AppUtils.getBus().post("TAG_SPEECH_RECOGNITION_COMPLETED", new SpeechRecognitionCompletedEvent(text));
        listener.fragment.onBackPressed();
    }
}
