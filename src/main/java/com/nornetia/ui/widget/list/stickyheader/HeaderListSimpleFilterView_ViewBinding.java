/*
 * Fills a HeaderListSimpleFilterView's filter button and inner HeaderListStdButtonView fields from
 * views found by id under the source, failing if either is missing, and nulls them on unbind,
 * which may run only once.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListSimpleFilterView_ViewBinding implements Unbinder {
  private HeaderListSimpleFilterView target;

  public HeaderListSimpleFilterView_ViewBinding(HeaderListSimpleFilterView target) {
    // The target serves as its own search root.
    this(target, target);
  }

  public HeaderListSimpleFilterView_ViewBinding(HeaderListSimpleFilterView target, View source) {
    this.target = target;

    target.mFilterButtonView = Utils.findRequiredView(source, R.id.filter_button, "field 'mFilterButtonView'");
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonView'", HeaderListStdButtonView.class);
  }

  @Override
  public void unbind() {
    HeaderListSimpleFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterButtonView = null;
    target.mButtonView = null;
  }
}
