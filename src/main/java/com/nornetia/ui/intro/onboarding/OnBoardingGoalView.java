package com.nornetia.ui.intro.onboarding;

import android.content.Context;

import com.nornetia.R;
import com.nornetia.model.Goal;

import java.util.ArrayList;

/**
 * <p>
 * Onboarding page where the user picks a training goal (the list depends on the gender picked before).
 *
 * @see BaseChoiceFormView
 */
public class OnBoardingGoalView extends BaseChoiceFormView {

    /**
     * Static so the choice outlives this view and is read through getGoal().
     */
    private static Goal sGoal;

    /**
     * @return the picked value, null while none is picked.
     */
    public static Goal getGoal() {
        return sGoal;
    }

    public OnBoardingGoalView(Context context, int position, int size, boolean welcomeScreenPresented) {
        super(context, position, size, welcomeScreenPresented);
    }

    @Override
    protected ArrayList<String> getChoiceLabels() {
        return Goal.toStringArray(OnBoardingGenderView.getGender());
    }

    @Override
    protected void keepChoice(int index) {
        sGoal = Goal.toGoal(OnBoardingGenderView.getGender(), index);
    }

    @Override
    public void clear() {
        sGoal = null;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.signup_title_goal);
    }

    @Override
    protected String getDescription() {
        return getContext().getString(R.string.signup_desc_goal);
    }
}
