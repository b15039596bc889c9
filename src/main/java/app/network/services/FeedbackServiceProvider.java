/*
 * Lazily created holder for the FeedbackService from ApiClient.createService; getInstance builds
 * it on the first call and then returns that same object.
 */
package app.network.services;

import com.fenlerel.data.api.FeedbackService;

import app.network2.ApiClient;

public class FeedbackServiceProvider {

    public static FeedbackServiceProvider instance;

    public FeedbackService feedbackService;

    public FeedbackServiceProvider() {
        feedbackService = ApiClient.createService(FeedbackService.class);
    }

    public static FeedbackServiceProvider getInstance() {
        if (instance == null) {
            instance = new FeedbackServiceProvider();
        }
        return instance;
    }

}
