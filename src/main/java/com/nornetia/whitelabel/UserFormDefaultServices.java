package com.nornetia.whitelabel;

import android.view.MenuItem;

import com.nornetia.ui.base.BaseFragment;

/**
 * By default the Plus menu of a profile is offered on the user's own profile only.
 */
public class UserFormDefaultServices implements WhiteLabelUserFormServices {

    @Override
    public void setPlusMenuVisibility(MenuItem plusMenu, boolean isLoggedUser, BaseFragment fragment) {
        plusMenu.setVisible(isLoggedUser);
    }
}
