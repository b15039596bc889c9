/*
 * RxJava error callback. When its subscription showed the loading dialog, it first releases that
 * subscription's hold through LoadingManager.dismissDialog, then forwards the error to the handler
 * if one was given.
 */
package app.network2;

import io.reactivex.functions.Consumer;

public class ErrorConsumer
implements Consumer {

    public final LoadingManager loader;
    public final boolean showDialog;
    public final ErrorHandler errorHandler;
    
    public ErrorConsumer(final LoadingManager loader, final boolean showDialog, final ErrorHandler errorHandler) {
        this.loader = loader;
        this.showDialog = showDialog;
        this.errorHandler = errorHandler;
    }

    @Override
    public void accept(final Object throwable) throws Exception {
        final Throwable error = (Throwable) throwable;
        if (showDialog)
            LoadingManager.dismissDialog(loader);
        if (errorHandler != null)
            errorHandler.onError(error);
    }
}
