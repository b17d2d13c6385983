/*
 * Puts four child views of a HeaderListStdButtonView, found by id in a source view, into the
 * target's fields, and sets them back to null in unbind. The one-argument constructor searches the
 * target itself. unbind works once: it clears target first, so a second call hits the null check
 * and throws.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListStdButtonView_ViewBinding implements Unbinder {
  private HeaderListStdButtonView target;

  @UiThread
  public HeaderListStdButtonView_ViewBinding(HeaderListStdButtonView target) {
    this(target, target);
  }

  @UiThread
  public HeaderListStdButtonView_ViewBinding(HeaderListStdButtonView target, View source) {
    this.target = target;

    // Both text views are checked against AppCompatTextView. The quoted field name appears in the
    // error ButterKnife raises when the id is missing.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    // Count and divider stay plain Views, so no type check is made for them.
    target.mCountView = Utils.findRequiredView(source, R.id.count, "field 'mCountView'");
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderListStdButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mCountView = null;
    target.mDividerView = null;
  }
}
