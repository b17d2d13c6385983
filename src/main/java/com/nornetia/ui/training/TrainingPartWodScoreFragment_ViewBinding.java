/*
 * Binds the score screen's container and bottom bar to its fields, after the base fragment's own
 * bindings, and releases them again on unbind.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class TrainingPartWodScoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TrainingPartWodScoreFragment target;

  @UiThread
  public TrainingPartWodScoreFragment_ViewBinding(TrainingPartWodScoreFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the view is missing or of another type. The quoted string
    // names the field in that failure's message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayoutCompat.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons_view, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    TrainingPartWodScoreFragment target = this.target;
    // A second unbind throws, because target is nulled on the first. This class clears its own
    // fields before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBottomBarButtonsView = null;

    super.unbind();
  }
}
