/*
 * Wraps one User object passed to its constructor.
 */
package app.request;

import com.fenlerel.data.model.response.user.User;

public class UserRequest {

   public User user;

    public UserRequest(User user) {
        this.user = user;
    }

}
