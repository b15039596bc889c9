package app.callbacks2;

import app.core.view.ProductView;

/**
 * Holds a ProductView in a public, mutable field set at construction.
 */
public class ProductViewBinding
{
    public ProductView view;
    
    public ProductViewBinding(ProductView view)
    {
        this.view = view;
    }
}
