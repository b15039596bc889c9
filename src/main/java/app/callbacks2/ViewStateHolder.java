/*
 * Holds a mutable reference to a state view.
 */
package app.callbacks2;

import app.core.view.StateView;

public class ViewStateHolder {
    public StateView view;

    public ViewStateHolder(StateView stateView) {
        this.view = stateView;
    }
}
