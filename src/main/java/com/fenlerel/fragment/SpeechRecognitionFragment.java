/*
 * Starts speech recognition as soon as the view exists and tears the recognizer down together with
 * the view. Results and errors come back through SpeechListener, which holds the fragment. A
 * result is passed on through a Runnable posted to the fragment's view, and an error closes the
 * overlay through onBackPressed.
 */
package com.fenlerel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlerel.R;
import com.fenlerel.activity.HomeActivity;
import com.fenlerel.common.BaseFragment;

import app.listeners.SpeechCompletedRunnable;

import java.util.ArrayList;

/**
 * Voice search overlay. It listens once through the platform SpeechRecognizer; the recognized text
 * is posted under TAG_SPEECH_RECOGNITION_COMPLETED (SearchFragment runs the search) and the overlay
 * closes. An error closes it without a search.
 */
public class SpeechRecognitionFragment extends BaseFragment {

    public Unbinder unbinder;
    public SpeechRecognizer speechRecognizer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speech_recognition, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new recognizer is made for each view; onDestroyView destroys it, so the two steps must
        // stay paired.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        speechRecognizer.setRecognitionListener(new SpeechListener(this));
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model accepts any phrase, and the language is fixed to Turkish whatever
        // the device setting is.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR");
        // Listening starts at once, with no button press.
        speechRecognizer.startListening(intent);
    }

    @Override
    public void onDestroyView() {
        // The recognizer is destroyed before the view goes and set to null, so it is neither used
        // nor destroyed again.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Bound to the close icon and also called by SpeechListener.onError; the host activity must be
     * a HomeActivity or the cast throws.
     */
    @Override
    @OnClick(R.id.iv_close)
    public void onBackPressed() {
        ((HomeActivity) homeActivity).closeFragment(this);
    }

    /**
     * Receives the recognizer's callbacks on the main thread. The recognizer is destroyed with the
     * view, so no callback arrives after it.
     */
    public static class SpeechListener implements RecognitionListener {
        /**
         * Kept so the listener can reach the fragment's view and close the overlay.
         */
        public final SpeechRecognitionFragment fragment;

        public SpeechListener(SpeechRecognitionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResults(Bundle results) {
            // The best match comes first; no match posts null, which SearchFragment ignores.
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Example: matches ["elma", "alma"] gives "elma", while an empty list or no list gives
            // null.
            String text = matches == null || matches.isEmpty() ? null : matches.get(0);
            // Posting to the view runs the Runnable on the main thread after this callback
            // returns; getView() is non-null here, because the recognizer is destroyed before the
            // view goes.
            fragment.getView().post(new SpeechCompletedRunnable(this, text));
        }

        @Override
        public void onError(int error) {
            // Every error code closes the overlay the same way the close icon does; the code
            // itself is not checked.
            fragment.onBackPressed();
        }

        /**
         * This callback and the ones after it are not needed for a single final result, so they do
         * nothing.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
