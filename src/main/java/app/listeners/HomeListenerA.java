/*
 * Binds the subcategory adapter's CategoryListener to one home fragment, kept in a final field set
 * at construction.
 */
package app.listeners;

import com.fenlerel.fragment.HomeFragment;

import app.listing.SubCategoryAdapter;

public final class HomeListenerA implements SubCategoryAdapter.CategoryListener {
    public final HomeFragment fragment;

    public HomeListenerA(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
