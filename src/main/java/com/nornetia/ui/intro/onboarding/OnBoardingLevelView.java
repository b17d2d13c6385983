package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nornetia.R;
import com.nornetia.model.PhysicalLevel;
import com.nornetia.ui.widget.ButtonSignupGoal;

import java.util.ArrayList;

/**
 * <p>
 * Onboarding page where the user picks a physical level. A tap on a choice keeps it and moves on; on the
 * last page of the flow it saves the answers of every page instead.
 *
 * @see BaseFormView
 */
public class OnBoardingLevelView extends BaseFormView {

    /**
     * Static so the choice outlives this view and is read through getPhysicalLevel().
     */
    private static PhysicalLevel sPhysicalLevel;

    /**
     * @return the picked value, null while none is picked.
     */
    public static PhysicalLevel getPhysicalLevel() {
        return sPhysicalLevel;
    }

    //region Constructor
    public OnBoardingLevelView(Context context) {
        super(context);
    }

    public OnBoardingLevelView(Context context, int position, int size, boolean welcomeScreenPresented) {
        super(context, position, size, welcomeScreenPresented);
    }

    public OnBoardingLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBoardingLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //endregion Constructor

    //region BaseMVPView
    @Override
    protected void init() {
        super.init();

        // Each choice button validates the page on its own.
        mFooterButton.setVisibility(GONE);

        LinearLayout choicesLayout = new LinearLayout(getContext());
        choicesLayout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> labels = PhysicalLevel.toStringArray(true);
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            ButtonSignupGoal button = new ButtonSignupGoal(getContext());
            button.setText(labels.get(i));
            button.setOnClickListener(v -> onChoiceClick(PhysicalLevel.toPhysicalLevel(index)));
            choicesLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        mFieldsContainer.addView(choicesLayout);

        refreshMoreDataVisibility(true);
    }

    @Override
    protected void bindFields(View rootView) {
        // The choices are built in init.
    }

    @Override
    public void clear() {
        sPhysicalLevel = null;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.signup_title_level);
    }

    @Override
    protected String getDescription() {
        return getContext().getString(R.string.signup_desc_level);
    }

    @Override
    protected boolean withProgressBar() {
        return true;
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }
    //endregion BaseMVPView

    private void onChoiceClick(PhysicalLevel value) {
        sPhysicalLevel = value;
        mIsValid = true;
        // The last page of the flow sends every answer; the others move on.
        if (mPosition >= mSize - 1) {
            setUser();
        } else {
            nextPage(false, mPosition);
        }
    }
}
