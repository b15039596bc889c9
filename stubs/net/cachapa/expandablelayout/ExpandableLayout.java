// Stand-in for ExpandableLayout (net.cachapa.expandablelayout, not served by the registry): a
// layout that shows or hides its content. It starts collapsed, or expanded when the layout gives
// app:el_expanded="true"; expanding shows it, collapsing takes it out of the layout (GONE).
// Changes take effect at once, without animation.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private int state = COLLAPSED;

    public ExpandableLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpanded(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "el_expanded", false), false);
    }

    public void setExpanded(boolean expand, boolean animate) {
        state = expand ? EXPANDED : COLLAPSED;
        setVisibility(expand ? VISIBLE : GONE);
    }

    public int getState() {
        return state;
    }
}
