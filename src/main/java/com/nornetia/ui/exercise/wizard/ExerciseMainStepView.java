/*
 * First wizard step for an exercise: a name field, one photo and one video link, with the second
 * photo and video hidden in init. Taps on the photo, its delete control and the video field go to
 * the hosting context through OnExerciseMainInformationListener. setExercise fills the fields from
 * an Exercise. isValidStep rewrites the name into its formatted form and requires at least two
 * characters. SavedState carries the name and both video texts across a state restore, but not the
 * images.
 */
package com.nornetia.ui.exercise.wizard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.ui.widget.wizard.item.ItemWizardEditTextView;
import com.nornetia.ui.widget.wizard.item.ItemWizardImageView;
import com.nornetia.ui.widget.wizard.item.ItemWizardLinkEditTextView;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

public class ExerciseMainStepView extends WizardBaseStepView {

    private ItemWizardEditTextView mNameEditText;
    private ItemWizardImageView mImage1View;
    private ItemWizardLinkEditTextView mVideo1EditText;
    private ItemWizardImageView mImage2View;
    private ItemWizardLinkEditTextView mVideo2EditText;

    private OnExerciseMainInformationListener mListener;

    public ExerciseMainStepView(Context context) {
        super(context);
        // The context must implement OnExerciseMainInformationListener, or this cast throws
        // ClassCastException. Only this constructor sets mListener.
        mListener = (OnExerciseMainInformationListener) context;
    }

    public ExerciseMainStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseMainStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // Runs the base setup first. The lookups below expect the content layout to be present.
        super.init();

        mNameEditText = findViewById(R.id.name);
        mImage1View = findViewById(R.id.image1);
        mVideo1EditText =  findViewById(R.id.video1);
        mImage2View = findViewById(R.id.image2);
        mVideo2EditText = findViewById(R.id.video2);

        findViewById(R.id.image_info).setVisibility(View.GONE);
        findViewById(R.id.video_info).setVisibility(View.GONE);

        mImage2View.setVisibility(View.GONE);
        mVideo2EditText.setVisibility(View.GONE);

        mImage1View.setTitle(getContext().getString(R.string.photo));

        mVideo1EditText.setTitle(getContext().getString(R.string.video));

        // Typed names are capped at 120 characters.
        mNameEditText.getEditTextView().setFilters(new InputFilter[] {new InputFilter.LengthFilter(120)});

        // mListener is read when the click happens, not when the lambda is created.
        mImage1View.setOnClickListener(v -> mListener.onUpdateImage1());
        mImage1View.setDeleteImageListener(v -> mListener.onDeleteImage1());

        mVideo1EditText.setOnClickItemListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShowVideo(mVideo1EditText.getValue());
            }
        });
    }

    @Override
    protected WizardActivity.WizardAppearanceType getWizardType() {
        return WizardActivity.WizardAppearanceType.VERSION_2;
    }

    public void setExercise(Exercise exercise, boolean editingMode) {
        // The name of an exercise for which isNornetiaExercise() is true cannot be edited.
        mNameEditText.setEnabled(!exercise.isNornetiaExercise());
        mNameEditText.setValue(exercise.name);
        setImage1(UIUtils.getMediumWideImageUrl(exercise.images));

        Gender gender = User.getLoggedUserGender();
        // FEMALE selects femaleVideo. Every other value, including null, selects maleVideo.
        mVideo1EditText.setValue((gender == Gender.FEMALE) ? exercise.femaleVideo : exercise.maleVideo);
    }

    public String getName() {
        return mNameEditText.getValue();
    }

    public String getVideo1() {
        return mVideo1EditText.getValue();
    }

    public void setImage1(String url) {
        mImage1View.setImage(url);
    }

    public String getVideo2() {
        return mVideo2EditText.getValue();
    }

    public void setImage2(String url) {
        mImage2View.setImage(url);
    }

    @Override
    public boolean isValidStep() {
        // The formatted name is written back into the field, so the user and the check below both
        // see it. If formatting leaves one character, the step is invalid.
        mNameEditText.setValue(StringUtils.formatExerciseName(mNameEditText.getValue()));
        return (!TextUtils.isEmpty(mNameEditText.getValue()) && mNameEditText.getValue().length() >= 2);
    }

    @Override
    public String getValidationErrorMessage() {
        Context c = getContext();
        // Reads the field as it stands, so after isValidStep it checks the formatted name. null
        // means there is no error, and empty and too-short names share one message.
        if (!TextUtils.isEmpty(mNameEditText.getValue())) {
            if (mNameEditText.getValue().length() >= 2)
                return null;

            return c.getString(R.string.invalid_name);
        }
        return c.getString(R.string.invalid_name);
    }

    public interface OnExerciseMainInformationListener{
        void onUpdateImage1();
        void onDeleteImage1();
        void onUpdateImage2();
        void onDeleteImage2();
        void onShowVideo(String url);
    }

    @Override
    protected Parcelable onSaveState(Parcelable superState) {
        SavedState ss = new SavedState(superState);

        // Only text fields are saved. The images are not restored and must be set again through
        // setImage1 and setImage2.
        ss.mNameEditText = mNameEditText.getValue();
        ss.mVideo1EditText = mVideo1EditText.getValue();
        ss.mVideo2EditText = mVideo2EditText.getValue();

        return ss;
    }

    @Override
    protected void onRestoreState(CustomSavedState savedState) {
        SavedState ss = (SavedState) savedState;

        mNameEditText.setValue(ss.mNameEditText);
        mVideo1EditText.setValue(ss.mVideo1EditText);
        mVideo2EditText.setValue(ss.mVideo2EditText);
    }

    @Override
    protected void initAfterRestoreState() {
        // Gives the name field focus once restored values are back in place.
        mNameEditText.setFocus();
    }

    /**
     * Fields are written after the base state and read back in the same order: name, video 1,
     * video 2. Changing one side without the other scrambles restored values.
     */
    private static class SavedState extends CustomSavedState {
        String mNameEditText;
        String mVideo1EditText;
        String mVideo2EditText;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            mNameEditText = in.readString();
            mVideo1EditText = in.readString();
            mVideo2EditText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(mNameEditText);
            out.writeString(mVideo1EditText);
            out.writeString(mVideo2EditText);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.wizard_exercise_main_step_view;
    }
}
