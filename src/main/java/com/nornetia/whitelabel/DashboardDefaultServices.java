/*
 * Gives the default dashboard toolbar: search is always shown, notifications and avatar only when
 * the fragment comes from the main activity, premium when it is enabled and not already unlocked,
 * and the title greets the logged user on the home dashboard.
 */
package com.nornetia.whitelabel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

/**
 * Dashboard toolbar of a white label that sets none of its own: search, notifications, premium
 * and avatar are all offered.
 */
public class DashboardDefaultServices implements WhiteLabelDashboardServices {

    @Override
    public void setSearchMenuVisibility(MenuItem searchMenu, String title, BaseFragment fragment) {
        // Shown whatever the title or fragment.
        searchMenu.setVisible(true);
    }

    @Override
    public void onAvatarClick(BaseFragment fragment) {
        // Opens the user screen with a null bundle.
        UIUtils.startActivityFade(fragment.getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.USER, (Bundle) null));
    }

    /**
     * A filtered dashboard shows its filter's title; the home one greets the user.
     */
    @Override
    public void setTitle(String title, BaseFragment fragment) {
        User user = User.getLoggedUser();
        // A non-empty title wins; with no logged user, the given title is used even when it is
        // empty.
        if (!TextUtils.isEmpty(title) || user == null) {
            fragment.setTitle(title);
        } else {
            fragment.setTitle(fragment.getString(R.string.welcome_dashboard, user.firstname));
        }
    }

    @Override
    public boolean withOptionsMenu(BaseFragment fragment) {
        return true;
    }

    @Override
    public void setNotificationMenuVisibility(View notificationMenu, String title, BaseFragment fragment) {
        // Hidden when the dashboard is opened outside the main activity; the avatar below follows
        // the same rule.
        notificationMenu.setVisibility(fragment.isFromMainActivity() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPremiumMenuVisibility(View premiumMenu, String title, BaseFragment fragment) {
        // Shown only when premium is enabled and the user lacks full access.
        premiumMenu.setVisibility(HelpUtils.isPremiumEnabled() && !HelpUtils.isFullAccessItem() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAvatarMenuVisibility(View avatarMenu, String title, BaseFragment fragment) {
        avatarMenu.setVisibility(fragment.isFromMainActivity() ? View.VISIBLE : View.GONE);
    }
}
