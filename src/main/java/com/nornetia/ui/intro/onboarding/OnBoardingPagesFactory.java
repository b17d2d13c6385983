/*
 * Builds the onboarding form page for each pager position. It picks the page sequence from two
 * flags, read once from the logged-in user's setup when the factory is created, and from a
 * HelpUtils white-label check when both flags are false. With both flags the pages are password,
 * area, gender, birthday, body, level and goal. The club-id flag alone drops password, the
 * password flag alone drops area, the white-label check leaves only birthday and level, and
 * otherwise the pages run from gender to goal. size() reports the length of the sequence that
 * instantiatePage will follow.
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

public class OnBoardingPagesFactory extends HPresentationPagesFactory {

    private boolean mWithClubId;
    private boolean mWithPassword;

    public OnBoardingPagesFactory() {
        User user = User.getLoggedUser(false);
        // A missing user or setup counts as false for both flags. Because the flags are read only
        // here, instantiatePage and size() see the same values for the whole life of this factory.
        mWithClubId = user != null && user.setup != null && user.setup.clubId;
        mWithPassword = user != null && user.setup != null && user.setup.password;
    }

    /**
     * Creates a new form view for position, which is expected to lie in 0..size()-1, the range
     * that every branch covers. The inflater, container and pager listener are not used.
     */
    @Override
    public View instantiatePage(LayoutInflater inflater, ViewGroup container, int position, HPresentationPagerAdapter.HPresentationPagerListener presentationPagerListener, Context context) {
        BaseFormView formView = null;

        if (mWithClubId && mWithPassword) {
            // Example with both flags: position 4 yields the body page, the fifth of seven.
            switch (position) {
                case 0:
                    // Every page gets its position, isRegister false and the full page count from
                    // size(). setViewId gives each page type its own fixed resource id.
                    formView = new OnBoardingPasswordView(context, position, size(), false);
                    formView.setViewId(R.id.signup_password_view);
                    break;
                case 1:
                    formView = new OnBoardingGeographicAreaView(context, position, size(), false);
                    formView.setViewId(R.id.signup_geographic_area_view);
                    break;
                case 2:
                    formView = new OnBoardingGenderView(context, position, size(), false);
                    formView.setViewId(R.id.signup_gender_view);
                    break;
                case 3:
                    formView = new OnBoardingBirthdayView(context, position, size(), false);
                    formView.setViewId(R.id.signup_birthday_view);
                    break;
                case 4:
                    formView = new OnBoardingBodyView(context, position, size(), false);
                    formView.setViewId(R.id.signup_body_view);
                    break;
                case 5:
                    formView = new OnBoardingLevelView(context, position, size(), false);
                    formView.setViewId(R.id.signup_level_view);
                    break;
                case 6:
                    formView = new OnBoardingGoalView(context, position, size(), false);
                    formView.setViewId(R.id.signup_goal_view);
                    break;
            }
        }
        // without password
        else if (mWithClubId) {
            // Same order as the both-flags branch without the password page, so each later page
            // sits one position lower and area comes first at 0.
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
                formView = new OnBoardingBodyView(context, position, size(), false);
                formView.setViewId(R.id.signup_body_view);
            } else if (position == 4) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 5) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        }
        // without club id
        else if (mWithPassword) {
            // Area is absent here, so gender moves up to position 1, right after password.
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
                formView = new OnBoardingBodyView(context, position, size(), false);
                formView.setViewId(R.id.signup_body_view);
            } else if (position == 4) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 5) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        }
        // BeFancyFit WhiteLabel
        else if (HelpUtils.isBeFancyFitWhiteLabel()) {
            // Only birthday and level, matching the 2 that size() returns under the same check.
            // This check is evaluated again on every call rather than stored.
            if (position == 0) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 1) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            }
        } else {
            // Five pages in the order gender, birthday, body, level, goal; position 2 is the body
            // page.
            if (position == 0) {
                formView = new OnBoardingGenderView(context, position, size(), false);
                formView.setViewId(R.id.signup_gender_view);
            } else if (position == 1) {
                formView = new OnBoardingBirthdayView(context, position, size(), false);
                formView.setViewId(R.id.signup_birthday_view);
            } else if (position == 2) {
                formView = new OnBoardingBodyView(context, position, size(), false);
                formView.setViewId(R.id.signup_body_view);
            } else if (position == 3) {
                formView = new OnBoardingLevelView(context, position, size(), false);
                formView.setViewId(R.id.signup_level_view);
            } else if (position == 4) {
                formView = new OnBoardingGoalView(context, position, size(), false);
                formView.setViewId(R.id.signup_goal_view);
            }
        }

        // The tag comes from getPageTagName for this position, so pages built for the same
        // position always carry the same tag.
        formView.setTag(getPageTagName(position));
        return formView;
    }

    @Override
    public int size() {
        // Must agree with the branch lengths in instantiatePage: 7 with both flags, 6 with one
        // flag, otherwise 2 for BeFancyFit or 5.
        return mWithClubId && mWithPassword ? 7 :
                mWithClubId || mWithPassword ? 6 :
                        HelpUtils.isBeFancyFitWhiteLabel() ? 2 : 5;
    }

    @Override
    public void sendAnalyticsEvent(int position) {

    }

}
