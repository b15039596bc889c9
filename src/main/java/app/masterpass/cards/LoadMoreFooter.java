package app.masterpass.cards;

import com.fenlerel.R;

/**
 * Supplies the load-more layout and its loading and failure view ids. b() returns 0 rather than an
 * id.
 */
public final class LoadMoreFooter extends f.c.a.c.a.g.a_2 {
    @Override
    public int a() {
        return R.layout.view_load_more;
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    public int c() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int d() {
        return R.id.load_more_loading_view;
    }
}
