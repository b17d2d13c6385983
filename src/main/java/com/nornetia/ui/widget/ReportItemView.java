/*
 * A selectable report row with an optional icon, a title and a subtitle. It acts as either a check
 * box or a radio button, chosen once from an XML attribute. Attribute constructors copy the
 * attributes into fields before init inflates and binds the layout; init then shows only the
 * toggle that matches mIsCheckBox. The static setupButtonsGroup wires a list of rows so that
 * clicking anywhere on a row changes its toggle, and in single-choice mode, checking one row
 * unchecks every other row in the list. Every state read and write goes through whichever toggle
 * is active.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;

public class ReportItemView extends LinearLayoutCompat  {
  private String mSubtitleText;
  private String mNameText;
  /**
   * -1 means no icon, and the icon view keeps its layout visibility.
   */
  private int mIconResId = -1;
  /**
   * The default false selects the radio button when the attribute is absent or when the
   * one-argument constructor is used.
   */
  private boolean mIsCheckBox = false;

  @BindView(R.id.root)
  View mRootView;
  @BindView(R.id.title)
  AppCompatTextView mTitleTextView;
  @BindView(R.id.subtitle)
  AppCompatTextView mSubTitleTextView;
  @BindView(R.id.radio_button)
  AppCompatRadioButton mRadioButton;
  @BindView(R.id.check_button)
  AppCompatCheckBox mCheckBoxButton;
  @BindView(R.id.icon)
  IconView mIconView;

  public ReportItemView(Context context) {
    super(context);
    init();
  }

  public ReportItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public ReportItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    ButterKnife.bind(this, inflate(getContext(), R.layout.report_item_view, this));

    CompatUtils.setRadioButtonColor(mRadioButton, getContext());

    if (mIconResId != -1) {
      mIconView.setImageResource(mIconResId);
      mIconView.setVisibility(VISIBLE);
    }
    // The title is set even when it is null, which leaves it showing empty text.
    mTitleTextView.setText(mNameText);
    if (!TextUtils.isEmpty(mSubtitleText)) {
      mSubTitleTextView.setText(mSubtitleText);
      mSubTitleTextView.setVisibility(VISIBLE);
    }
    // Exactly one toggle is visible, and every state method works only on that one.
    mCheckBoxButton.setVisibility(mIsCheckBox ? VISIBLE : GONE);
    mRadioButton.setVisibility(mIsCheckBox ? GONE : VISIBLE);
  }


  private void treatAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportItemView);
    final int N = a.getIndexCount();
    for (int i = 0; i < N; ++i) {
      int attr = a.getIndex(i);
      switch (attr) {
        case 0:
          mIconResId = a.getResourceId(attr, -1);
          break;
        case 1:
          // Because only attributes present in the XML are visited, the value written there is
          // normally used; true is only the fallback.
          mIsCheckBox = a.getBoolean(attr, true);
          break;
        case 2:
          mNameText = a.getString(attr);
          break;
        case 3:
          mSubtitleText = a.getString(attr);
          break;
        default:
          break;
      }
    }
    a.recycle();
  }

  public boolean isCheckBox() {
    return mIsCheckBox;
  }

  public boolean isChecked() {
    if (mIsCheckBox) {
      return mCheckBoxButton.isChecked();
    }
    return mRadioButton.isChecked();
  }

  public void setChecked(boolean checked) {
    if (mIsCheckBox) {
      mCheckBoxButton.setChecked(checked);
    } else {
      mRadioButton.setChecked(checked);
    }
  }

  /**
   * Returns the same result as isChecked; the group click handler uses it.
   */
  private boolean getState() {
    if (mIsCheckBox) {
      return mCheckBoxButton.isChecked();
    }
    return mRadioButton.isChecked();
  }

  private void setOnClickToggleListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    if (mIsCheckBox) {
      mCheckBoxButton.setOnCheckedChangeListener(onCheckedChangeListener);
    } else {
      mRadioButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }
  }

  private CompoundButton getToggleIconView() {
    if (mIsCheckBox) {
      return mCheckBoxButton;
    }
    return mRadioButton;
  }

  /**
   * Each row gets a click listener and a checked-change listener on its active toggle. The list is
   * captured by reference, so rows added to it later are unchecked along with the others but get
   * no listeners of their own.
   */
  public static void setupButtonsGroup(final ArrayList<ReportItemView> buttonVector, final View.OnClickListener onClickListener, final boolean singleChoice) {
    final int N = buttonVector.size();
    for (int i = 0; i < N; ++i) {
      final ReportItemView button = buttonVector.get(i);
      button.setOnClickListener(view -> {
        ReportItemView clicked = ((ReportItemView) view);
        if (singleChoice) {
          // In single-choice mode, clicking a row that is already checked leaves it checked, so
          // clicks cannot leave the group with nothing selected.
          if (!clicked.getState()) {
            clicked.setChecked(true);
          }
        } else {
          // In multi-choice mode each click flips the state, for example from checked to
          // unchecked.
          clicked.setChecked(!clicked.getState());
        }
        if (onClickListener != null) {
          // The caller's listener runs after the state change, so it sees the new checked value.
          onClickListener.onClick(view);
        }
      });
      button.setOnClickToggleListener((buttonView, isChecked) -> {
        // Only a change to checked starts the clearing. The unchecks it causes come back here with
        // false and stop.
        if (singleChoice && isChecked) {
          onClickCompoundButton(buttonView, isChecked, buttonVector);
        }
      });
    }
  }

  private static void onClickCompoundButton(CompoundButton buttonView, boolean isChecked, final ArrayList<ReportItemView> buttonVector) {
    if (isChecked) {
      final int N = buttonVector.size();
      for (int i = 0; i < N; ++i) {
        final ReportItemView button = buttonVector.get(i);
        // Compares by identity with the toggle that fired, so every other row in the list is set
        // to false.
        if (button.getToggleIconView() != buttonView) {
          button.setChecked(false);
        }
      }
    }
  }
}
