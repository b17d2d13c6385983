/*
 * Fills mRootView of DiaryWeekInfoDaysView with the root view found by id. A missing view, or one
 * that is not a LinearLayoutCompat, raises an error naming the field. unbind nulls the field and
 * may run only once.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class DiaryWeekInfoDaysView_ViewBinding implements Unbinder {
  private DiaryWeekInfoDaysView target;

  public DiaryWeekInfoDaysView_ViewBinding(DiaryWeekInfoDaysView target) {
    this(target, target);
  }

  public DiaryWeekInfoDaysView_ViewBinding(DiaryWeekInfoDaysView target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    DiaryWeekInfoDaysView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
