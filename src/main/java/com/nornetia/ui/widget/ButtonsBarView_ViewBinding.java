/*
 * Butter Knife binding that fills ButtonsBarView's button container and its top and bottom divider
 * views from the inflated tree. The one-argument constructor searches the target view itself.
 * unbind sets all three fields back to null, and a second call throws.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ButtonsBarView_ViewBinding implements Unbinder {
  private ButtonsBarView target;

  public ButtonsBarView_ViewBinding(ButtonsBarView target) {
    this(target, target);
  }

  public ButtonsBarView_ViewBinding(ButtonsBarView target, View source) {
    this.target = target;

    // Throws if the view with R.id.buttons_container is missing or is not a LinearLayoutCompat.
    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'mButtonsContainer'", LinearLayoutCompat.class);
    // Both dividers are required. If either id is missing from the layout, binding throws.
    target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
  }

  @Override
  public void unbind() {
    ButtonsBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonsContainer = null;
    target.mDividerTop = null;
    target.mDividerBottom = null;
  }
}
