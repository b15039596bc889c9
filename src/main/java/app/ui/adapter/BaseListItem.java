/*
 * Abstract ListItem that adds nothing of its own, so subclasses still supply the content count,
 * view holders and binding.
 */
package app.ui.adapter;

public abstract class BaseListItem extends ListItem {

    public BaseListItem(ListItemConfig config) {
        super(config);
    }
}
