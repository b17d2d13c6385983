/*
 * Extends the text dialog with a choice between bodybuilding and cross-training. The result goes
 * to the listener as a string id, "42" or "21". The radio buttons start from a preference stored
 * in the application's data holder, and later changes by the user are written back to it. The
 * choice row is hidden while a help message is shown, and onClickIUnderstoodButton reveals it. In
 * the branch guarded by HelpUtils the choice is forced to bodybuilding and the row stays hidden.
 * onPositiveClick reports the typed text with the selected id.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;

public class TrainingTextDialogFragment extends TextDialogFragment {

    @BindView(R.id.bodybuiding)
    AppCompatRadioButton mBodybuildingButton;

    @BindView(R.id.crosstraining)
    AppCompatRadioButton mCrossTrainingButton;

    @BindView(R.id.training_types)
    View mTrainingTypesView;

    /**
     * Always "42" or "21" once onCreateView has run; it is set from the initial check state and
     * then by the radio listeners.
     */
    private String mActivityTypeId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutResource() and binds mHelpMessageDesc and mEditText,
        // which this method relies on.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (!TextUtils.isEmpty(mHelpMessageDesc)) {
            mTrainingTypesView.setVisibility(View.GONE);
        }

        CompatUtils.setRadioButtonColor(mBodybuildingButton, getContext());
        CompatUtils.setRadioButtonColor(mCrossTrainingButton, getContext());

        // Both buttons are set from the same preference, so exactly one starts checked.
        mBodybuildingButton.setChecked(MyApplication.getInstance().getDataHolder().isBodybuildingDefaultFreeTraining());
        mCrossTrainingButton.setChecked(!MyApplication.getInstance().getDataHolder().isBodybuildingDefaultFreeTraining());

        if (HelpUtils.isTwinsFitWhiteLabel()) {
            mTrainingTypesView.setVisibility(View.GONE);
            // Set before the listeners below are attached, so this forced choice does not
            // overwrite the stored preference.
            mBodybuildingButton.setChecked(true);
        }

        // Computed after every initial setChecked, so it matches the button that is finally
        // checked.
        mActivityTypeId = mBodybuildingButton.isChecked() ? "42" : "21";

        mBodybuildingButton.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only the newly checked button acts; the unchecked one's callback is ignored, so each
            // switch writes the preference once.
            if (b) {
                MyApplication.getInstance().getDataHolder().setBodybuildingDefaultFreeTraining(true);
                mActivityTypeId = "42";
            }
        });
        mCrossTrainingButton.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                MyApplication.getInstance().getDataHolder().setBodybuildingDefaultFreeTraining(false);
                mActivityTypeId = "21";
            }
        });

        return v;
    }

    @Override
    protected void onClickIUnderstoodButton() {
        // Brings back the choice row hidden when a help message was present.
        mTrainingTypesView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPositiveClick() {
        if (getListener() != null) {
            // Sends the raw EditText text, with no formatting, together with the current id.
            getListener().onPositiveClick(mEditText.getText().toString(), mActivityTypeId);
        }
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_training_text;
    }

    public static class Builder extends TextDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected TrainingTextDialogFragment getDialog() {
            return (TrainingTextDialogFragment) mDialog;
        }

        @Override
        protected TrainingTextDialogFragment createDialogInstance() {
            return new TrainingTextDialogFragment();
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }
    }

    public interface OnActionDialogSelectedListener extends TextDialogFragment.OnActionDialogSelectedListener {
        /**
         * Adds an overload that carries the activity type id alongside the entered text.
         */
        void onPositiveClick(String message, String activityTypeId);
    }
}
