/*
 * Holds shared state for the MasterPass card flows: a lazily created single instance, the service
 * object and the client and user identifiers, the current card list and the last transaction
 * token. Service callbacks post their work to mainHandler, so UI actions and dialog changes run on
 * the main thread. A counter of active requests drives one loading dialog: showLoading increments
 * it, and callbacks post hideLoading to step it down and dismiss the dialog at zero. registerCard
 * and checkListener carry the manager's own listeners, while other flows use the separate callback
 * classes.
 */
package app.masterpass.cards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import app.util.AppUtils;
import app.common.AccountLinkStatus;
import app.dialog.LoadingDialog;
import app.request.HideLoadingEvent;
import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.CheckMasterPassListener;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.CheckMasterPassResult;
import cardtek.masterpass.results.RegisterCardResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MasterPassManager {

    public static MasterPassManager instance;

    /**
     * Count of requests started with showLoading and not yet ended by hideLoading.
     */
    public AtomicInteger activeRequests = new AtomicInteger(0);
    public LoadingDialog loadingDialog;
    public Context context;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Refilled by GetCardsCallback on each successful fetch; the same list object is kept and
     * cleared in place.
     */
    public List<MasterPassCard> cards = new ArrayList<>();

    /**
     * services, userId and clientId are never assigned in this class, so they must be set before
     * registerCard or any service call runs.
     */
    public MasterPassServices services;
    public String userId;
    public String clientId;
    public String reference;
    /**
     * Written by ValidateTransactionCallback when validation succeeds.
     */
    public String token;

    public MasterPassManager(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Calls hideLoading once on the old instance, then clears it so the next getInstance builds a
     * new manager with a new dialog.
     */
    public static void destroyInstance() {
        if (instance != null) {
            instance.hideLoading();
            instance = null;
        }
    }

    /**
     * Not synchronized; the context from the first call is kept for the dialog and contexts passed
     * later are ignored.
     */
    public static MasterPassManager getInstance(Context context) {
        if (instance == null) {
            instance = new MasterPassManager(context);
        }
        return instance;
    }

    /**
     * Posts errorAction first when not null, then an ErrorMessageRunnable with the message, so
     * they run in that order on the main thread.
     */
    public static void postFailure(MasterPassManager manager, Runnable errorAction, String errorMessage) {
        if (errorAction != null) {
            manager.mainHandler.post(errorAction);
        }

        manager.mainHandler.post(new ErrorMessageRunnable(manager, errorMessage));
    }

    public static void postStatus(MasterPassManager manager, AccountLinkStatus status) {
        manager.mainHandler.post(new AccountStatusRunnable(status));
    }

    /**
     * With a count of 2, the first call decrements to 1 and keeps the dialog, and the second
     * decrements to 0 and dismisses it. A call when the count is 0 dismisses without decrementing.
     * The HideLoadingEvent is posted on the bus on every call.
     */
    public void hideLoading() {
        int remainingRequests = activeRequests.get();

        // the dialog is dismissed only when the last pending request finishes
        if (remainingRequests == 0 || activeRequests.decrementAndGet() == 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        AppUtils.getBus().post("TAG_HIDE_LOADING_DIALOG", new HideLoadingEvent());
    }

    /**
     * Increments before showing, and shows only when the dialog is not already visible, so
     * overlapping requests share one dialog.
     */
    public final void showLoading() {
        activeRequests.incrementAndGet();

        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Register-card listener that keeps its manager, for the error runnable it posts.
     */
    public abstract static class RegisterCardHandler implements RegisterCardListener {
        public final MasterPassManager manager;

        public RegisterCardHandler(MasterPassManager manager) {
            this.manager = manager;
        }
    }

    public void registerCard(MasterPassEditText cardNumberEditText,
                             int expirationMonth,
                             int expirationYear,
                             String pan,
                             String cardAlias,
                             MasterPassEditText securityCodeEditText,
                             CheckBox registerCard,
                             Runnable successAction,
                             Runnable verifyUserAction,
                             Runnable errorAction) {

        // Counted here and released by the hideLoading posts in the listener below.
        showLoading();

        services.registerCard(clientId,
                cardNumberEditText,
                expirationMonth,
                expirationYear,
                pan,
                "123456",
                cardAlias,
                securityCodeEditText,
                registerCard,
                new RegisterCardHandler(this) {

                    @Override
                    public void onSuccess(RegisterCardResult result) {
                        mainHandler.post(successAction);
                        mainHandler.post(() -> hideLoading());
                    }

                    @Override
                    public void onVerifyUser(ServiceResult regiserCardResult) {
                        mainHandler.post(verifyUserAction);
                        mainHandler.post(() -> hideLoading());
                    }

                    @Override
                    public void onInternalError(InternalError error) {
                        postFailure(MasterPassManager.this, errorAction, error.getErrorDesc());
                    }

                    @Override
                    public void onServiceError(ServiceError error) {
                        // hideLoading is posted for every service error; with code "1078", nothing
                        // else is reported.
                        mainHandler.post(() -> hideLoading());

                        if (!error.getResponseCode().equals("1078")) {
                            mainHandler.post(new RegisterCardErrorRunnable(this, error));

                            if (errorAction != null) {
                                mainHandler.post(errorAction);
                            }
                        }
                    }
                });
    }

    public CheckMasterPassListener checkListener = new CheckMasterPassListener() {
        @Override
        public void onSuccess(CheckMasterPassResult checkMasterPassResult) {
            // Stays NOT_EXISTING when the account status is null or matches none of the prefixes
            // below.
            AccountLinkStatus accountLinkStatus = AccountLinkStatus.NOT_EXISTING;
            MasterPassManager manager = MasterPassManager.this;

            if (checkMasterPassResult.getAccountStatus() != null) {
                String accountStatus = checkMasterPassResult.getAccountStatus();

                // Any of these three prefixes reports EXISTING_LINKED and returns early, skipping
                // the shared post at the end.
                if (accountStatus.startsWith("0111001") || accountStatus.startsWith("1111011") || accountStatus.startsWith("1000001")) {
                    postStatus(manager, AccountLinkStatus.EXISTING_LINKED);
                    mainHandler.post(() -> hideLoading());
                    return;
                } else if (accountStatus.startsWith("0110001")) {
                    accountLinkStatus = AccountLinkStatus.EXISTING_NOT_LINKED;
                }
            }

            postStatus(manager, accountLinkStatus);
            mainHandler.post(() -> hideLoading());
        }

        @Override
        public void onServiceError(ServiceError serviceError) {
            postStatus(MasterPassManager.this, AccountLinkStatus.NOT_EXISTING);
            mainHandler.post(() -> hideLoading());
        }

        @Override
        public void onInternalError(InternalError internalError) {
            postStatus(MasterPassManager.this, AccountLinkStatus.NOT_EXISTING);
            mainHandler.post(() -> hideLoading());
        }
    };
}
