/*
 * Maps each pager position to an onboarding form page. The sequence depends on two flags, read
 * once from the logged-in user's setup, and, when both flags are false, on two HelpUtils
 * white-label checks. Both flags give password, area, gender, birthday, level and goal. The
 * club-id flag alone drops password and the password flag alone drops area. The first white-label
 * check keeps only birthday and level, the second adds goal after them, and otherwise the pages
 * are gender, birthday, level and goal. None of these sequences has a body page, and size() must
 * give the count of the branch that instantiatePage takes.
 */
package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.ui.presentation.HPresentationPagerAdapter;
import com.nornetia.ui.presentation.HPresentationPagesFactory;
import com.nornetia.util.HelpUtils;

public class OnBoardingPagesFactoryOld extends HPresentationPagesFactory {

    private boolean mWithClubId;
    private boolean mWithPassword;

    public OnBoardingPagesFactoryOld() {
        User user = User.getLoggedUser(false);
        // A missing user or setup makes both flags false. Fixing the flags here keeps size() and
        // instantiatePage in agreement for the life of the factory.
        mWithClubId = user != null && user.setup != null && user.setup.clubId;
        mWithPassword = user != null && user.setup != null && user.setup.password;
    }

    @Override
    public View instantiatePage(LayoutInflater inflater, ViewGroup container, int position, HPresentationPagerAdapter.HPresentationPagerListener presentationPagerListener, Context context) {
        BaseFormView formView = null;

        // Example with both flags: position 3 is birthday and position 4 is level, because no body
        // page sits between them.
        if (mWithClubId && mWithPassword) {
            if (position == 0) {
                formView = new OnBoardingPasswordView(context, position, size(), false);
                formView.setViewId(R.id.signup_password_view);
            } else if (position == 1) {
                formView = new OnBoardingGeographicAreaView(context, position, size(), false);
                formView.setViewId(R.id.signup_geographic_area_view);
            } else if (position == 2) {
                formView = new OnBoardingGenderView(context, position, size(), false);
                formView.setViewId(R.id.signup_gender_view);
            } else if (position == 3) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 4) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 5) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        }
        // without password
        else if (mWithClubId) {
            // The password page is dropped, so the area page takes position 0 and the other pages
            // shift down by one.
            if (position == 0) {
                formView = new OnBoardingGeographicAreaView(context, position, size(), false);
                formView.setViewId(R.id.signup_geographic_area_view);
            } else if (position == 1) {
                formView = new OnBoardingGenderView(context, position, size(), false);
                formView.setViewId(R.id.signup_gender_view);
            } else if (position == 2) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 3) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 4) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        }
        // without club id
        else if (mWithPassword) {
            // The area page is dropped, so gender follows password at position 1.
            if (position == 0) {
                formView = new OnBoardingPasswordView(context, position, size(), false);
                formView.setViewId(R.id.signup_password_view);
            } else if (position == 1) {
                formView = new OnBoardingGenderView(context, position, size(), false);
                formView.setViewId(R.id.signup_gender_view);
            } else if (position == 2) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 3) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 4) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        }
        // BeFancyFit WhiteLabel
        else if (HelpUtils.isBeFancyFitWhiteLabel()) {
            // This check comes before the second white-label check, so when both hold only the
            // two-page sequence is used.
            if (position == 0) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 1) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            }
        }
        // Transform90t WhiteLabel
        else if (HelpUtils.isTransform90tWhiteLabel()) {
            // Three pages: birthday, level, goal.
            if (position == 0) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 1) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 2) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        } else {
            // Default sequence of four pages, starting with gender.
            if (position == 0) {
                formView = new OnBoardingGenderView(context, position, size(), false);
                formView.setViewId(R.id.signup_gender_view);
            } else if (position == 1) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 2) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 3) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        }

        // The tag is derived from position through getPageTagName, so each position gets a fixed
        // tag.
        formView.setTag(getPageTagName(position));
        return formView;
    }

    @Override
    public int size() {
        // Tests run in the same order as in instantiatePage. Example: with no flags and both
        // white-label checks true the result is 2, and with only the second check true it is 3.
        return mWithClubId && mWithPassword ? 6 :
                mWithClubId || mWithPassword ? 5 :
                        HelpUtils.isBeFancyFitWhiteLabel() ? 2 :
                                HelpUtils.isTransform90tWhiteLabel() ? 3 : 4;
    }

    @Override
    public void sendAnalyticsEvent(int position) {

    }

}
