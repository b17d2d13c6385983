/*
 * Looks up a timer-type row's four views by id and stores them in its holder, then nulls them all
 * on unbind. Each lookup fails at once when the view is missing or of the wrong type, so the
 * layout must carry all four ids.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemWodTimerTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemWodTimerTypeAdapter.ViewHolder target;

  @UiThread
  public ItemWodTimerTypeAdapter$ViewHolder_ViewBinding(ItemWodTimerTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row root is kept as a plain View; the other three are cast to their widget types.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRadioButtonView = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'mRadioButtonView'", AppCompatRadioButton.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemWodTimerTypeAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRadioButtonView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
  }
}
