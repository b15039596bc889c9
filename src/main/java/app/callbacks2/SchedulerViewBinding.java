/*
 * Pairs a CheckoutView with the Gson instance read from ApiClient.gson when the binding is
 * created.
 */
package app.callbacks2;

import app.network2.ApiClient;
import app.view.CheckoutView;

public class SchedulerViewBinding
{
    public CheckoutView view;
    public com.google.gson.Gson scheduler;
    
    public SchedulerViewBinding(CheckoutView view) {
        this.view = view;
        this.scheduler = ApiClient.gson;
    }
}
