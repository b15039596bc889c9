/*
 * Holds a CannotLoginView that callbacks reach through the public view field. It starts no
 * requests of its own.
 */
package app.callbacks2;

import core.app.view.CannotLoginView;

public class ShoppingPresenter {
    public CannotLoginView view;

    public ShoppingPresenter(CannotLoginView shoppingView) {
        this.view = shoppingView;
    }
}
