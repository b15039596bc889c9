/*
 * Holds a StateService that ApiClient.createService builds on construction.
 */
package app.network.services;

import com.fenlerel.data.api.StateService;

import app.network2.ApiClient;

public class StateServiceProvider {

    public static StateServiceProvider instance;

    public StateService stateService;

    public StateServiceProvider() {
        stateService = ApiClient.createService(StateService.class);
    }

}
