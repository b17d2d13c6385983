/*
 * Binds HeaderListInstagramFilterView's mListView to the RecyclerView with id
 * instagram_filters_list under the source view, throwing if it is missing or of another type, and
 * nulls the field again on unbind, which may run only once.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListInstagramFilterView_ViewBinding implements Unbinder {
  private HeaderListInstagramFilterView target;

  public HeaderListInstagramFilterView_ViewBinding(HeaderListInstagramFilterView target) {
    this(target, target);
  }

  public HeaderListInstagramFilterView_ViewBinding(HeaderListInstagramFilterView target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.instagram_filters_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeaderListInstagramFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
