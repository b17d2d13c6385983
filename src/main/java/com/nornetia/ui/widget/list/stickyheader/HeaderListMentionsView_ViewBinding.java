/*
 * Finds the four child views a HeaderListMentionsView needs by id under a source view and stores
 * them in its fields; unbind nulls them again.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListMentionsView_ViewBinding implements Unbinder {
  private HeaderListMentionsView target;

  public HeaderListMentionsView_ViewBinding(HeaderListMentionsView target) {
    // The view searches its own hierarchy when no separate source is given.
    this(target, target);
  }

  public HeaderListMentionsView_ViewBinding(HeaderListMentionsView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing; the typed ones also check the view's
    // class.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mentions_list, "field 'mListView'", RecyclerView.class);
    target.mButtonView = Utils.findRequiredView(source, R.id.button, "field 'mButtonView'");
    target.mButtonTextView = Utils.findRequiredView(source, R.id.button_text, "field 'mButtonTextView'");
  }

  @Override
  public void unbind() {
    HeaderListMentionsView target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mListView = null;
    target.mButtonView = null;
    target.mButtonTextView = null;
  }
}
