/*
 * Binds the WodPresentationAdapter view holder's code view to the view with id root, checked
 * against the WodPresentationCodeView type. unbind clears that field and throws if it is called a
 * second time.
 */
package com.nornetia.ui.workout.presentation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class WodPresentationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WodPresentationAdapter.ViewHolder target;

  @UiThread
  public WodPresentationAdapter$ViewHolder_ViewBinding(WodPresentationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mWodPresentationCodeView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mWodPresentationCodeView'", WodPresentationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodPresentationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWodPresentationCodeView = null;
  }
}
