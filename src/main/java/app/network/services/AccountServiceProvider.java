/*
 * Lazily created holder for the AccountService from ApiClient.createService; getInstance builds it
 * on the first call and then returns that same object.
 */
package app.network.services;

import com.fenlerel.data.api.AccountService;

import app.network2.ApiClient;

public class AccountServiceProvider {

    public static AccountServiceProvider instance;

    public AccountService accountService;

    public AccountServiceProvider() {
        accountService = ApiClient.createService(AccountService.class);
    }

    public static AccountServiceProvider getInstance() {
        if (instance == null) {
            instance = new AccountServiceProvider();
        }
        return instance;
    }

}
