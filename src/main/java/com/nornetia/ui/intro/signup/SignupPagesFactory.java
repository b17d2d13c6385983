/*
 * Supplies the signup pager with its single page, an email signup form tagged with its page tag
 * name.
 */
package com.nornetia.ui.intro.signup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.ui.presentation.HPresentationPagerAdapter;
import com.nornetia.ui.presentation.HPresentationPagesFactory;

/**
 * The signup flow has a single page: the account creation by email.
 */
public class SignupPagesFactory extends HPresentationPagesFactory {

    @Override
    public View instantiatePage(final LayoutInflater inflater, final ViewGroup container, final int position,
                                final HPresentationPagerAdapter.HPresentationPagerListener presentationPagerListener,
                                final Context context) {
        // The position is not used, since size() allows only position 0.
        SignupConnectByEmailView formView = new SignupConnectByEmailView(context);
        formView.setTag(getPageTagName(position));
        return formView;
    }

    @Override
    public int size() {
        // One page, so the pager never scrolls.
        return 1;
    }

    /**
     * No analytics for the signup page.
     */
    @Override
    public void sendAnalyticsEvent(final int position) {
    }
}
