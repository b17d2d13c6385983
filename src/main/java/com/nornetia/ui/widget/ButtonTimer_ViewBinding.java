/*
 * Butter Knife binding that fills ButtonTimer's root view and icon view from the inflated tree,
 * and sets both back to null on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.nornetia.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ButtonTimer_ViewBinding implements Unbinder {
  private ButtonTimer target;

  public ButtonTimer_ViewBinding(ButtonTimer target) {
    this(target, target);
  }

  public ButtonTimer_ViewBinding(ButtonTimer target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    // Also checks the type: a view with R.id.icon that is not an IconView makes binding throw.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
  }

  @Override
  public void unbind() {
    ButtonTimer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIconView = null;
  }
}
