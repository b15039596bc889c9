/*
 * Event with no fields; its two constructors, one taking a user and one without, store nothing.
 */
package app.request;

import com.fenlerel.data.model.response.user.User;

public class LoginSuccessEvent {

    public LoginSuccessEvent() {
    }

    public LoginSuccessEvent(User user) {
    }
}
