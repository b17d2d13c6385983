/*
 * Supplies the dashboard screen's white-label behaviour. It hides the search and premium menu
 * items and turns off the options menu. It shows the notification and avatar menus only when the
 * fragment reports being hosted by the main activity. The passed title is ignored: the title is
 * rebuilt from the welcome string and the logged-in user's first name. Tapping the avatar opens
 * the generic user screen with a fade.
 */
package com.nornetia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.nornetia.model.user.User;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.util.UIUtils;
import com.nornetia.whitelabel.WhiteLabelDashboardServices;

public class DashboardServices implements WhiteLabelDashboardServices {

    @Override
    public void setSearchMenuVisibility(MenuItem searchMenu, String title, BaseFragment fragment) {
        searchMenu.setVisible(false);
    }

    @Override
    public void onAvatarClick(BaseFragment fragment) {
        UIUtils.startActivityFade(fragment.getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.USER, (Bundle) null));
    }

    @Override
    public void setTitle(String title, BaseFragment fragment) {
        // The logged-in user is dereferenced without a check, so a user must be logged in whenever
        // the title is set.
        fragment.setTitle(fragment.getString(R.string.welcome_dashboard, User.getLoggedUser().firstname));
    }

    @Override
    public boolean withOptionsMenu(BaseFragment fragment) {
        return false;
    }

    @Override
    public void setNotificationMenuVisibility(View notificationMenu, String title, BaseFragment fragment) {
        notificationMenu.setVisibility(fragment.isFromMainActivity() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPremiumMenuVisibility(View premiumMenu, String title, BaseFragment fragment) {
        premiumMenu.setVisibility(View.GONE);
    }

    @Override
    public void setAvatarMenuVisibility(View avatarMenu, String title, BaseFragment fragment) {
        avatarMenu.setVisibility(fragment.isFromMainActivity() ? View.VISIBLE : View.GONE);
    }
}
