package com.nornetia.ui.intro.onboarding;

import android.content.Context;

import com.nornetia.R;
import com.nornetia.model.PhysicalLevel;

import java.util.ArrayList;

/**
 * <p>
 * Onboarding page where the user picks a physical level.
 *
 * @see BaseChoiceFormView
 */
public class OnBoardingLevelView extends BaseChoiceFormView {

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

    public OnBoardingLevelView(Context context, int position, int size, boolean welcomeScreenPresented) {
        super(context, position, size, welcomeScreenPresented);
    }

    @Override
    protected ArrayList<String> getChoiceLabels() {
        return PhysicalLevel.toStringArray(true);
    }

    @Override
    protected void keepChoice(int index) {
        sPhysicalLevel = PhysicalLevel.toPhysicalLevel(index);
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
}
