/*
 * Butter Knife view binding for DebugTraceFragment. The constructor looks up R.id.text and stores
 * it in mTextView, and unbind clears it again before chaining to the base binding.
 */
package com.nornetia.ui.util;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;

public class DebugTraceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DebugTraceFragment target;

  @UiThread
  public DebugTraceFragment_ViewBinding(DebugTraceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the layout has no R.id.text view or when that view is not an AppCompatTextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DebugTraceFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;

    super.unbind();
  }
}
