/*
 * Provides the free-text notes step of the activity wizard. It shows an edit field capped at 1000
 * characters, with a live "entered of 1000" counter kept current by a text watcher. It can be
 * filled from a training preview or a plain string. It hands the text back as null when empty, and
 * keeps the text across state save and restore through its own SavedState parcel.
 */
package com.nornetia.ui.activity.wizard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.ui.wizard.WizardActivity;

/**
 * Represents the Activity Notes step view.
 */

public class ActivityNotesStepView extends WizardBaseStepView
{
    public ActivityNotesStepView(Context context)
    {
        super(context);
    }

    public ActivityNotesStepView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ActivityNotesStepView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @BindView(R.id.text_content)
    protected AppCompatEditText mContentEditText;

    @BindView(R.id.nb_characters)
    AppCompatTextView mNbCharactersTextView;

    @BindView(R.id.message)
    protected AppCompatTextView mMessageTitleTextView;

    @Override
    protected void init()
    {
        super.init();

        // Looking the views up here gives the fields values inside init, so the filter, watcher
        // and first counter refresh below can use them.
        mContentEditText = (AppCompatEditText) findViewById(R.id.text_content);
        mMessageTitleTextView = (AppCompatTextView) findViewById(R.id.message);
        mNbCharactersTextView = (AppCompatTextView) findViewById(R.id.nb_characters);

        mContentEditText.setHint("");

        // Filters also run on setText, so notes set through setNotes or setTraining are cut to
        // 1000 characters as well; keep this limit equal to the 1000 shown by
        // refreshNbCharactersSet.
        mContentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1000) });

        mContentEditText.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // afterTextChanged fires for typing and for setText alike, so the counter follows
                // changes made in code too.
                refreshNbCharactersSet();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
            }
        });

        // Initial refresh so the counter reads 0 of 1000 before any edit happens.
        refreshNbCharactersSet();
    }

    @Override
    protected WizardActivity.WizardAppearanceType getWizardType()
    {
        return WizardActivity.WizardAppearanceType.VERSION_2;
    }

    private void refreshNbCharactersSet()
    {
        // Holds the count of characters entered so far, not a difference: for "hello" this is 5,
        // formatted with the 1000 limit into nb_characters_set.
        int remaining = mContentEditText.getText().toString().length();
        mNbCharactersTextView.setText(getContext().getString(R.string.nb_characters_set, remaining,
                1000));
    }

    @Override
    protected int getContentLayoutResource()
    {
        return -1;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.wizard_activity_notes_step_view;
    }

    @Override
    public boolean isValidStep()
    {
        // Notes are optional, so the step is valid even with no text.
        return true;
    }

    public void setTraining(TrainingPreview trainingPreview)
    {
        // A null preview leaves both the text and the title untouched; otherwise the preview
        // description replaces whatever was typed.
        if (trainingPreview != null)
        {
            mContentEditText.setText(trainingPreview.description);
            mMessageTitleTextView.setText(R.string.activity_notes_hint);
        }
    }

    public void setNotes(String notes)
    {
        mContentEditText.setText(notes);
    }

    public String getNotes()
    {
        String notes = mContentEditText.getText().toString();
        // Empty text is returned as null, so callers never receive an empty string.
        return TextUtils.isEmpty(notes) ? null : notes;
    }

    @Override
    protected Parcelable onSaveState(Parcelable superState)
    {
        SavedState savedState = new SavedState(superState);
        savedState.mNotes = mContentEditText.getText().toString();
        return savedState;
    }

    @Override
    protected void onRestoreState(CustomSavedState customSavedState)
    {
        // The cast relies on the state having been produced by onSaveState above.
        SavedState savedState = (SavedState) customSavedState;
        mContentEditText.setText(savedState.mNotes);
    }

    /**
     * Writes the superclass state first and the notes second; the Parcel constructor must read
     * back in that same order.
     */
    private static class SavedState extends CustomSavedState
    {
        String mNotes;

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        private SavedState(Parcel in)
        {
            super(in);
            mNotes = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeString(mNotes);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }
}
