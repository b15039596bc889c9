/*
 * A shared, stateless Play services completion listener; its single INSTANCE can serve all callers
 * because onComplete does nothing.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SplashTaskCompleteListener implements OnCompleteListener {

    public static final SplashTaskCompleteListener INSTANCE = new SplashTaskCompleteListener();

    @Override public final void onComplete(Task task) {
        // The task result is ignored.
    }
}
