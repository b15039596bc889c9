package app.callbacks2;

import app.view.FaqView;

/**
 * Holds a FaqView in a public, mutable field set at construction.
 */
public class ProductViewBinding
{
    public FaqView view;
    
    public ProductViewBinding(FaqView view)
    {
        this.view = view;
    }
}
