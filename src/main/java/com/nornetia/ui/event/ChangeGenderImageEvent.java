package com.nornetia.ui.event;

import com.nornetia.model.user.Gender;

/**
 * The gender picked during onboarding, so other pages show matching images.
 */
public class ChangeGenderImageEvent extends BaseEvent {
    public final Gender mGender;

    public ChangeGenderImageEvent(Gender gender) {
        mGender = gender;
    }
}
