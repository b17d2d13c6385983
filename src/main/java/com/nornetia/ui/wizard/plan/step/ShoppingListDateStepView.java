/*
 * Lets the user pick the start and end dates of a shopping list inside a wizard step, and shows
 * them in two tappable text fields. setDateTime seeds both dates, either from the shopping list
 * stored in the application's data holder or from a given start date plus seven days. Tapping a
 * field opens a DateTimePickerDialogFragment; the chosen day is written into the matching date and
 * refreshDateTime redraws both fields. refreshDateTime also pulls the end date forward so it never
 * falls on an earlier day than the start date. Both dates are saved as epoch milliseconds and
 * rebuilt on restore.
 */
package com.nornetia.ui.wizard.plan.step;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.DateTimePickerDialogFragment;
import com.nornetia.ui.widget.TextInputTextViewWithActionButton;
import com.nornetia.ui.widget.slice.SliceMessage;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.util.TimeUtils;

import java.lang.ref.WeakReference;

import org.joda.time.DateTime;

public class ShoppingListDateStepView extends WizardBaseStepView {
    /**
     * Points at the picker opened most recently; it is set in showDatePickerDialog and read back
     * in setupDateTimePicker and onDetachedFromWindow.
     */
    private WeakReference<DateTimePickerDialogFragment> mDateTimeDialogFragment;

    private SliceMessage mSliceMessage;
    private TextInputTextViewWithActionButton mFromDateEditText;
    private TextInputTextViewWithActionButton mEndDateEditText;

    /**
     * Both dates must be non-null before a picker opens, a date is picked, or state is saved;
     * setDateTime or onRestoreState sets them.
     */
    private DateTime mCurrentFromDateTime;
    private DateTime mCurrentEndDateTime;

    public ShoppingListDateStepView(Context context) {
        super(context);
    }

    public ShoppingListDateStepView(Context context, Bundle wizardBundle) {
        super(context, wizardBundle);
    }

    public ShoppingListDateStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingListDateStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.background_5);
    }

    @Override
    protected void init() {
        super.init();

        mFromDateEditText = findViewById(R.id.from_date);
        mEndDateEditText = findViewById(R.id.end_date);
        mSliceMessage = findViewById(R.id.message);

        mFromDateEditText.setOnTextInputListener(new TextInputTextViewWithActionButton.OnTextInputListener() {
            @Override
            public void onClickListener() {
                // The same click filter guards both fields, so quick taps do not stack several
                // pickers.
                if (mMultiClicksFilter.isClickEnable()) {
                    showDatePickerDialog(true);
                }
            }

            @Override
            public void onActionButtonClickListener() {
                // Nothing
            }
        });

        mEndDateEditText.setOnTextInputListener(new TextInputTextViewWithActionButton.OnTextInputListener() {
            @Override
            public void onClickListener() {
                if (mMultiClicksFilter.isClickEnable()) {
                    showDatePickerDialog(false);
                }
            }

            @Override
            public void onActionButtonClickListener() {
                // Nothing
            }
        });
    }

    @Override
    protected void initAfterRestoreState() {

    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses a picker that is still open and drops the reference, so no picker stays on
        // screen for a detached view.
        if (mDateTimeDialogFragment != null && mDateTimeDialogFragment.get() != null) {
            mDateTimeDialogFragment.get().dismiss();
            mDateTimeDialogFragment.clear();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds the picker and its listener, stores it in mDateTimeDialogFragment, then has
     * setupDateTimePicker fill in its options and show it.
     */
    private void showDatePickerDialog(boolean isFromDate) {
        DateTimePickerDialogFragment dialogFragment = new DateTimePickerDialogFragment();
        mDateTimeDialogFragment = new WeakReference<>(dialogFragment);
        dialogFragment.setOnDateTimeSelectedListener(new DateTimePickerDialogFragment.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
                // Only the date part is replaced: seconds and milliseconds are zeroed, the picked
                // hour and minute are not used, and the existing hour and minute stay as they
                // were.
                if (isFromDate) {
                    mCurrentFromDateTime = mCurrentFromDateTime.secondOfMinute().setCopy(0);
                    mCurrentFromDateTime = mCurrentFromDateTime.millisOfSecond().setCopy(0);
                    // Year, then month, then day; each Joda setCopy returns a new DateTime and
                    // clamps the day to the month. For example, with Jan 31 and a pick of Feb 15,
                    // setting the month gives Feb 28 (or 29), and setting the day then gives Feb
                    // 15.
                    mCurrentFromDateTime = mCurrentFromDateTime.year().setCopy(year);
                    mCurrentFromDateTime = mCurrentFromDateTime.monthOfYear().setCopy(month);
                    mCurrentFromDateTime = mCurrentFromDateTime.dayOfMonth().setCopy(day);

                } else {
                    mCurrentEndDateTime = mCurrentEndDateTime.secondOfMinute().setCopy(0);
                    mCurrentEndDateTime = mCurrentEndDateTime.millisOfSecond().setCopy(0);
                    mCurrentEndDateTime = mCurrentEndDateTime.year().setCopy(year);
                    mCurrentEndDateTime = mCurrentEndDateTime.monthOfYear().setCopy(month);
                    mCurrentEndDateTime = mCurrentEndDateTime.dayOfMonth().setCopy(day);
                }

                // Redraws both fields and moves the end date forward if the new start is now on a
                // later day.
                refreshDateTime();
            }

            @Override
            public void onCancelled() {
                // Nothing
            }
        });

        // Type 1 is always passed here; TimeUtils uses it to build the options.
        setupDateTimePicker(1, isFromDate);

    }

    private void setupDateTimePicker(int type, boolean isFromDate) {
        // Reads back the picker that showDatePickerDialog has just stored; if the reference is
        // empty, nothing is shown.
        DateTimePickerDialogFragment dialogFragment = mDateTimeDialogFragment != null ? mDateTimeDialogFragment.get() : null;
        if (dialogFragment != null) {
            Pair dateTimeOptions;
            if (isFromDate) {
                dateTimeOptions = TimeUtils.getDateTimePickerOptionsForShoppingListFrom(type, mCurrentFromDateTime);

            } else {
                // The end picker's options are built from both the end date and the start date.
                dateTimeOptions = TimeUtils.getDateTimePickerOptionsForShoppingListEnd(type, mCurrentEndDateTime, mCurrentFromDateTime);
            }

            Bundle bundle = new Bundle();
            // Only the second element of the options pair is passed to the dialog, under the
            // "date_time_options" key.
            bundle.putParcelable("date_time_options", (Parcelable) dateTimeOptions.second);
            dialogFragment.setArguments(bundle);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

            // The context must be a BaseActivity or this cast throws. commitAllowingStateLoss adds
            // the dialog without throwing if the activity has already saved its state.
            FragmentTransaction ft = ((BaseActivity) getContext()).getSupportFragmentManager().beginTransaction();
            ft.add(dialogFragment, null);
            ft.commitAllowingStateLoss();
        }
    }

    public DateTime getFromDateTime() {
        return mCurrentFromDateTime;
    }

    public DateTime getEndDateTime() {
        return mCurrentEndDateTime;
    }

    /**
     * A stored shopping list with both dates set wins over fromDateTime, which is then ignored.
     * Otherwise fromDateTime is used, raised to now if its day is before today, and the end date
     * is set a week later. This must run after init, because it writes to mSliceMessage and the
     * text fields.
     */
    public void setDateTime(DateTime fromDateTime) {
        String currentFromShoppingList = MyApplication.getInstance().getDataHolder().getShoppingListFromDate();
        String currentEndShoppingList = MyApplication.getInstance().getDataHolder().getShoppingListEndDate();

        // Both stored strings must be non-empty; if only one is set, the else branch runs.
        if (!TextUtils.isEmpty(currentFromShoppingList) && !TextUtils.isEmpty(currentEndShoppingList)) {
            mCurrentFromDateTime = TimeUnits.dateServerToDateTime(currentFromShoppingList);
            mCurrentEndDateTime = TimeUnits.dateServerToDateTime(currentEndShoppingList);

            // The message naming the current list's dates is only set in this branch.
            mSliceMessage.setMessage(getContext().getString(R.string.current_shopping_list),
                    getContext().getString(R.string.current_shopping_list_details,
                            TimeUnits.dateToEEEEDMMMM(mCurrentFromDateTime),
                            TimeUnits.dateToEEEEDMMMM(mCurrentEndDateTime)));

        } else {
            // The past-day check applies only when the stored start string is empty. Days are
            // compared at their start, so an earlier time today is kept. For example, yesterday
            // 18:00 becomes now, while today 08:00 stays as it is.
            if (TextUtils.isEmpty(currentFromShoppingList)
                    && fromDateTime.withTimeAtStartOfDay().getMillis() < DateTime.now().withTimeAtStartOfDay().getMillis()) {
                fromDateTime = DateTime.now();
            }

            mCurrentFromDateTime = fromDateTime;
            // Seven days after the start, keeping the same time of day.
            mCurrentEndDateTime = fromDateTime.plusDays(7);
        }

        refreshDateTime();
    }

    private void refreshDateTime() {
        // Days are compared at their start, so a later time on the same day is left alone. For
        // example, start on the 10th and end on the 8th sets the end to an exact copy of the
        // start, time included.
        if (mCurrentFromDateTime.withTimeAtStartOfDay().getMillis() > mCurrentEndDateTime.withTimeAtStartOfDay().getMillis()) {
            mCurrentEndDateTime = new DateTime(mCurrentFromDateTime);
        }

        mFromDateEditText.setText(TimeUnits.dateTimeToString(mCurrentFromDateTime,
                true, true, true,
                false, false, true,
                false, true));

        mEndDateEditText.setText(TimeUnits.dateTimeToString(mCurrentEndDateTime,
                true, true, true,
                false, false, true,
                false, true));
    }

    @Override
    public boolean isValidStep() {
        return true;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.wizard_shopping_list_date_step_view;
    }

    @Override
    protected Parcelable onSaveState(Parcelable superState) {
        final SavedState savedState = new SavedState(superState);
        // Only the epoch milliseconds are stored, so the time zone is not saved.
        savedState.mCurrentFromDateTime = mCurrentFromDateTime.getMillis();
        savedState.mCurrentEndDateTime = mCurrentEndDateTime.getMillis();
        return savedState;
    }

    @Override
    protected void onRestoreState(CustomSavedState customSavedState) {
        SavedState savedState = (SavedState) customSavedState;

        // new DateTime(long) rebuilds each date in the default zone, then the fields are redrawn.
        mCurrentFromDateTime = new DateTime(savedState.mCurrentFromDateTime);
        mCurrentEndDateTime = new DateTime(savedState.mCurrentEndDateTime);
        refreshDateTime();
    }

    /**
     * Parcelable state holding the two dates as epoch milliseconds alongside the parent's state.
     */
    private static class SavedState extends CustomSavedState {
        long mCurrentFromDateTime;
        long mCurrentEndDateTime;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads must follow the same order as writeToParcel: parent state first, then the
            // start date, then the end date.
            this.mCurrentFromDateTime = in.readLong();
            this.mCurrentEndDateTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(mCurrentFromDateTime);
            out.writeLong(mCurrentEndDateTime);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
