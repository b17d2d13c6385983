/*
 * A dialog for entering an energy amount in the user's current unit, kilocalories or kilojoules.
 * The Builder creates the fragment and attaches an activity that implements the listener. setup
 * stores the bounds, the digit limit, the message, the clear-button flag, the formatted start
 * value and the unit abbreviation, and onCreateView later reads these fields to fill the layout. A
 * positive click checks the entry against the bounds: a valid value is reported through
 * onPositiveClick and the dialog closes, while an invalid one shows an error on the field. If
 * formatting the start value throws during setup, the dialog shows only the message panel with an
 * OK button that just dismisses.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.EnergyUnits;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

public class EnergyEditTextDialogFragment extends BaseDialogFragment {
  /**
   * Tag for the failure log written by Builder.setup.
   */
  private static final String TAG = LogUtils.makeLogTag(EnergyEditTextDialogFragment.class);

  /**
   * Set only when setup fails to format the value, and read once by onCreateView to choose the
   * error layout.
   */
  private boolean mIsLoadingError = false;

  @BindView(R.id.title)
  AppCompatTextView mTitleTextView;

  @BindView(R.id.message)
  AppCompatTextView mMessageTextView;

  @BindView(R.id.scale)
  AppCompatTextView mScaleTextView;

  @BindView(R.id.value)
  ExtendEditText mValueEditText;

  @BindView(R.id.negative_button)
  AppCompatTextView mNegativeButton;

  @BindView(R.id.positive_button)
  AppCompatTextView mPositiveButton;

  @BindView(R.id.clear_button)
  AppCompatTextView mClearButton;

  @BindView(R.id.panel_message_layout)
  View mPanelMessageLayout;

  @BindView(R.id.panel_std_layout)
  View mPanelStdLayout;

  /**
   * These texts are stored by the Builder before any view exists, and each is applied once in
   * onCreateView.
   */
  private String mValueText;
  private String mHintText;
  private String mScaleText;
  private String mTitleText;
  private String mMessage;

  /**
   * Inclusive bounds. Equal values turn the check off, as with the -1 and -1 that the two-argument
   * setup passes.
   */
  protected int mMaxValue;
  protected int mMinValue;
  /**
   * Caps the number of characters typed, not the numeric value: 4 allows at most four characters.
   */
  private int mMaxDigits = 4;

  /**
   * Also serves as the OK handler in the error layout, where the listener has been cleared, so it
   * then only dismisses.
   */
  private final View.OnClickListener mOnClickCancelButton = v -> {
    if (getListener() != null) getListener().onNegativeClick();
    dismiss();
  };

  /**
   * Only empties the field; the dialog stays open.
   */
  private final View.OnClickListener mOnClickClearButton =
    new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mValueEditText.setText("");
      }
    };

  /**
   * Returns the raw field text for the two supported units and null for any other unit. The unit
   * is read again here, at click time.
   */
  protected String getResult() {
    switch (EnergyUnits.getCurrentEnergyUnit()) {
      case KILOCALORIES:
      case KILOJOULES:
        return mValueEditText.getText().toString();
      default:
        return null;
    }
  }

  // Equal bounds mean no range check
  private boolean checkInputValue() {
    if (mMaxValue == mMinValue) return true;
    // The converted value must lie within both bounds: with bounds 0 and 5000, a value of 5000 is
    // accepted and 5001 is rejected.
    int value = HelpUtils.toInt(getResult());
    return value >= mMinValue && value <= mMaxValue;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflatedView = inflater.inflate(R.layout.dialog_energy, container);

    // Fills the @BindView fields through the matching ViewBinding class, so it must run before any
    // view field is touched.
    ButterKnife.bind(this, inflatedView);

    mTitleTextView.setText(mTitleText);

    // A false flag builds the normal input form; a true flag builds the message-only error form.
    if (!mIsLoadingError) {
      mNegativeButton.setOnClickListener(mOnClickCancelButton);
      // mWithClearButton comes from the base class and is set by Builder.setup.
      mClearButton.setVisibility(mWithClearButton ? View.VISIBLE : View.GONE);
      mClearButton.setOnClickListener(mOnClickClearButton);

      // The message panel is shown only for a non-empty message; otherwise it keeps the visibility
      // the layout gives it.
      if (!TextUtils.isEmpty(mMessage)) {
        mPanelMessageLayout.setVisibility(View.VISIBLE);
        mMessageTextView.setText(mMessage);
      }

      // Only a value in range reaches the listener and closes the dialog. Otherwise the error
      // shows the min, the max and the unit abbreviation, and the dialog stays open.
      mPositiveButton.setOnClickListener(v -> {
        if (checkInputValue()) {
          if (getListener() != null) getListener().onPositiveClick(getResult());
          dismiss();
        } else {
          mValueEditText.setError(getString(R.string.value_error_min_max, Integer.toString(mMinValue), Integer.toString(mMaxValue), EnergyUnits.getCurrentEnergyUnit().toAbbrString()));
        }
      });

      // The filter is applied before setText, so a start value longer than the limit is also
      // trimmed.
      mValueEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDigits())});
      mValueEditText.setText(mValueText);
      mValueEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
      // Enter and the Done action both go through the positive button, so the range check applies
      // to them too. Returning false leaves the action unconsumed.
      mValueEditText.setOnEditorActionListener((v, actionId, event) -> {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
          actionId == EditorInfo.IME_ACTION_DONE) {
          mPositiveButton.callOnClick();
        }
        return false;
      });
      mScaleTextView.setText(mScaleText);

      // Moving the cursor to the end and then selecting all lets the first keystroke replace the
      // whole start value.
      mValueEditText.setSelection(mValueEditText.getText().length());
      mValueEditText.selectAll();

      // The keyboard opens after 150 ms, and only if the fragment is still attached, since it may
      // have been dismissed in the meantime.
      mValueEditText.postDelayed(() -> {
        if (isAdded()) UIUtils.showKeyboard(mValueEditText, getActivity());
      }, 150);
    } else {
      // With the listener gone, the shared cancel handler on OK dismisses without calling
      // onNegativeClick.
      mListener = null;

      mPanelStdLayout.setVisibility(View.GONE);
      mPanelMessageLayout.setVisibility(View.VISIBLE);

      // INVISIBLE, unlike GONE, keeps the button's space in the row.
      mNegativeButton.setVisibility(View.INVISIBLE);
      mPositiveButton.setText(getString(R.string.ok));
      mPositiveButton.setOnClickListener(mOnClickCancelButton);
    }

    return inflatedView;
  }

  /**
   * Subclasses may override this. Builder.setup reads it to get the default digit limit.
   */
  protected int maxDigits() {
    return mMaxDigits;
  }

  protected void setMaxDigits(int value) {
    mMaxDigits = value;
  }

  /**
   * mListener is held by the base class, and the click handlers reach it through this typed view.
   */
  protected EnergyEditTextDialogFragment.OnActionDialogSelectedListener getListener() {
    return (EnergyEditTextDialogFragment.OnActionDialogSelectedListener) mListener;
  }

  protected void setTitle(String value) {
    mTitleText = value;
  }

  protected void setHint(String value) {
    mHintText = value;
  }

  protected void setValue(String value) {
    mValueText = value;
  }

  protected void setMinValue(int value) {
    mMinValue = value;
  }

  protected void setMessage(String value) {
    mMessage = value;
  }

  protected void setMaxValue(int value) {
    mMaxValue = value;
  }

  protected void setScale(String value) {
    mScaleText = value;
  }

  private void setLoadingError(boolean value) {
    mIsLoadingError = value;
  }

  /**
   * The callbacks a host implements to receive the entered text or a cancel.
   */
  public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener {
    void onPositiveClick(String value);

    void onNegativeClick();

    void onClearClick();
  }

  /**
   * The constructor attaches the activity as listener when it implements the interface; a later
   * setOnActionDialogSelectedListener call replaces it.
   */
  public static class Builder extends BaseDialogFragment.Builder {
    public Builder(FragmentActivity activity) {
      super(activity);

      if (activity instanceof OnActionDialogSelectedListener) {
        getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
      }
    }

    protected EnergyEditTextDialogFragment createDialogInstance() {
      return new EnergyEditTextDialogFragment();
    }

    protected EnergyEditTextDialogFragment getDialog() {
      return (EnergyEditTextDialogFragment) mDialog;
    }

    public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
      getDialog().setOnActionDialogSelectedListener(listener);

      return this;
    }

    public Builder setTitle(String value) {
      getDialog().setTitle(value);
      // The title text also becomes the hint.
      getDialog().setHint(value);

      return this;
    }

    public Builder setup(String value, boolean withCleanButton) {
      // A null message, bounds -1 and -1 (which turn off the range check) and the dialog's current
      // digit limit.
      return setup(value, null, -1, -1, withCleanButton);
    }

    public Builder setup(String value, String message, int minValue, int maxValue, boolean withCleanButton) {
      // Uses the dialog's current maxDigits, which is 4 unless it has been changed.
      return setup(value, message, minValue, maxValue, getDialog().maxDigits(), withCleanButton);
    }

    public Builder setup(String value, String message, int minValue, int maxValue, int maxDigits, boolean withCleanButton) {
      EnergyUnits energyUnits = EnergyUnits.getCurrentEnergyUnit();

      getDialog().setMaxValue(maxValue);
      getDialog().setMinValue(minValue);
      getDialog().setMaxDigits(maxDigits);
      getDialog().setMessage(message);
      getDialog().setWithClearButton(withCleanButton);

      // For any unit other than the two listed, the value and scale stay unset. Any exception
      // while formatting switches the dialog into its error layout instead of failing the build.
      try {
        switch (energyUnits) {
          case KILOCALORIES:
          case KILOJOULES:
            getDialog().setValue(EnergyUnits.toString(value, false));
            getDialog().setScale(energyUnits.toAbbrString());

            break;
          default:
            break;
        }
      } catch (Exception ex) {
        getDialog().setLoadingError(true);

        // Logs the unit and the raw value that could not be formatted.
        LogUtils.LOGE(TAG, "Energy dialog creation failed; [energyUnits=" + energyUnits.getDefaultStringValue() + " [value=" + value + "]");
      }

      return this;
    }
  }
}
