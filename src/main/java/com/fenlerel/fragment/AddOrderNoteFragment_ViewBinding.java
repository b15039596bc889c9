/*
 * Binds the note field and hooks the save button and cancel text to the order-note fragment;
 * unbind clears both handlers and the field, and a second unbind throws.
 */
package com.fenlerel.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fenlerel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import app.request.OrderNoteEvent;
import app.util.AppUtils;

public class AddOrderNoteFragment_ViewBinding implements Unbinder {
  public AddOrderNoteFragment fragment;

  public View saveView;

  public View cancelView;

  @UiThread
  public AddOrderNoteFragment_ViewBinding(final AddOrderNoteFragment fragment, View source) {
    this.fragment = fragment;
    View view;
    // Throws with the field name if the layout lacks et_note or it is not an EditText.
    fragment.etNote = Utils.castView(Utils.findRequiredView(source, R.id.et_note, "field 'etNote'"), R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveNote'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      // Posts first, while etNote is still bound, and then closes; the event carries the note text
      // under the TAG_ORDER_NOTE_SAVED tag for bus subscribers.
      AppUtils.getBus().post("TAG_ORDER_NOTE_SAVED", new OrderNoteEvent(fragment.etNote.getText().toString()));
      fragment.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackPressed'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      fragment.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null fragment means unbind already ran, so the repeat call fails fast instead of clearing
    // the views again.
    AddOrderNoteFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.etNote = null;

    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
