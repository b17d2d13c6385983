/*
 * Puts the LinearLayoutCompat with id root from the source view into mRootLayout, and sets it back
 * to null in unbind. The one-argument constructor searches the target itself.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListWeekDaysView_ViewBinding implements Unbinder {
  private HeaderListWeekDaysView target;

  @UiThread
  public HeaderListWeekDaysView_ViewBinding(HeaderListWeekDaysView target) {
    this(target, target);
  }

  @UiThread
  public HeaderListWeekDaysView_ViewBinding(HeaderListWeekDaysView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderListWeekDaysView target = this.target;
    // target is cleared before the field, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
  }
}
