/*
 * Puts the ChipGroup with id tags from the source view into mTagsView and sets it back to null in
 * unbind. The one-argument constructor searches the target itself. Because target is cleared
 * first, a second unbind throws IllegalStateException.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.chip.ChipGroup;

public class HeaderListTagsView_ViewBinding implements Unbinder {
  private HeaderListTagsView target;

  @UiThread
  public HeaderListTagsView_ViewBinding(HeaderListTagsView target) {
    this(target, target);
  }

  @UiThread
  public HeaderListTagsView_ViewBinding(HeaderListTagsView target, View source) {
    this.target = target;

    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTagsView'", ChipGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderListTagsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsView = null;
  }
}
