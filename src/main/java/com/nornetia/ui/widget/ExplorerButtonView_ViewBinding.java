/*
 * Fills the root, title and icon fields of ExplorerButtonView with views found by id in the
 * source. Each lookup is required and type-checked, and the error message names the field. unbind
 * nulls all three fields and throws IllegalStateException on a second call.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ExplorerButtonView_ViewBinding implements Unbinder {
  private ExplorerButtonView target;

  public ExplorerButtonView_ViewBinding(ExplorerButtonView target) {
    this(target, target);
  }

  public ExplorerButtonView_ViewBinding(ExplorerButtonView target, View source) {
    this.target = target;

    // Bound as a plain View, so the root's layout type can change without touching this class.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
  }

  @Override
  public void unbind() {
    ExplorerButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTextView = null;
    target.mIconView = null;
  }
}
