/*
 * Binds the fragment's view fields: the constructor looks up each view by id in the source view
 * and assigns it to the matching field of the target. findRequiredView and findRequiredViewAsType
 * fail when an id is missing or the view has another type, and they use the field description in
 * the message. unbind sets the same fields and the stored target to null, so each binding can be
 * cleared only once and a second call throws.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class WodTimerEditorFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; null marks that the bindings are cleared.
   */
  private WodTimerEditorFragment target;

  public WodTimerEditorFragment_ViewBinding(WodTimerEditorFragment target, View source) {
    // The base class binds its own fields before this class binds the fragment's views.
    super(target, source);
    this.target = target;

    // The header is bound as a plain View; each other view is checked against and cast to its
    // field's type.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mTimeCapDurationButton = Utils.findRequiredViewAsType(source, R.id.timecap, "field 'mTimeCapDurationButton'", ButtonSettingGoal.class);
    target.mWorkDurationButton = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mWorkDurationButton'", ButtonSettingGoal.class);
    target.mRestDurationButton = Utils.findRequiredViewAsType(source, R.id.rest_duration, "field 'mRestDurationButton'", ButtonSettingGoal.class);
    target.mEveryDurationButton = Utils.findRequiredViewAsType(source, R.id.every_duration, "field 'mEveryDurationButton'", ButtonSettingGoal.class);
    target.mRoundsButton = Utils.findRequiredViewAsType(source, R.id.rounds, "field 'mRoundsButton'", ButtonSettingGoal.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    WodTimerEditorFragment target = this.target;
    // A null target means unbind already ran, so clearing twice is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mTimeCapDurationButton = null;
    target.mWorkDurationButton = null;
    target.mRestDurationButton = null;
    target.mEveryDurationButton = null;
    target.mRoundsButton = null;
    target.mBottomBarButtonsView = null;

    // The base class clears its own bindings after the fragment's fields are cleared.
    super.unbind();
  }
}
