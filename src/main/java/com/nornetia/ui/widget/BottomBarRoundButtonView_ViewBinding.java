/*
 * Binding used by ButterKnife.bind for BottomBarRoundButtonView. It finds the icon and card views
 * by id, checks their types and stores them in the widget's fields. unbind() nulls those fields,
 * after which this binding cannot be unbound again.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BottomBarRoundButtonView_ViewBinding implements Unbinder {
  private BottomBarRoundButtonView target;

  @UiThread
  public BottomBarRoundButtonView_ViewBinding(BottomBarRoundButtonView target) {
    // Uses the widget itself as the search root.
    this(target, target);
  }

  @UiThread
  public BottomBarRoundButtonView_ViewBinding(BottomBarRoundButtonView target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarRoundButtonView target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mCardView = null;
  }
}
