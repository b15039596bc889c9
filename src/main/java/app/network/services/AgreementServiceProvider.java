/*
 * Lazily created holder for the AgreementService from ApiClient.createService; getInstance builds
 * it on the first call and then returns that same object.
 */
package app.network.services;

import com.fenlerel.data.api.AgreementService;

import app.network2.ApiClient;

public class AgreementServiceProvider {

    public static AgreementServiceProvider instance;

    public AgreementService agreementService;

    public AgreementServiceProvider() {
        agreementService = ApiClient.createService(AgreementService.class);
    }

    public static AgreementServiceProvider getInstance() {
        if (instance == null) {
            instance = new AgreementServiceProvider();
        }
        return instance;
    }

}
