package app.callbacks2;

import app.view.ShoppingView;

/**
 * Holds the shopping view for the callbacks that update it.
 */
public class ShoppingPresenter {
    public ShoppingView view;

    public ShoppingPresenter(ShoppingView shoppingView) {
        this.view = shoppingView;
    }
}
