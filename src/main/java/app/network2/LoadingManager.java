/*
 * Reference-counts the network calls that show a loading dialog tied to one activity, which is
 * held weakly. subscribeWithDialog raises the count and shows the dialog. The success and error
 * consumers call dismissDialog, which lowers the count and hides the dialog when it reaches zero.
 * attachActivity must be called first, because it creates the dialog; until then nothing is shown.
 * A lifecycle observer drops the dialog and the activity when that activity is destroyed.
 */
package app.network2;

import android.app.Dialog;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.LoadingDialog;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadingManager {

    /**
     * Created on demand by getInstance.
     */
    public static LoadingManager instance;
    public WeakReference<AppCompatActivity> activity;
    public LoadingDialog dialog;
    /**
     * Number of dialog-showing subscriptions not yet finished; attaching a new activity resets it
     * to 0.
     */
    public AtomicInteger pendingCount;
    
    public LoadingManager() {
        pendingCount = new AtomicInteger(0);
    }

    /**
     * Does nothing, and leaves the count unchanged, when the activity is gone, destroyed or, below
     * API 17, finishing.
     */
    public static void dismissDialog(final LoadingManager loadingManager) {
        final AppCompatActivity activity;

        activity = loadingManager.activity == null ? null : loadingManager.activity.get();
        
        if (activity == null || (Build.VERSION.SDK_INT >= 17 ? activity.isDestroyed() : activity.isFinishing()))
            return;

        // A zero count dismisses without going negative. Otherwise the dialog hides only when the
        // decrement reaches zero. With two calls pending, the first completion leaves 1 and the
        // dialog up, and the second reaches 0 and dismisses it.
        if (loadingManager.pendingCount.get() == 0 || loadingManager.pendingCount.decrementAndGet() == 0) {
            Dialog dialog;
            if ((dialog = loadingManager.dialog) != null)
                dialog.dismiss();
        }
    }

    public <T> Disposable subscribeWithDialog(final Observable<T> source, final SuccessHandler<T> successHandler, final ErrorHandler errorHandler) {
        // Counted before subscribing, so the matching dismissDialog always has this call's count
        // to lower.
        pendingCount.incrementAndGet();
        
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        // Work runs on the io scheduler and both consumers run on the main thread.
        return source.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SuccessConsumer(this, true, successHandler), new ErrorConsumer(this, true, errorHandler));
    }

    /**
     * With no error handler, errors still dismiss the dialog through ErrorConsumer.
     */
    public <T> Disposable subscribeWithLoading(final Observable<T> source, final SuccessHandler<T> successHandler) {
        return subscribeWithDialog(source, successHandler, null);
    }

    /**
     * The consumers get showDialog false, so they never call dismissDialog and the count stays
     * unchanged.
     */
    public <T> Disposable subscribeWithoutDialog(final Observable<T> source, final SuccessHandler<T> successHandler, final ErrorHandler errorHandler) {
        return source.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SuccessConsumer(this, false, successHandler), new ErrorConsumer(this, false, errorHandler));
    }
    
    public <T> Disposable subscribeQuiet(final Observable<T> source, final SuccessHandler<T> successHandler) {
        return subscribeWithoutDialog(source, successHandler, null);
    }
    
    public void attachActivity(final AppCompatActivity appCompatActivity) {
        final AppCompatActivity current;
        current = activity == null ? null : activity.get();

        // A different activity gets a fresh dialog and a zeroed count. Attaching the same activity
        // again only hides its dialog when nothing is pending.
        if (appCompatActivity != current) {
            if (dialog != null)
                dialog.dismiss();
            dialog = new LoadingDialog(appCompatActivity);
            activity = new WeakReference<>(appCompatActivity);
            pendingCount.set(0);
            appCompatActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Compares with the captured activity, so destroying an earlier activity after
                    // a newer one has attached does not clear the newer dialog.
                    if (event == Lifecycle.Event.ON_DESTROY && activity != null && activity.get() == appCompatActivity) {
                        if (dialog != null)
                            dialog.dismiss();
                        dialog = null;
                        activity = null;
                    }
                }
            });
        }
        else if (dialog != null && pendingCount.get() == 0) {
            dialog.dismiss();
        }
    }

    public static LoadingManager getInstance() {
        if (instance == null)
            instance = new LoadingManager();
        return instance;
    }
}
