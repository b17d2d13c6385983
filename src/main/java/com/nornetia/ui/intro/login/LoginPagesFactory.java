/*
 * Builds the login pager's pages by position, and the Appart white-label check decides which set
 * is used. The standard flow has three pages and the white label has two, and size() must agree
 * with the branches here. A non-empty email given to the constructor pre-fills each page that
 * takes one. Every page is tagged with its page tag name.
 */
package com.nornetia.ui.intro.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.ui.intro.BaseGlobalFormView;
import com.nornetia.ui.presentation.HPresentationPagerAdapter;
import com.nornetia.ui.presentation.HPresentationPagesFactory;
import com.nornetia.util.HelpUtils;

/**
 * Pages of the login flow: the provider choice, the email login, then the lost password page that
 * the email page opens. The Appart white label has one page with every provider instead of the
 * first two.
 */
public class LoginPagesFactory extends HPresentationPagesFactory {

    /**
     * May be null or empty; TextUtils.isEmpty treats both as no email.
     */
    private final String mEmail;

    /**
     * @param email Pre-filled in the email pages when not empty
     */
    public LoginPagesFactory(final String email) {
        mEmail = email;
    }

    @Override
    public View instantiatePage(final LayoutInflater inflater, final ViewGroup container, final int position,
                                final HPresentationPagerAdapter.HPresentationPagerListener presentationPagerListener,
                                final Context context) {
        final BaseGlobalFormView formView;
        final boolean hasEmail = !TextUtils.isEmpty(mEmail);

        // With the white label, size() is 2, so position 0 is the combined connect page and
        // position 1 is lost password.
        if (HelpUtils.isAppartFitnessWhiteLabel()) {
            if (position == 0) {
                LoginConnectViewAppart view = new LoginConnectViewAppart(context);
                if (hasEmail) {
                    view.setEmail(mEmail);
                }
                formView = view;
            } else {
                formView = newLostPasswordView(context);
            }
        } else if (position == 0) {
            formView = new LoginConnectView(context);
        } else if (position == 1) {
            LoginConnectByEmailView view = new LoginConnectByEmailView(context);
            if (hasEmail) {
                view.setEmail(mEmail);
            }
            formView = view;
        } else {
            formView = newLostPasswordView(context);
        }

        // Tagged by position, the same way for every branch.
        formView.setTag(getPageTagName(position));
        return formView;
    }

    private LostPasswordView newLostPasswordView(final Context context) {
        LostPasswordView view = new LostPasswordView(context);
        // Same empty check as hasEmail, so a null or empty email leaves the field blank.
        if (!TextUtils.isEmpty(mEmail)) {
            view.setEmail(mEmail);
        }
        return view;
    }

    @Override
    public int size() {
        // Must match the branches in instantiatePage, or positions would map to the wrong pages.
        return HelpUtils.isAppartFitnessWhiteLabel() ? 2 : 3;
    }

    /**
     * No analytics are sent for login pages.
     */
    @Override
    public void sendAnalyticsEvent(final int position) {
    }
}
