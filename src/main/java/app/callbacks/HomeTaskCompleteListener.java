/*
 * A shared, stateless completion listener for Play services tasks; one INSTANCE serves every
 * caller because onComplete keeps no state.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class HomeTaskCompleteListener implements OnCompleteListener {

    public static final HomeTaskCompleteListener INSTANCE = new HomeTaskCompleteListener();

    @Override public final void onComplete(Task task) {
        // The task result is ignored.
    }
}
