/*
 * Copies a list item's layouts from a mutable Builder into final fields and rejects a config
 * without an item layout; the header layout may stay null.
 */
package app.ui.adapter;

import androidx.annotation.LayoutRes;

public final class ListItemConfig {

    @LayoutRes public final Integer itemLayoutResId;
    /**
     * Optional; null means the item starts without a header.
     */
    @LayoutRes public final Integer headerLayoutResId;

    public ListItemConfig(Builder builder){
        itemLayoutResId = builder.itemLayoutResId;
        headerLayoutResId = builder.headerLayoutResId;

        if(itemLayoutResId == null){
            throw new IllegalArgumentException("Either itemResourceId or itemViewWillBeProvided must be set");
        }
    }

    /**
     * Builder has only public fields and no build method; callers set the fields and pass the
     * builder to the ListItemConfig constructor.
     */
    public static class Builder{

        public @LayoutRes Integer itemLayoutResId;
        public @LayoutRes Integer headerLayoutResId;

    }
}
