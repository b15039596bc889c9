package app.ui.adapter;

import androidx.annotation.LayoutRes;

public final class ListItemConfig {

    /**
     * Required; the constructor throws IllegalArgumentException when it is null.
     */
    @LayoutRes public final Integer itemLayoutResId;
    /**
     * Optional; null means the item starts without a footer.
     */
    @LayoutRes public final Integer footerLayoutResId;

    private ListItemConfig(Builder builder){
        itemLayoutResId = builder.itemLayoutResId;
        footerLayoutResId = builder.footerLayoutResId;

        if(itemLayoutResId == null){
            throw new IllegalArgumentException("Either itemResourceId or itemViewWillBeProvided must be set");
        }
    }

    public static class Builder{

        public @LayoutRes Integer itemLayoutResId;
        public @LayoutRes Integer footerLayoutResId;

    }
}
