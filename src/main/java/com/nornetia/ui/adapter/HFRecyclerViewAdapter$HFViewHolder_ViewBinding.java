/*
 * Binds the root, title and close views of an HFRecyclerViewAdapter header or footer holder, and
 * clears them on unbind. None of the three is required, so any of them may end up null.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HFRecyclerViewAdapter$HFViewHolder_ViewBinding implements Unbinder {
  private HFRecyclerViewAdapter.HFViewHolder target;

  public HFRecyclerViewAdapter$HFViewHolder_ViewBinding(HFRecyclerViewAdapter.HFViewHolder target,
      View source) {
    this.target = target;

    // Plain findViewById leaves the field null when the layout has no such id.
    target.mRootLayout = source.findViewById(R.id.root);
    // Returns null if the title is absent; HFRecyclerViewAdapter checks for that before setting
    // the header title.
    target.mTitleTextView = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mCloseIconView = source.findViewById(R.id.close);
  }

  @Override
  public void unbind() {
    HFRecyclerViewAdapter.HFViewHolder target = this.target;
    // Unbinding twice throws rather than clearing null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTitleTextView = null;
    target.mCloseIconView = null;
  }
}
