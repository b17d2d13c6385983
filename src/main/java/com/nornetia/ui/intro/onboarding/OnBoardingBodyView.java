/*
 * Collects the user's body height and weight through two buttons, each opening a number picker
 * dialog, before the user moves on. Chosen values are kept as strings in static fields, so they
 * carry across instances and are read elsewhere through getBodyHeight and getBodyWeight. An empty
 * string means not yet chosen, and clear restores that state. Confirming a dialog stores the
 * value, refreshes the button text and recomputes mIsValid, which the footer button checks before
 * it advances or shows an error.
 */
package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.nornetia.R;
import com.nornetia.model.HeightUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.HeightDialogFragment;
import com.nornetia.ui.dialog.WeightDialogFragment;
import com.nornetia.util.HelpUtils;
import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;

/**
 * <p>
 * Generate a view for entering the user's body height and weight.
 *
 * @see {@link BaseFormView}
 * @see {@link OnBoardingPagesFactory}
 */
public class OnBoardingBodyView extends BaseFormView {

    private MaterialButton mHeightButton;
    private MaterialButton mWeightButton;

    /**
     * Empty is the "not set" marker tested by checkValidity, by the dialog setup and by the button
     * texts.
     */
    private static String sWeight = "";
    private static String sHeight = "";


    /**
     * Return the weight.
     *
     * @return the actual weight.
     */
    public static String getBodyWeight() {
        return sWeight;
    }

    /**
     * Return the height.
     *
     * @return the actual height.
     */
    public static String getBodyHeight() {
        return sHeight;
    }

    //region Constructor
    public OnBoardingBodyView(Context context) {
        super(context);
    }

    public OnBoardingBodyView(Context context, int position, int size, boolean WelcomeScreenPresented) {
        super(context, position, size, WelcomeScreenPresented);
    }

    public OnBoardingBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBoardingBodyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //endregion Constructor

    //region OnBoardingBaseView

    //region BaseMVPView
    @Override
    protected void init() {
        super.init();

        // The footer button acts as this page's next button.
        mFooterButton.setVisibility(VISIBLE);
        mFooterButton.setText(getContext().getString(R.string.next));

        mHeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditHeight();
            }
        });
        mWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditWeight();
            }
        });

        // The buttons show any value kept from an earlier instance, because the fields are static.
        setWeightButtonText();
        setHeightButtonText();

        refreshMoreDataVisibility(true);

    }

    /**
     * The page is valid whenever HelpUtils' white-label check returns true, whatever the input;
     * otherwise both values must be non-empty, so a weight alone keeps it invalid.
     */
    private void checkValidity() {
        mIsValid = HelpUtils.isAqualoftWhiteLabel()
                || (!TextUtils.isEmpty(sWeight) && !TextUtils.isEmpty(sHeight));
    }

    @Override
    protected void onFooterButtonClick() {

        // Within this class, mIsValid is recomputed only after a dialog is confirmed, not in init.
        if (mIsValid) {
            nextPage(false, mPosition);
        } else {
            showSnackBarMessage(getContext().getString(R.string.signup_body_error));
        }
    }

    @Override
    protected void bindFields(View rootView) {
        mHeightButton = findViewById(R.id.height);
        mWeightButton = findViewById(R.id.weight);

    }

    @Override
    public void clear() {
        // Returns both values to the empty "not set" state; the button texts are not refreshed
        // here.
        sWeight = "";
        sHeight = "";
    }

    /**
     * <p>
     * Set the title.
     *
     * @return the title
     */
    @Override
    protected String getTitle() {
        return getContext().getString(R.string.signup_title_body);
    }

    @Override
    protected String getDescription() {
        return getContext().getString(R.string.signup_desc_body);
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
        return R.layout.onboarding_body_fields;
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }


    //endregion BaseMVPView

    public void onEditWeight() {
        BaseActivity activity = getActivity();

        // The dialog opens on the current weight, or on the WeightUnits default when none is set,
        // bounded by WeightUnits' min and max.
        AppCompatDialogFragment fragment = new WeightDialogFragment.Builder(activity)
                .setTitle(getContext().getString(R.string.user_body_weight))
                .setup(!TextUtils.isEmpty(sWeight) ? sWeight : WeightUnits.getDefaultBodyWeight(), WeightUnits.getMin(), WeightUnits.getMax(), false)
                .setOnActionDialogSelectedListener(
                        new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onPositiveClick(String value, boolean isChecked) {
                                // Only confirming changes state: it stores the value, redraws the
                                // button, then revalidates. The clear, cancel and negative
                                // callbacks leave everything as it is.
                                sWeight = value;

                                setWeightButtonText();

                                checkValidity();
                            }

                            @Override
                            public void onClearClick(boolean isChecked) {
                            }

                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }).create();
        // A weak reference, so this field alone does not keep the dialog from being garbage
        // collected.
        mCurrentDialogFragment = new WeakReference<>(fragment);
    }

    public void onEditHeight() {
        BaseActivity activity = getActivity();

        // Same flow as onEditWeight, with HeightUnits supplying the default value and the bounds.
        AppCompatDialogFragment fragment = new HeightDialogFragment.Builder(activity)
                .setTitle(getContext().getString(R.string.user_body_height))
                .setup(!TextUtils.isEmpty(sHeight) ? sHeight : HeightUnits.getDefaultBodyHeight(), HeightUnits.getMin(false), HeightUnits.getMax(false), false)
                .setOnActionDialogSelectedListener(
                        new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onPositiveClick(String value, boolean isChecked) {
                                sHeight = value;

                                setHeightButtonText();

                                checkValidity();
                            }

                            @Override
                            public void onClearClick(boolean isChecked) {
                            }

                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }).create();

        mCurrentDialogFragment = new WeakReference<>(fragment);
    }

    private void setHeightButtonText() {
        // A set value is formatted by HeightUnits and shown at 26sp; otherwise the label text is
        // shown at the smaller 15sp.
        mHeightButton.setText(!TextUtils.isEmpty(sHeight) ? HeightUnits.toString(sHeight, true, false) : getContext().getText(R.string.user_body_height));
        mHeightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, !TextUtils.isEmpty(sHeight) ? 26f : 15f);
    }

    private void setWeightButtonText() {
        // Same rule as the height button, with WeightUnits doing the formatting.
        mWeightButton.setText(!TextUtils.isEmpty(sWeight) ? WeightUnits.toString(sWeight, true, false) : getContext().getText(R.string.user_body_weight));
        mWeightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, !TextUtils.isEmpty(sWeight) ? 26f : 15f);
    }

    //endregion OnBoardingBaseView

}
