/*
 * Connects FakeSpinnerView's root, both value views and icon to children of the inflated layout by
 * id, and clears them on unbind. The one-argument constructor searches the target itself. A
 * missing id or mismatched view type makes the lookup throw with the field's name.
 */
package com.nornetia.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class FakeSpinnerView_ViewBinding implements Unbinder {
  private FakeSpinnerView target;

  public FakeSpinnerView_ViewBinding(FakeSpinnerView target) {
    this(target, target);
  }

  public FakeSpinnerView_ViewBinding(FakeSpinnerView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", FrameLayout.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'mValueTextView'", AppCompatTextView.class);
    target.mEditValueTextView = Utils.findRequiredViewAsType(source, R.id.edit_value, "field 'mEditValueTextView'", ExtendEditText.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
  }

  @Override
  public void unbind() {
    FakeSpinnerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets a repeated unbind be detected and rejected.
    this.target = null;

    target.mRootLayout = null;
    target.mValueTextView = null;
    target.mEditValueTextView = null;
    target.mIconView = null;
  }
}
