package com.nornetia.ui.author.club.customer;

import android.os.Bundle;

import com.nornetia.R;
import com.nornetia.ui.base.BaseNoticeFragment;
import com.nornetia.util.ShareContentHelper;

/**
 * Presents the coach account to a club customer: what a coach can do, and how to get in touch.
 */
public class CoachPresentationFragment extends BaseNoticeFragment {

    public static final String NAME = "CoachPresentationFragment";

    public CoachPresentationFragment() {
        super(R.drawable.onboarding, R.string.coach_presentation_title, R.string.coach_presentation_description, R.string.contact_us);
    }

    public static CoachPresentationFragment newInstance() {
        CoachPresentationFragment fragment = new CoachPresentationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void onButtonClick() {
        if (mMultiClicksFilter.isClickEnable()) {
            ShareContentHelper.contactUs(getActivity());
        }
    }
}
