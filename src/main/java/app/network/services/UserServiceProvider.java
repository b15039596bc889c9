/*
 * Lazily created holder for the UserService from ApiClient.createService; getInstance returns one
 * shared object. getUser returns the service's Observable for the current user record.
 */
package app.network.services;

import com.fenlerel.data.AppResponse;
import com.fenlerel.data.api.UserService;
import com.fenlerel.data.model.response.user.User;

import app.network2.ApiClient;

public class UserServiceProvider {

    public static UserServiceProvider instance;

    public UserService userService;

    public UserServiceProvider() {
        userService = ApiClient.createService(UserService.class);
    }

    public static UserServiceProvider getInstance() {
        if (instance == null) {
            instance = new UserServiceProvider();
        }
        return instance;
    }

    public io.reactivex.Observable<AppResponse<User>> getUser() {
        return this.userService.get();
    }

}
