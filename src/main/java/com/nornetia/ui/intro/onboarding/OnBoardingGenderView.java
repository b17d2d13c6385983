/*
 * Lets the user choose male or female with a toggle button group before advancing. A checked
 * button stores the gender in a static field, marks the page valid and posts a
 * ChangeGenderImageEvent on the default EventBus. Unchecking a button marks the page invalid, and
 * the footer button advances only while the page is valid. The handler for that event is
 * overridden with an empty body, so this page does not react to the events it posts.
 */
package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.user.Gender;
import com.nornetia.ui.event.ChangeGenderImageEvent;
import com.nornetia.ui.widget.button.MaterialToggleButtons;
import com.nornetia.util.HelpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Generate the view for initialize the Gender inside the user profile.
 *
 * @see BaseFormView
 */
public class OnBoardingGenderView extends BaseFormView {

    private MaterialToggleButtons mMaterialToggleButtons;
    /**
     * The default depends on a white-label check: FEMALE when it returns true, otherwise MALE.
     */
    private static Gender sGender = HelpUtils.isTransform90tWhiteLabel() ? Gender.FEMALE : Gender.MALE;

    /**
     * Return the selected gender. Valid values are MALE or FEMALE.
     *
     * @return the selected gender.
     */
    public static Gender getGender() {
        return sGender;
    }


    //region Constructor
    public OnBoardingGenderView(Context context) {
        super(context);
    }

    public OnBoardingGenderView(Context context, int position, int size, boolean WelcomeScreenPresented) {
        super(context, position, size, WelcomeScreenPresented);
    }

    public OnBoardingGenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBoardingGenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //endregion Constructor

    //region OnBoardingBaseView

    @Override
    public void onEvent(ChangeGenderImageEvent event) {
        // Do Nothing
    }
    //region BaseMVPView
    @Override
    protected void init() {
        super.init();

        mFooterButton.setVisibility(VISIBLE);
        mFooterButton.setText(getContext().getString(R.string.next));
        mMaterialToggleButtons.setup();

        mMaterialToggleButtons.setOnButtonClickListener(new MaterialToggleButtons.OnButtonClickListener() {
            @Override
            public void onClickButton(int id, Object tag, boolean isChecked) {
                // Only a checked button sets the gender: the male id maps to MALE and any other id
                // to FEMALE. Unchecking leaves sGender as it was and only blocks advancing.
                if (isChecked)
                    setUserGender(id == R.id.male ? Gender.MALE : Gender.FEMALE);
                else
                    mIsValid = false;
            }
        });

        refreshMoreDataVisibility(true);

    }


    @Override
    protected void onFooterButtonClick() {

        // mIsValid becomes true only through setUserGender here; otherwise the gender error is
        // shown instead of moving on.
        if (mIsValid) {
            nextPage(false, mPosition);
        } else {
            showSnackBarMessage(getContext().getString(R.string.signup_gender_error));
        }
    }


    @Override
    protected void bindFields(View rootView) {
        mMaterialToggleButtons = findViewById(R.id.toggle);

    }

    @Override
    public void clear() {
        // Always resets to MALE, whatever the white-label default above chose.
        sGender = Gender.MALE;
    }

    /**
     * <p>
     * Set the title.
     *
     * @return the title
     */
    @Override
    protected String getTitle() {
        return getContext().getString(R.string.signup_title_gender);
    }

    /**
     *
     * @return the description
     */
    @Override
    protected String getDescription() {
        return getContext().getString(R.string.signup_desc_gender);
    }

    @Override
    protected boolean withProgressBar() {
        return true;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.onboarding_gender_fields;
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }


    //endregion BaseMVPView

    private void setUserGender(Gender gender) {
        // The value is marked valid and stored before the event is posted, so any subscriber
        // reading getGender sees the new gender.
        mIsValid = true;
        sGender = gender;

        EventBus.getDefault().post(new ChangeGenderImageEvent(gender));
    }


    //endregion OnBoardingBaseView
}
