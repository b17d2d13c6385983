/*
 * Connects a HeaderSectionView's title field to the view with id title under a source view, and
 * clears it again on unbind. A second unbind throws IllegalStateException.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderSectionView_ViewBinding implements Unbinder {
  private HeaderSectionView target;

  public HeaderSectionView_ViewBinding(HeaderSectionView target) {
    // The header view itself serves as the root for the lookup.
    this(target, target);
  }

  public HeaderSectionView_ViewBinding(HeaderSectionView target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a view of another type fails here.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HeaderSectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
  }
}
