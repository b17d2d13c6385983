/*
 * Shows the premium welcome notice through BaseNoticeFragment, which gets its picture, title,
 * description and button text as resources.
 */
package com.nornetia.ui.premium;

import android.os.Bundle;

import com.nornetia.R;
import com.nornetia.ui.base.BaseNoticeFragment;

/**
 * Thanks the user who just became premium and closes on its button.
 */
public class PremiumWelcomeFragment extends BaseNoticeFragment {

    public static final String NAME = "PremiumWelcomeFragment";

    public PremiumWelcomeFragment() {
        // The female presentation picture is used for every user here, whatever the gender.
        super(R.drawable.presentation_premium_female, R.string.premium_welcome_title, R.string.premium_welcome_description, R.string.ok);
    }

    public static PremiumWelcomeFragment newInstance(Bundle bundle) {
        PremiumWelcomeFragment fragment = new PremiumWelcomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
