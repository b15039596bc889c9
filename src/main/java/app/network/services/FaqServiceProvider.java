/*
 * Holds a FAQService that ApiClient.createService builds on construction.
 */
package app.network.services;

import com.fenlerel.data.api.FAQService;

import app.network2.ApiClient;

public class FaqServiceProvider {

    public static FaqServiceProvider instance;

    public FAQService faqService;

    public FaqServiceProvider() {
        faqService = ApiClient.createService(FAQService.class);
    }

}
