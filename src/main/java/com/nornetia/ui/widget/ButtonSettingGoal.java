/*
 * Builds a settings row that can show a title, subtitle, indication, percentage gauge, value text
 * and an action button, switch or checkbox, plus an overlay that can cover it. A global-layout
 * listener, registered in init, re-registered on attach and removed on detach, keeps the overlay
 * as tall as the root. setSwitchActions or setCheckboxActions wire the control to a listener and
 * to other linked rows. When the control changes, onCompoundButtonChanged calls setChecked on each
 * linked row, which covers it and blocks its clicks while checked. Row clicks pass through a
 * MultiClicksFilter, and the info layout's visibility is recomputed after each change to its
 * children.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;
import com.nornetia.ui.util.MultiClicksFilter;

import java.util.ArrayList;
import java.util.Collections;

public class ButtonSettingGoal extends FrameLayout {

  /**
   * Rows linked through setCompoundActions. Each call appends to this list and never removes
   * entries, so repeated calls build it up, duplicates included.
   */
  private final ArrayList<ButtonSettingGoal> mButtonSettingList = new ArrayList<>();
  /**
   * Consulted through isClickEnable in the root-click wrapper that setOnClickListener installs.
   */
  private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter(350);
  @BindView(R.id.root) FrameLayout mRootView;
  @BindView(R.id.title) AppCompatTextView mTitleTextView;
  @BindView(R.id.subtitle) AppCompatTextView mSubTitleTextView;
  @BindView(R.id.indication) AppCompatTextView mIndicationTextView;
  @BindView(R.id.number_layout) View mNumberLayout;
  @BindView(R.id.number) AppCompatTextView mNumberTextView;
  @BindView(R.id.gauge) RoundCornerProgressBar mNumberGauge;
  @BindView(R.id.info_layout) View mInfoLayout;
  @BindView(R.id.text) AppCompatTextView mValueTextView;
  @BindView(R.id.action_button) View mActionButton;
  @BindView(R.id.action_switch) SwitchCompat mActionSwitch;
  @BindView(R.id.action_checkbox) CheckBox mActionCheckBox;
  @BindView(R.id.opacity_filter) View mOpacityFilterView;
  @BindView(R.id.content) View mContentView;
  private String mTitle;
  private String mSubTitle;
  /**
   * The last listener passed to setOnClickListener; setChecked(false) reinstalls it on a linked
   * row.
   */
  private OnClickListener mOnClickListener;
  /**
   * The listener on the active control. setCompoundButton detaches it around quiet changes and
   * then reattaches it.
   */
  private CompoundButton.OnCheckedChangeListener mSwitchListener;
  /**
   * Runs only for user-driven changes, receiving the switch or checkbox as its view.
   */
  private OnClickListener mClickListener;

  // Keep the opacity filter as tall as the root view
  private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = () -> {
    final ViewTreeObserver observer = getViewTreeObserver();
    if (observer != null && observer.isAlive()) {
      // Copies only a positive measured height, so passes before the root is measured leave the
      // overlay as it was.
      if (mRootView.getLayoutParams() != null && mRootView.getMeasuredHeight() > 0) {
        mOpacityFilterView.getLayoutParams().height = mRootView.getMeasuredHeight();
      }
    }
  };

  public ButtonSettingGoal(Context context) {
    super(context);
    // Without attributes, the title and subtitle stay as the layout defines them.
    init();
  }

  public ButtonSettingGoal(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);

    treatAttributes(context, attrs);
    init();
  }

  public ButtonSettingGoal(Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    View view = inflate(getContext(), R.layout.item_button_setting_goal_view, this);
    ButterKnife.bind(this, view);

    if (!TextUtils.isEmpty(mTitle)) {
      mTitleTextView.setText(mTitle);
    }

    if (!TextUtils.isEmpty(mSubTitle)) {
      // Goes through setSubTitle so that the subtitle is made visible as well.
      setSubTitle(mSubTitle);
    }

    // The gauge works on a 0..100 scale and starts empty; setProgress shows the same number as a
    // percentage.
    mNumberGauge.setMax(100);
    mNumberGauge.setProgress(0);
    mNumberGauge.setSecondaryProgress(0);
    mNumberGauge.setProgressColor(ContextCompat.getColor(getContext(), R.color.gauge_fill_normal));

    // Registered on the observer this view has before it is attached.
    getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Removing before adding ensures that at most one registration exists on the current observer
    // after attach.
    getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
  }

  @Override protected void onDetachedFromWindow() {
    // Removed before super so the overlay stops being resized once the row leaves the window.
    getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
    super.onDetachedFromWindow();
  }

  private void treatAttributes(Context context,
      AttributeSet attributeSet) {
    final TypedArray a =
        context.obtainStyledAttributes(attributeSet, R.styleable.ButtonSettingGoal);

    final int count = a.getIndexCount();
    for (int i = 0; i < count; i++) {
      // Only attributes set in XML are visited, so the title and subtitle stay null otherwise.
      int attr = a.getIndex(i);

      // Indexes into R.styleable.ButtonSettingGoal
      switch (attr) {
        case 0:
          mSubTitle = a.getString(attr);
          break;

        case 1:
          mTitle = a.getString(attr);
          break;

        default:
          break;
      }
    }
    a.recycle();
  }

  public void setTitleTextSize(@Dimension int size) {
    // The size is in dp, not sp, so the title ignores the user's font scale.
    mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
  }

  public void setTitleTextBold() {
    mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
  }

  public void setSubTitleTextSize(@Dimension int size) {
    mSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
  }

  public void setTitle(String title) {
    mTitleTextView.setText(title);
  }

  public String getTitle() {
    // Reads the view itself, so it returns the XML title or the last setTitle value alike.
    return mTitleTextView.getText().toString();
  }

  public void setSubTitle(String subTitle) {
    mSubTitleTextView.setText(subTitle);
    // Null or empty text hides the subtitle with GONE instead of leaving a blank line.
    mSubTitleTextView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
  }

  public void setIndication(CharSequence indication) {
    mIndicationTextView.setText(indication);
    mIndicationTextView.setVisibility(TextUtils.isEmpty(indication) ? GONE : VISIBLE);
  }

  public void setValue(String value) {
    mValueTextView.setText(value);
    mValueTextView.setVisibility(VISIBLE);
    // The value is forced visible before the recompute, so the info layout shows even when no
    // action control is visible.
    refreshInfoLayoutVisibility();
  }

  public void setSwitch(boolean isOn) {
    // Public setters take the quiet path: linked rows are updated, but mClickListener is not
    // called.
    setSwitch(isOn, false);
  }

  private void setSwitch(boolean isOn, boolean doClick) {
    setCompoundButton(mActionSwitch, isOn, doClick);
  }

  public void setCheckbox(boolean isOn) {
    setCheckbox(isOn, false);
  }

  private void setCheckbox(boolean isOn, boolean doClick) {
    setCompoundButton(mActionCheckBox, isOn, doClick);
  }

  /**
   * With doClick false, the listener is detached, the state is set, linked rows are updated
   * without the action, and the listener is reattached. With doClick true, only setChecked runs,
   * so the attached listener updates linked rows and calls mClickListener, and then only if the
   * state actually changed.
   */
  private void setCompoundButton(CompoundButton button, boolean isOn, boolean doClick) {
    if (!doClick) {
      button.setOnCheckedChangeListener(null);
      button.setChecked(isOn);

      onCompoundButtonChanged(button, isOn, false);

      button.setOnCheckedChangeListener(mSwitchListener);
    } else {
      button.setChecked(isOn);
    }
  }

  public boolean isSwitchChecked() {
    return mActionSwitch.isChecked();
  }

  public boolean isCheckBoxChecked() {
    return mActionCheckBox.isChecked();
  }

  @Override public void setOnClickListener(OnClickListener l) {
    mOnClickListener = l;
    // The listener goes on the root, not on this FrameLayout, and is wrapped so the filter can
    // drop rapid repeat clicks; null still installs a wrapper that ignores clicks.
    mRootView.setOnClickListener(v -> {
      if (mOnClickListener != null) {
        if (mMultiClicksFilter.isClickEnable()) {
          mOnClickListener.onClick(v);
        }
      }
    });
  }

  public void setSwitchActions(OnClickListener clickListener) {
    setSwitchActions(clickListener, null);
  }

  /**
   * Example: checking this row's switch calls setChecked(true) on every linked row, which shows
   * each one's overlay and removes its click listeners; unchecking reverses this.
   */
  private void onCompoundButtonChanged(CompoundButton view, boolean isChecked, boolean doAction) {
    for (ButtonSettingGoal button : mButtonSettingList) {
      button.setChecked(isChecked);
    }
    if (doAction && mClickListener != null) {
      mClickListener.onClick(view);
    }
  }

  public void setSwitchActions(OnClickListener clickListener, ButtonSettingGoal... buttons) {
    setCompoundActions(mActionSwitch, clickListener, buttons);
  }

  public void setCheckboxActions(OnClickListener clickListener, ButtonSettingGoal... buttons) {
    setCompoundActions(mActionCheckBox, clickListener, buttons);
  }

  private void setCompoundActions(CompoundButton button, OnClickListener clickListener,
      ButtonSettingGoal... buttons) {
    // Each call replaces the action listener and the control listener, but appends the linked
    // rows.
    mClickListener = clickListener;
    if (buttons != null) {
      Collections.addAll(mButtonSettingList, buttons);
    }

    mSwitchListener = (view, isChecked) -> onCompoundButtonChanged(view, isChecked, true);
    button.setOnCheckedChangeListener(mSwitchListener);
    // Reroutes the whole row's click to toggle the control with doClick true, so tapping anywhere
    // acts like tapping the control, and this replaces any earlier row listener.
    setOnClickListener(v -> setCompoundButton(button, !button.isChecked(), true));

    // A null listener hides the control, but a row click still toggles its state and updates
    // linked rows.
    button.setVisibility(clickListener != null ? VISIBLE : GONE);
    mTitleTextView.setVisibility(VISIBLE);
    refreshInfoLayoutVisibility();

    if (buttons != null && buttons.length > 0) {
      // Only rows that have linked rows get the background_1 color.
      mRootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_1));
    }
  }

  public void setProgress(float progress) {
    mNumberGauge.setProgress(progress);
    // Rounds for display, so 42.6 shows "43%"; exactly -1 hides the number layout, and any other
    // value shows it.
    mNumberTextView.setText(Math.round(progress) + "%");
    mNumberLayout.setVisibility(progress != -1 ? VISIBLE : GONE);
  }

  public void setGaugeColor(@ColorInt int color) {
    mNumberGauge.setProgressColor(color);
  }

  public void setActionButtonListener(OnClickListener clickListener) {
    mActionButton.setOnClickListener(clickListener);
    // A null listener hides the button, and the info layout is then recomputed.
    mActionButton.setVisibility(clickListener != null ? VISIBLE : GONE);
    refreshInfoLayoutVisibility();
  }

  /**
   * Used on linked rows. This clears or restores both this FrameLayout's own listener and the
   * root view's listener.
   */
  private void setChecked(boolean isChecked) {
    if (isChecked) {
      mOpacityFilterView.setVisibility(VISIBLE);
      super.setOnClickListener(null);
      mRootView.setOnClickListener(null);
    } else {
      mOpacityFilterView.setVisibility(GONE);
      super.setOnClickListener(mOnClickListener);
      // Calls this class's override, which rewraps mOnClickListener on the root with the click
      // filter.
      setOnClickListener(mOnClickListener);
    }
  }

  public void disable() {
    mRootView.setClickable(false);
    mRootView.setForeground(null);
    // Also clears mOnClickListener, so a later setChecked(false) on this row restores no click
    // action.
    setOnClickListener(null);
  }

  private void refreshInfoLayoutVisibility() {
    // Visible when any of the action button, switch, checkbox or value text is visible; otherwise
    // GONE.
    int visibility =
        mActionButton.getVisibility() == VISIBLE || mActionSwitch.getVisibility() == VISIBLE
            || mActionCheckBox.getVisibility() == VISIBLE
            || mValueTextView.getVisibility() == VISIBLE ? VISIBLE : GONE;

    mInfoLayout.setVisibility(visibility);
  }

  public void setToBeFill(boolean toBeFill) {
    if (toBeFill) {
      mValueTextView.setVisibility(VISIBLE);
    }
    // true shows the value view with the field_to_fill hint in red; false clears the hint and uses
    // the hint color, leaving the value view's visibility as it was.
    mValueTextView.setHint(toBeFill ? getContext().getString(R.string.field_to_fill) : "");
    mValueTextView.setHintTextColor(ContextCompat.getColor(getContext(), toBeFill ? R.color.red : R.color.hint));

    refreshInfoLayoutVisibility();
  }
}
