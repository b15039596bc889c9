package app.masterpass.cards;

import com.fenlerel.R;

/**
 * Supplies the load-more layout and its loading and failure view ids. getLoadEndViewId()
 * returns 0 rather than an id.
 */
public final class LoadMoreFooter extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadEndViewId() {
        return 0;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
