/*
 * Binds SearchFragment's search field, titles and lists. It wires the search field's editor and
 * focus listeners and the voice icon's click. Each voice click first checks the audio recording
 * permission. Without it, the permission is requested with code 14, which
 * SearchFragment.onRequestPermissionsResult answers by starting voice search; with it, voice
 * search starts at once. unbind clears the fragment's fields and detaches the listeners, and
 * throws if called a second time.
 */
package com.fenlerel.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerel.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  public View etSearchView;

  public View voiceSearchIconView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // One lookup supplies the field and both listeners, so the view is also kept in etSearchView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch', method 'searchClicked', and method 'onSearchFocused'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the search action is passed on, and performSearch's result decides whether it is
        // consumed: true only when a search actually started. Any other action returns false.
        return p1 == EditorInfo.IME_ACTION_SEARCH ? target.performSearch() : false;
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Forwards both gaining and losing focus; onSearchFocused acts only on gaining it.
        target.onSearchFocused(p1);
      }
    });
    target.tvFrequentSearchesTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_frequent_searches_title, "field 'tvFrequentSearchesTitle'"), R.id.tv_frequent_searches_title, "field 'tvFrequentSearchesTitle'", TextView.class);
    target.tvLastPurchasesTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_last_purchases_title, "field 'tvLastPurchasesTitle'"), R.id.tv_last_purchases_title, "field 'tvLastPurchasesTitle'", TextView.class);
    target.rvFrequentSearches = Utils.castView(Utils.findRequiredView(source, R.id.rv_frequent_searches, "field 'rvFrequentSearches'"), R.id.rv_frequent_searches, "field 'rvFrequentSearches'", RecyclerView.class);
    target.rvLastPurchases = Utils.castView(Utils.findRequiredView(source, R.id.rv_last_purchases, "field 'rvLastPurchases'"), R.id.rv_last_purchases, "field 'rvLastPurchases'", RecyclerView.class);
    // The voice icon has no fragment field; it is held here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_voice_search_icon, "method 'makeVoiceSearch'");
    voiceSearchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The permission is checked through the fragment's activity on each click, so a grant
        // given later takes effect on the next tap.
        if (ContextCompat.checkSelfPermission(target.getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(target.getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 14);
        } else {
          target.startVoiceSearch();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, then both search-field listeners and the voice click
    // listener are detached before the held views are dropped.
    target.etSearch = null;
    target.tvFrequentSearchesTitle = null;
    target.tvLastPurchasesTitle = null;
    target.rvFrequentSearches = null;
    target.rvLastPurchases = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView.setOnFocusChangeListener(null);
    etSearchView = null;
    voiceSearchIconView.setOnClickListener(null);
    voiceSearchIconView = null;
  }
}
