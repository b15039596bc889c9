/*
 * Holds a mutable reference to a ProfileView and has no logic of its own.
 */
package app.callbacks2;

import app.view.ProfileView;

public class ProfileFragmentHolder {

    public ProfileView fragment;

    public ProfileFragmentHolder(ProfileView fragment) {
        this.fragment = fragment;
    }
}
