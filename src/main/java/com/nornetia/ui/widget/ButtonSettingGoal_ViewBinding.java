/*
 * Resolves ButtonSettingGoal's fourteen bound view fields by id in a source view and sets them all
 * back to null on unbind. Fields typed as plain View use findRequiredView, which only checks that
 * the id exists. The typed fields use findRequiredViewAsType, which also checks the class:
 * R.id.root must be a FrameLayout, R.id.gauge a RoundCornerProgressBar and R.id.action_switch a
 * SwitchCompat. A missing id or wrong class throws, with the quoted field name in the message.
 */
package com.nornetia.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;

public class ButtonSettingGoal_ViewBinding implements Unbinder {
  private ButtonSettingGoal target;

  public ButtonSettingGoal_ViewBinding(ButtonSettingGoal target) {
    // Uses the row as both holder and search root, so item_button_setting_goal_view must already
    // be inflated into it.
    this(target, target);
  }

  public ButtonSettingGoal_ViewBinding(ButtonSettingGoal target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FrameLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indication, "field 'mIndicationTextView'", AppCompatTextView.class);
    target.mNumberLayout = Utils.findRequiredView(source, R.id.number_layout, "field 'mNumberLayout'");
    target.mNumberTextView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberTextView'", AppCompatTextView.class);
    target.mNumberGauge = Utils.findRequiredViewAsType(source, R.id.gauge, "field 'mNumberGauge'", RoundCornerProgressBar.class);
    target.mInfoLayout = Utils.findRequiredView(source, R.id.info_layout, "field 'mInfoLayout'");
    // The value text is looked up under R.id.text.
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mValueTextView'", AppCompatTextView.class);
    target.mActionButton = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton'");
    target.mActionSwitch = Utils.findRequiredViewAsType(source, R.id.action_switch, "field 'mActionSwitch'", SwitchCompat.class);
    target.mActionCheckBox = Utils.findRequiredViewAsType(source, R.id.action_checkbox, "field 'mActionCheckBox'", CheckBox.class);
    target.mOpacityFilterView = Utils.findRequiredView(source, R.id.opacity_filter, "field 'mOpacityFilterView'");
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    ButtonSettingGoal target = this.target;
    // Blocks a second unbind, because the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any row method that reaches these fields throws NullPointerException, so unbind
    // only once the row is no longer used.
    target.mRootView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mIndicationTextView = null;
    target.mNumberLayout = null;
    target.mNumberTextView = null;
    target.mNumberGauge = null;
    target.mInfoLayout = null;
    target.mValueTextView = null;
    target.mActionButton = null;
    target.mActionSwitch = null;
    target.mActionCheckBox = null;
    target.mOpacityFilterView = null;
    target.mContentView = null;
  }
}
