/*
 * Holds a mutable reference to a content view.
 */
package app.callbacks2;

import app.views.ContentView;

public class ViewRefHolder {
    public ContentView view;

    public ViewRefHolder(ContentView contentView) {
        this.view = contentView;
    }
}
