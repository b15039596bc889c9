/*
 * RxJava success callback. When its subscription showed the loading dialog, it releases that hold
 * through LoadingManager.dismissDialog, then passes the item to the listener if one was given.
 */
package app.network2;

import io.reactivex.functions.Consumer;

public class SuccessConsumer implements Consumer {

    public final LoadingManager loader;
    public final boolean showDialog;
    public final SuccessHandler listener;
    
    public SuccessConsumer(final LoadingManager loader, final boolean showDialog, final SuccessHandler listener) {
        this.loader = loader;
        this.showDialog = showDialog;
        this.listener = listener;
    }

    @Override
    public void accept(Object data) throws Exception {
        if (showDialog)
            LoadingManager.dismissDialog(loader);
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
