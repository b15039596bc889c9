/*
 * Static helpers shared across the app: RxJava plumbing, UI and dialog helpers, input validation
 * and formatting, and handling of a server-sent state pack. applyStatePack copies the keys it
 * recognises into AppFlags and returns the update level for the caller to act on. The selected
 * address is process-wide state: updateSelectedAddress replaces it and posts a store-change event
 * on the bus that getBus creates lazily, and getSelectedAddressId reads it. The Rx helpers work in
 * groups: completeSerially, errorSerially and onNextSerially share one wip counter and one error
 * holder, drainLoop calls checkTerminated on every step, and subscribeWithCallbacks runs through
 * blockingSubscribe.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.hwangjr.rxbus.Bus;
import com.fenlerel.data.model.ProductModel;
import com.fenlerel.data.model.response.CategoryTree;
import com.fenlerel.data.model.response.location.AddressWithStoreInfo;
import com.fenlerel.data.model.response.statepack.StatePackItem;
import com.fenlerel.dialogs.CustomAlertDialog;
import com.fenlerel.dialogs.CustomConfirmationDialog;

import app.analytics.PageSource;
import app.config.AppFlags;
import app.config.UpdateType;
import app.request.StoreChangedEvent;
import app.outline.UrlPrefixer;
import app.util2.ColorClickableSpan;
import app.util2.OnSpanClickListener;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Uygulama geneline dair yardımcı fonksiyonlar
 */
public abstract class AppUtils {

    /**
     * Created by the first getBus call and null until then. Because the field is public, code that
     * reads it directly instead of calling getBus can see null.
     */
    public static Bus eventBus;

    public static double defaultScale = 0.0;

    public static double defaultOffset = 0.0;

    /**
     * Held weakly, so the typeface can be collected while this reference stays set; any reader
     * must allow get() to return null.
     */
    public static WeakReference<Typeface> typefaceRef = null;

    /**
     * Reports the misuse through RxJavaPlugins.onError instead of throwing it here. The message
     * names the observer class that was subscribed twice.
     */
    public static void reportMultipleSubscription(Class<?> cls) {
        String name = cls.getName();
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name
                + " multiple times. Please create a fresh instance of " + name
                + " and subscribe that to the target source instead."));
    }

    /**
     * Process-wide current address, read by getSelectedAddressId. Change it through
     * updateSelectedAddress, because a direct assignment skips the store-change event.
     */
    public static AddressWithStoreInfo selectedAddress;

    /**
     * Compares the store ids of the old and new address and posts a store-changed event only when
     * they differ. A null address or a null store info counts as a null id.
     */
    public static void updateSelectedAddress(AddressWithStoreInfo addressWithStoreInfo) {

        Long previousStoreId = null;
        if (selectedAddress != null && selectedAddress.getStoreInfo() != null) {
            previousStoreId = selectedAddress.getStoreInfo().getId();
        }

        Long currentStoreId = null;
        if (addressWithStoreInfo != null && addressWithStoreInfo.getStoreInfo() != null) {
            currentStoreId = addressWithStoreInfo.getStoreInfo().getId();
        }

        // Examples: ids 5 and 7 give true; 5 and null give true; null and 7 give true; 5 and 5
        // give false; null and null give false.
        boolean isDifferentStore = (previousStoreId != null && !previousStoreId.equals(currentStoreId)) || (previousStoreId == null && currentStoreId != null);
        if (isDifferentStore) {
            // The event is posted before the field is reassigned, so a handler that runs during
            // post still reads the previous address.
            getBus().post("TAG_SELECTED_STORE_CHANGED",
                    new StoreChangedEvent());
        }
        selectedAddress = addressWithStoreInfo;
    }

    /**
     * Walks the pack in list order, writes each recognised key into AppFlags and ignores keys it
     * does not know. It returns NONE when the pack has no "update" key. A null list throws on
     * size().
     */
    public static UpdateType applyStatePack(List<StatePackItem> stateList) {
        UpdateType currentUpdateType = UpdateType.NONE;
        for (int i = 0; i < stateList.size(); i++) {
            StatePackItem item = stateList.get(i);
            UpdateType updateType;

            // A string switch on a null key throws NullPointerException, which stops the whole
            // loop.
            switch (item.getKey()) {
                case "update":
                    String value = item.getValue();
                    if (TextUtils.isEmpty(value)) {
                        updateType = UpdateType.NONE;
                    } else if (value.equals("force")) {
                        updateType = UpdateType.FORCE_UPDATE;
                    } else {
                        updateType = value.equals("soft") ? UpdateType.MINOR_UPDATE : UpdateType.NONE;
                    }
                    // If the pack repeats "update", the last entry wins, even when it lowers the
                    // level, for example "force" followed by "soft".
                    currentUpdateType = updateType;
                    break;
                case "otpTimeout":
                    // Starts from the current value, so a value that does not parse as an integer,
                    // such as "30s" or null, keeps the existing timeout.
                    int otpTimeout = AppFlags.otpTimeout;

                    try {
                        otpTimeout = Integer.parseInt(item.getValue());
                    } catch (Exception e) {

                    }

                    AppFlags.otpTimeout = otpTimeout;
                    break;
                case "otpAfterRegister":
                    // Boolean flags follow parseBooleanFlag: "1" sets true, another integer sets
                    // false, and text that is not a number keeps the current value.
                    AppFlags.otpAfterRegister = parseBooleanFlag(item.getValue(), AppFlags.otpAfterRegister);
                    break;
                case "otp":
                    AppFlags.otpEnabled = parseBooleanFlag(item.getValue(), AppFlags.otpEnabled);
                    break;
                case "brands":
                    AppFlags.brandsEnabled = parseBooleanFlag(item.getValue(), AppFlags.brandsEnabled);
                    break;
                case "showMoneyCampaigns":
                    AppFlags.showMoneyCampaigns = parseBooleanFlag(item.getValue(), AppFlags.showMoneyCampaigns);
                    break;
                case "masterpassDebitEnabled":
                    AppFlags.masterpassDebitEnabled = parseBooleanFlag(item.getValue(), AppFlags.masterpassDebitEnabled);
                    break;
                case "mccFlowEnabled":
                    AppFlags.mccFlowEnabled = parseBooleanFlag(item.getValue(), AppFlags.mccFlowEnabled);
                    break;
                case "regionDemandEnabled":
                    AppFlags.regionDemandEnabled = parseBooleanFlag(item.getValue(), AppFlags.regionDemandEnabled);
                    break;
                case "bagInfoDescription":
                    // Stored as received, so a null or empty value overwrites the current
                    // description.
                    AppFlags.bagInfoDescription = item.getValue();
                    break;
                case "bagPriceInfoEnabled":
                    AppFlags.bagPriceInfoEnabled = parseBooleanFlag(item.getValue(), AppFlags.bagPriceInfoEnabled);
                    break;
                case "bagInfo":
                    AppFlags.bagInfo = item.getValue();
                    break;
                case "shoppingBagPriceInfo":
                case "plasticBagPriceInfo":
                case "bagPriceInfo":
                case "bagAmountInfo":
                case "deliveryPriceInfo":
                    item.getValue();
                    break;
                case "bagChoiceEnabled":
                    AppFlags.bagChoiceEnabled = parseBooleanFlag(item.getValue(), AppFlags.bagChoiceEnabled);
                    break;
                case "facebook":
                    AppFlags.facebookEnabled = parseBooleanFlag(item.getValue(), AppFlags.facebookEnabled);
                    break;
                case "masterpass":
                    AppFlags.masterpassEnabled = parseBooleanFlag(item.getValue(), AppFlags.masterpassEnabled);
                    break;
                case "rateAndReviewEnabled":
                    AppFlags.rateAndReviewEnabled = parseBooleanFlag(item.getValue(), AppFlags.rateAndReviewEnabled);
                    break;
                case "debitEnabled":
                    AppFlags.debitEnabled = parseBooleanFlag(item.getValue(), AppFlags.debitEnabled);
                    break;
                case "barcodeScanner":
                    AppFlags.barcodeScannerEnabled = parseBooleanFlag(item.getValue(), AppFlags.barcodeScannerEnabled);
                    break;
                case "garantiPay":
                    AppFlags.garantiPayEnabled = parseBooleanFlag(item.getValue(), AppFlags.garantiPayEnabled);
                    break;
                case "etaFrequency":
                    // Same rule as otpTimeout: an unparsable value keeps the current setting.
                    int interval = AppFlags.etaFrequencySeconds;

                    try {
                        interval = Integer.parseInt(item.getValue());
                    } catch (Exception e) {

                    }

                    AppFlags.etaFrequencySeconds = interval;
                    break;
                case "threeDSecure":
                    AppFlags.threeDSecureEnabled = parseBooleanFlag(item.getValue(), AppFlags.threeDSecureEnabled);
                    break;
                case "staticCampaigns":
                    AppFlags.staticCampaignsEnabled = parseBooleanFlag(item.getValue(), AppFlags.staticCampaignsEnabled);
                    break;
                case "orderRatingEnabled":
                    AppFlags.orderRatingEnabled = parseBooleanFlag(item.getValue(), AppFlags.orderRatingEnabled);
                    break;
                case "forgotPassword":
                    AppFlags.forgotPasswordEnabled = parseBooleanFlag(item.getValue(), AppFlags.forgotPasswordEnabled);
                    break;
                case "showRateApp":
                    AppFlags.showRateApp = parseBooleanFlag(item.getValue(), AppFlags.showRateApp);
                    break;
                case "bkmExpress":
                    AppFlags.bkmExpressEnabled = parseBooleanFlag(item.getValue(), AppFlags.bkmExpressEnabled);
                    break;
            }
        }
        return currentUpdateType;
    }

    /**
     * Passes empty strings for both button labels. Use showConfirmationDialogWithButtons to supply
     * the label texts.
     */
    public static void showConfirmationDialog(Context context, String title, String message,
                                              Runnable positiveCallback, Runnable negativeCallback
    ) {
        String positiveLabel = "";
        String negativeLabel = "";
        CustomConfirmationDialog confirmationDialog = new CustomConfirmationDialog(context,
                title, message, positiveLabel, negativeLabel);

        // the negative callback runs when the user cancels
        confirmationDialog.confirmAction = positiveCallback;
        confirmationDialog.cancelAction = negativeCallback;

        confirmationDialog.show();
    }

    public static void showConfirmationDialogWithButtons(Context context, String title, String message,
                                                         String positiveLabel, String negativeLabel,
                                                         Runnable positiveCallback, Runnable negativeCallback
    ) {
        CustomConfirmationDialog confirmationDialog = new CustomConfirmationDialog(context,
                title, message, positiveLabel, negativeLabel);

        confirmationDialog.confirmAction = positiveCallback;
        confirmationDialog.cancelAction = negativeCallback;

        confirmationDialog.show();
    }

    /**
     * Rejects null callbacks before subscribing. It then blocks the calling thread until the
     * source terminates, because it delegates to blockingSubscribe. The onSubscribe hook is an
     * empty consumer.
     */
    public static <T> void subscribeWithCallbacks(ObservableSource<? extends T> source, Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError,
                                                  Action onComplete) {
        Objects.requireNonNull(onNext, "onNext is null");
        Objects.requireNonNull(onError, "onError is null");
        Objects.requireNonNull(onComplete, "onComplete is null");
        AppUtils.blockingSubscribe(source, new LambdaObserver<T>(onNext, onError, onComplete, Functions.emptyConsumer()));
    }

    /**
     * Fast path for a source that is a Callable. It returns false, having done nothing, when the
     * source is not Callable, so the caller must then subscribe in the normal way. When it returns
     * true, the observer has already been fully served.
     */
    public static <T, R> boolean subscribeMappedCallable(ObservableSource<T> source, Observer<? super R> observer, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
        if (source instanceof Callable) {
            Object temp;
            try {
                // Fatal errors are rethrown by throwIfFatal. Any other throwable becomes onError,
                // sent after onSubscribe because the observer protocol requires onSubscribe first.
                temp = ((Callable) source).call();
            } catch (Throwable t) {
                AppUtils.throwIfFatal(t);
                observer.onSubscribe(emptyDisposable);
                observer.onError(t);
                return true;
            }
            // A null result from call() means an empty source, so the observer only gets
            // onSubscribe and onComplete.
            if (temp == null) {
                observer.onSubscribe(emptyDisposable);
                observer.onComplete();
                return true;
            }

            ObservableSource secondSource;
            try {
                Object mapped = mapper.apply((T) temp);
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null ObservableSource");
                secondSource = (ObservableSource) mapped;
            } catch (Throwable ex) {
                AppUtils.throwIfFatal(ex);
                observer.onSubscribe(emptyDisposable);
                observer.onError(ex);
                return true;
            }

            // When the mapped source is also a Callable, its single value is emitted directly
            // instead of through a real subscription.
            if (secondSource instanceof Callable) {
                Object item;
                try {
                    item = ((Callable) secondSource).call();
                } catch (Throwable ex) {
                    AppUtils.throwIfFatal(ex);
                    observer.onSubscribe(emptyDisposable);
                    observer.onError(ex);
                    return true;
                }
                if (item == null) {
                    observer.onSubscribe(emptyDisposable);
                    observer.onComplete();
                    return true;
                }

                // ScalarDisposable.run emits the item with onNext and then completes, unless the
                // observer disposed it during onSubscribe.
                ObservableScalarXMap.ScalarDisposable out = new ObservableScalarXMap.ScalarDisposable(observer, item);
                observer.onSubscribe(out);
                out.run();
            } else {
                secondSource.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the stream must stop; the caller must then stop draining. When delayError
     * is false, a throwable in parent.error() ends the stream at once and drops queued items. When
     * delayError is true, the throwable is delivered only after the queue is empty.
     */
    public static <T, U> boolean checkTerminated(boolean d, boolean empty, Observer<?> s, boolean delayError, SimpleQueue<?> q, Disposable disposable, io.reactivex.internal.util.ObservableQueueDrain<T, U> parent) {
        // Cancellation wins over everything else: queued items are discarded and no terminal event
        // is sent to s.
        if (parent.cancelled()) {
            q.clear();
            disposable.dispose();
            return true;
        }
        if (d) {
            if (!delayError) {
                Throwable e = parent.error();
                if (e != null) {
                    q.clear();
                    disposable.dispose();
                    s.onError(e);
                    return true;
                }
                // Done with no error but items still queued returns false, so the caller keeps
                // draining until the queue is empty.
                if (empty) {
                    disposable.dispose();
                    s.onComplete();
                    return true;
                }
            } else if (empty) {
                disposable.dispose();
                Throwable e2 = parent.error();
                if (e2 != null) {
                    s.onError(e2);
                } else {
                    s.onComplete();
                }
                return true;
            }
        }
        return false;
    }

    public static <T, U> void drainLoop(SimplePlainQueue<T> q, Observer<? super U> observer, boolean delayError, Disposable disposable, io.reactivex.internal.util.ObservableQueueDrain<T, U> parent) {
        // Starts at 1, which matches the single entry the caller is expected to have counted on
        // parent before calling.
        int missed = 1;
        SimplePlainQueue<T> s = q;
        while (!checkTerminated(parent.done(), s.isEmpty(), observer, delayError, s, disposable, parent)) {
            while (true) {
                // done is read before poll. A null poll after done was true then proves the queue
                // is finished. Reading done afterwards could miss an item queued between the two
                // reads.
                boolean d = parent.done();
                T t = s.poll();
                boolean empty = t == null;
                if (checkTerminated(d, empty, observer, delayError, s, disposable, parent)) {
                    return;
                }
                if (empty) {
                    // The drain ends only when parent.leave(-missed) returns 0. Any other result
                    // starts another pass.
                    missed = parent.leave(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
                // Hands each polled item to parent.accept, which decides what reaches the
                // observer.
                parent.accept(observer, t);
            }
        }
    }

    /**
     * Does nothing when context is null, leaving the TextView unchanged. Start and end must lie
     * within the string, otherwise setSpan throws. The span is given index 0.
     */
    public static void setLinkSpan(Context context, TextView textView, int stringResId,
                                   int colorResId, boolean setUnderline, int start,
                                   int end, OnSpanClickListener onSpanClickListener) {

    if(context != null) {
        SpannableString spannableString = new SpannableString(context.getString(stringResId));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the link.
        spannableString.setSpan(new ColorClickableSpan(onSpanClickListener, 0, context, colorResId, setUnderline), start, end, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to the clickable span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

/**
 * Same as setLinkSpan for several ranges. Pair i uses startPoints[i] to endPoints[i] and passes i
 * to its span as the index.
 */
public static void setLinkSpans(Context context, TextView textView,
                                int stringResId, int colorResId,
                                boolean setUnderline,
                                int[] startPoints,
                                int[] endPoints, OnSpanClickListener onSpanClickListener) {
    if (context != null) {
        SpannableString spannableString = new SpannableString(context.getString(stringResId));
        // When the arrays differ in length, no span is added, but the plain text is still set.
        if (startPoints.length == endPoints.length) {
            for (int i = 0; i < startPoints.length; i++) {
                spannableString.setSpan(new ColorClickableSpan(onSpanClickListener, i, context, colorResId, setUnderline), startPoints[i], endPoints[i], SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

/**
 * Only the caller that moves wip from 0 emits the terminal event. If an onNextSerially call holds
 * wip at 1, the increment to 2 makes that call send the terminal event when its onNext returns.
 */
public static void completeSerially(Observer<?> s, AtomicInteger wip, AtomicThrowable error) {
    if (wip.getAndIncrement() == 0) {
        // terminate marks the holder as finished and returns any error collected so far. The
        // result decides between onError and onComplete.
        Throwable ex = ExceptionHelper.terminate(error);
        if (ex != null) {
            s.onError(ex);
        } else {
            s.onComplete();
        }
    }
}

/**
 * A second error after termination cannot be added, so it goes to RxJavaPlugins.onError and is not
 * sent to the observer.
 */
public static void errorSerially(Observer<?> actual, Throwable e, AtomicInteger wip, AtomicThrowable error) {
    if (ExceptionHelper.addThrowable(error, e)) {
        if (wip.getAndIncrement() == 0) {
            actual.onError(ExceptionHelper.terminate(error));
        }
    } else {
        RxJavaPlugins.onError((Throwable) e);
    }
}

public static <T> void onNextSerially(Observer<? super T> observer, T item, AtomicInteger wip, AtomicThrowable error) {
    // Checks get() first to avoid a CAS when wip is busy. If wip is non-zero, the item is not
    // delivered.
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
        observer.onNext((T) item);
        // A non-zero result means a terminal call arrived during onNext and left the event for
        // this thread to emit.
        if (wip.decrementAndGet() != 0) {
            Throwable ex = ExceptionHelper.terminate(error);
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }
}

/**
 * Rounds up to a power of two, for v from 1 to 2^30. For 5: 5-1 is 4, which has 29 leading zeros,
 * so the result is 1 << 3 = 8. For 8: 7 also has 29 leading zeros, so the result is 8. For 1, the
 * result is 1.
 */
public static int nextPowerOfTwo(int v) {
    return 1 << (32 - Integer.numberOfLeadingZeros(v - 1));
}

public static void setBackgroundTint(View view, String color) {
    Drawable actualDrawable = view.getBackground();
    // The background is wrapped so the tint also works on older platform levels, then set back on
    // the view. Color.parseColor throws IllegalArgumentException for text it cannot parse.
    Drawable drawable = DrawableCompat.wrap(actualDrawable);
    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(color)));
    view.setBackground(drawable);
}

/**
 * Recolours only ShapeDrawable, GradientDrawable and ColorDrawable. Any other drawable type is
 * left as it is, and the color string is then never parsed.
 */
public static void setDrawableColor(Drawable drawable, String color) {
    if (drawable instanceof ShapeDrawable) {
        ((ShapeDrawable) drawable).getPaint().setColor(Color.parseColor(color));
    } else if (drawable instanceof GradientDrawable) {
        ((GradientDrawable) drawable).setColor(Color.parseColor(color));
    } else if (drawable instanceof ColorDrawable) {
        ((ColorDrawable) drawable).setColor(Color.parseColor(color));
    }
}

/**
 * Looks up the message text from the resource id and shows it with empty title and button texts.
 */
public static void showAlertResource(Context context, @StringRes int msg) {
    String message = context.getResources().getString(msg);
    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, "", message, "");
    customAlertDialog.show();
}

public static void showAlert(Context context, String msg) {
    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, "", msg, "");
    customAlertDialog.show();
}

public static void showAlertWithTitle(Context context, String title, String msg) {
    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, title, msg, "");
    customAlertDialog.show();
}

/**
 * Does nothing when the input method service is unavailable.
 */
public static void showKeyboard(Activity activity) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

    if (imm == null)
        return;

    View currentFocus = activity.getCurrentFocus();
    if (currentFocus == null)
        currentFocus = new View(activity);

    imm.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
}

/**
 * Blocks the calling thread until a terminal notification arrives, disposal occurs or the thread
 * is interrupted. The observer receives the BlockingObserver in onSubscribe, so disposing that
 * handle ends the loop.
 */
public static <T> void blockingSubscribe(ObservableSource<? extends T> source, Observer<? super T> observer) {
    LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    BlockingObserver<T> blockingObserver = new BlockingObserver<>(queue);
    observer.onSubscribe(blockingObserver);
    source.subscribe(blockingObserver);
    while (!blockingObserver.isDisposed()) {
        // poll() returns at once when a notification is already queued, and take() waits only when
        // the queue is empty.
        Object value = queue.poll();
        if (value == null) {
            try {
                value = queue.take();
            } catch (InterruptedException e) {
                // On interrupt the upstream is disposed and the InterruptedException goes to
                // onError.
                blockingObserver.dispose();
                observer.onError(e);
                return;
            }
        }
        // acceptFull delivers the notification and returns true for onError or onComplete, which
        // ends the loop.
        if (blockingObserver.isDisposed() || source == BlockingObserver.TERMINATED || NotificationLite.acceptFull(value, observer)) {
            break;
        }
    }
}

/**
 * Rethrows errors that must not be delivered as ordinary onError signals. Any other throwable
 * returns normally for the caller to route.
 */
public static void throwIfFatal(Throwable t) {
    if (t instanceof VirtualMachineError) {
        throw (VirtualMachineError) t;
    }
    if (t instanceof ThreadDeath) {
        throw (ThreadDeath) t;
    }
    if (t instanceof LinkageError) {
        throw (LinkageError) t;
    }
}

public static String formatPercent(int percent) {
    NumberFormat format = NumberFormat.getPercentInstance();
    format.setMinimumFractionDigits(0);
    // Divides by 100.0f so the division is not integer division. Example: 25 becomes 0.25, printed
    // as 25% in an English locale; the layout follows the default locale.
    return format.format(percent / 100.0f);
}

/**
 * Formats the size into the string resource that PageSource.getStringResId looks up by name. Zero
 * prints "0".
 */
public static String formatFileSize(Context context, long size) {
    String ret = "";
    if (size == 0) {
        ret = context.getString(PageSource.getStringResId(context, "upsdk_storage_utils"), "0");
    } else {
        DecimalFormat format;
        // Above 104857 the value keeps at most one fraction digit, from 10486 to 104857 at most
        // two, and 10485 or less (negative sizes included) prints the fixed "0.01".
        if (size > 104857) {
            format = new DecimalFormat("###.#");
        } else if (size > 10485) {
            format = new DecimalFormat("###.##");
        } else {
            format = null;
        }

        if (format != null) {
            // Example: 2097152 / 1048576 = 2.0, which the one-digit format prints as "2".
            double result = size / 1048576.0;
            ret = context.getString(PageSource.getStringResId(context, "upsdk_storage_utils"), format.format(result));
        } else {
            ret = context.getString(PageSource.getStringResId(context, "upsdk_storage_utils"), "0.01");
        }
    }
    return ret;
}

/**
 * Null and size zero both count as empty.
 */
public static boolean isEmptyList(List list) {
    if (null == list || list.size() <= 0) {
        return true;
    }
    return false;
}

/**
 * Adds n and returns the previous value. A stored Long.MAX_VALUE is left unchanged. A sum that
 * overflows is capped at Long.MAX_VALUE, for example MAX-1 plus 5 wraps negative and becomes MAX.
 */
public static long getAndAddCapped(AtomicLong requested, long n) {
    long r;
    long u;
    do {
        r = requested.get();
        if (r == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
        u = r + n;
        if (u < 0) {
            u = Long.MAX_VALUE;
        }
    } while (!requested.compareAndSet(r, u));
    return r;
}

/**
 * Moves a String value from one key to another and overwrites any value already under the new key.
 * A missing key, a null value or a value that is not a String leaves the bundle unchanged.
 */
public static void renameBundleString(Bundle bundle, String from, String to) {
    if (bundle.containsKey(from)) {
        if (!(bundle.get(from) instanceof String)) {
            return;
        }
        bundle.putString(to, bundle.getString(from));
        bundle.remove(from);
    }
}

public static boolean isGarantiPayUri(Uri uri) {
    if (uri == null) {
        return false;
    }
    // Matches the text anywhere in the full URI string, including path and query.
    return uri.toString().contains("garanti-pay/");
}

/**
 * Returns the argument, so a check and an assignment can be written as one expression.
 */
public static <T> T requireNonNull(T object, String message) {
    if (object == null)
        throw new NullPointerException(message);
    return object;
}

/**
 * Only an integer equal to 1 gives true. "0" or "2" give false. Null or text that is not a number,
 * such as "true", fall back to defaultValue.
 */
public static boolean parseBooleanFlag(String value, boolean defaultValue) {
    try {
        int intVal = Integer.parseInt(value);
        return intVal == 1;
    } catch (Exception e) {

    }

    return defaultValue;

}


/**
 * The returned Disposable runs the runnable on the first dispose only.
 */
public static Disposable disposableOf(Runnable run) {
    return Disposables.fromRunnable(run);
}

/**
 * Synchronized on the class, so concurrent first calls still create a single Bus.
 */
public static synchronized Bus getBus() {

    if (eventBus == null) {
        eventBus = new Bus();
    }

    return eventBus;
}

/**
 * Prefixes the currency symbol to the amount text formatted by app.util2.AppUtils.formatCurrency.
 */
public static String formatPrice(Integer amount) {
    return UrlPrefixer.prefix("\u20BA", app.util2.AppUtils.formatCurrency(amount));
}

/**
 * Returns null when the model has no category. The ascendant list from getCategoryAscendants is
 * reversed in place, so the model's list order changes. Example: ascendants [A, B] and category C
 * give "b/a/c".
 */
public static String getCategoryPath(ProductModel model) {
    if (model.getCategory() != null) {
        String categoryName = model.getCategory().getName();
        StringBuilder builder = new StringBuilder();
        if (model.getCategoryAscendants() != null) {
            List<CategoryTree> ascendants = model.getCategoryAscendants();
            Collections.reverse(ascendants);
            for (CategoryTree tree : ascendants) {
                builder.append(tree.getName());
                builder.append("/");
            }
            // When the ascendant list is null, the category name is never appended and the result
            // is the empty string.
            builder.append(categoryName);
        }
        return builder.toString().toLowerCase(new Locale("tr", "TR"));
    }
    return null;
}

/**
 * Returns null when no address is selected; otherwise returns the id from its address info.
 */
public static Long getSelectedAddressId() {

    if (selectedAddress == null) {
        return null;
    }

    return selectedAddress.getAddressInfo().getId();
}

/**
 * Example: 1250 becomes 12.5. A null argument throws NullPointerException on unboxing.
 */
public static Double centsToDouble(Integer cents) {
    return cents.doubleValue() / 100.0;
}

/**
 * Returns quietly for a null activity or when the input method service is missing.
 */
public static void hideKeyboard(Activity activity) {
    if (activity == null)
        return;

    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

    if (imm == null)
        return;

    View currentFocus = activity.getCurrentFocus();
    // The fallback View is not attached, so the window token passed below is null in that case.
    if (currentFocus == null)
        currentFocus = new View(activity);

    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
}

public static boolean isHttpUrl(String url) {

    if (TextUtils.isEmpty(url)) {
        return false;
    }

    if (url.startsWith("http://") || url.startsWith("https://")) {
        return true;
    }

    return false;
}

public static boolean isValidEmail(String email) {
    String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
            + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    Pattern pattern = Pattern.compile(expression);
    return pattern.matcher(email).matches();
}

public static boolean isValidPhone(String phone) {
    // Exactly ten digits starting with 5. "5321234567" passes, while "05321234567" has eleven
    // digits and fails.
    String expression = "^5\\d{9}$";
    Pattern pattern = Pattern.compile(expression);
    return pattern.matcher(phone).matches();
}

/**
 * A required field is valid once it holds any text.
 */
public static boolean isValidInput(CharSequence text) {
    return !TextUtils.isEmpty(text);
}

/**
 * Subtracts n and returns the new value, unlike getAndAddCapped. A stored Long.MAX_VALUE stays
 * unchanged.
 */
public static long subtractRequested(AtomicLong requested, long n) {
    long r;
    long u;
    do {
        r = requested.get();
        if (r == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
        }
        u = r - n;
        // Example: 3 requested and 5 produced gives -2, which is reported through RxJavaPlugins
        // and stored as 0.
        if (u < 0) {
            RxJavaPlugins.onError((Throwable) new IllegalStateException(UrlPrefixer.prefix("More produced than requested: ", u)));
            u = 0;
        }
    } while (!requested.compareAndSet(r, u));
    return u;
}
}
