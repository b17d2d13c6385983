/*
 * Looks up the recents header holder's separator view and title text view in an inflated layout
 * and stores them in the holder's fields, then nulls those fields again on unbind. Construction
 * binds once, and unbind may be called only once afterwards.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemActivityTypeAdapter$RecentsHeaderViewHolder_ViewBinding implements Unbinder {
  private ItemActivityTypeAdapter.RecentsHeaderViewHolder target;

  public ItemActivityTypeAdapter$RecentsHeaderViewHolder_ViewBinding(
      ItemActivityTypeAdapter.RecentsHeaderViewHolder target, View source) {
    this.target = target;

    // Required lookups fail with an error that names the field in the quoted description if the id
    // is absent from the source view.
    target.mSeparatorView = Utils.findRequiredView(source, R.id.separator, "field 'mSeparatorView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemActivityTypeAdapter.RecentsHeaderViewHolder target = this.target;
    // Clearing the target before the fields makes the binding single-use: a second unbind finds
    // null and throws instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeparatorView = null;
    target.mTitleTextView = null;
  }
}
