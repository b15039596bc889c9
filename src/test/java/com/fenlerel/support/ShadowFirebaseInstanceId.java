package com.fenlerel.support;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's Firebase instance-id service (it never answers under Robolectric):
 * getInstanceId() answers with {@link #token}, at once, or, while {@link #answerLater} is set, when
 * {@link #answer()} is called, as a fresh install's service answers some time after the start.
 */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    public static String token = "fcm-token-1";
    public static boolean answerLater;
    static final List<TaskCompletionSource<InstanceIdResult>> waiting = new ArrayList<>();

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        waiting.add(source);
        if (!answerLater) {
            answer();
        }
        return source.getTask();
    }

    /** Answers every request still waiting with the current token. */
    public static void answer() {
        final String answered = token;
        for (TaskCompletionSource<InstanceIdResult> source : waiting) {
            source.setResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return "instance-1";
                }

                @Override
                public String getToken() {
                    return answered;
                }
            });
        }
        waiting.clear();
    }
}
