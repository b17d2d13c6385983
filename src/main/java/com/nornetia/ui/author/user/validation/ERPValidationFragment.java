/*
 * Full-screen notice using the onboarding image, the ERP validation title and description, and an
 * OK button, all given to BaseNoticeFragment; newInstance uses the caller's bundle as the
 * fragment's arguments.
 */
package com.nornetia.ui.author.user.validation;

import android.os.Bundle;

import com.nornetia.R;
import com.nornetia.ui.base.BaseNoticeFragment;

/**
 * Tells the user the club management system must still validate the account.
 */
public class ERPValidationFragment extends BaseNoticeFragment {

    public static final String NAME = "ERPValidationFragment";

    public ERPValidationFragment() {
        super(R.drawable.onboarding, R.string.erp_validation_title, R.string.erp_validation_description, R.string.ok);
    }

    public static ERPValidationFragment newInstance(Bundle bundle) {
        ERPValidationFragment fragment = new ERPValidationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
