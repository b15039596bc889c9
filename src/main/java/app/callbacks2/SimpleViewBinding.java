/*
 * Holds a SimpleView in a public, mutable field set at construction.
 */
package app.callbacks2;

import app.core.view.SimpleView;

public class SimpleViewBinding
{
    public SimpleView view;
    
    public SimpleViewBinding(SimpleView view)
    {
        this.view = view;
    }
}
