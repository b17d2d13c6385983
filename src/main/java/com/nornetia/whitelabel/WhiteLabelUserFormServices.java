package com.nornetia.whitelabel;

import android.view.MenuItem;

import com.nornetia.ui.base.BaseFragment;

/**
 * What a white label decides about the user profile screen.
 */
public interface WhiteLabelUserFormServices {

    /**
     * @param isLoggedUser whether the profile shown is the logged-in user's own.
     */
    void setPlusMenuVisibility(MenuItem plusMenu, boolean isLoggedUser, BaseFragment fragment);
}
