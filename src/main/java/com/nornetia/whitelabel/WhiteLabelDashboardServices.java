/*
 * Declares the per-white-label rules for the dashboard toolbar. The visibility methods get the
 * current title, so an implementation can choose per dashboard; DashboardDefaultServices gives the
 * default behaviour.
 */
package com.nornetia.whitelabel;

import android.view.MenuItem;
import android.view.View;

import com.nornetia.ui.base.BaseFragment;

/**
 * What a white label decides about the dashboard's toolbar.
 */
public interface WhiteLabelDashboardServices {

    void setSearchMenuVisibility(MenuItem searchMenu, String title, BaseFragment fragment);

    void onAvatarClick(BaseFragment fragment);

    void setTitle(String title, BaseFragment fragment);

    boolean withOptionsMenu(BaseFragment fragment);

    void setNotificationMenuVisibility(View notificationMenu, String title, BaseFragment fragment);

    void setPremiumMenuVisibility(View premiumMenu, String title, BaseFragment fragment);

    void setAvatarMenuVisibility(View avatarMenu, String title, BaseFragment fragment);
}
