package com.nornetia.ui.author.user.validation;

import android.os.Bundle;

import com.nornetia.R;
import com.nornetia.ui.base.BaseNoticeFragment;

/**
 * Tells the user the club must still confirm them as a member (asked by the server).
 */
public class ClubAthleteValidationFragment extends BaseNoticeFragment {

    public static final String NAME = "ClubAthleteValidationFragment";

    public ClubAthleteValidationFragment() {
        super(R.drawable.onboarding, R.string.club_athlete_validation_title, R.string.club_athlete_validation_description, R.string.ok);
    }

    public static ClubAthleteValidationFragment newInstance() {
        ClubAthleteValidationFragment fragment = new ClubAthleteValidationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
