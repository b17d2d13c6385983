/*
 * Fills a SliceList's header and list fields with the views found by id under a source view, and
 * sets them back to null on unbind. Binding fails if either id is missing or points to a view of
 * the wrong type, and unbind may run only once per binding.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceList_ViewBinding implements Unbinder {
  private SliceList target;

  @UiThread
  public SliceList_ViewBinding(SliceList target) {
    // Uses the widget itself as the root to search.
    this(target, target);
  }

  @UiThread
  public SliceList_ViewBinding(SliceList target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.slice_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SliceList target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mListView = null;
  }
}
