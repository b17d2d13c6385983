/*
 * Looks up the title text view of a HeaderListPostActionsInProgressView by id under a source view,
 * failing if it is absent or not an AppCompatTextView, and clears the field on unbind.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListPostActionsInProgressView_ViewBinding implements Unbinder {
  private HeaderListPostActionsInProgressView target;

  public HeaderListPostActionsInProgressView_ViewBinding(
      HeaderListPostActionsInProgressView target) {
    this(target, target);
  }

  public HeaderListPostActionsInProgressView_ViewBinding(HeaderListPostActionsInProgressView target,
      View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HeaderListPostActionsInProgressView target = this.target;
    // Clearing this.target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
  }
}
