package com.nornetia.ui.util;

import android.app.Activity;
import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.util.LogUtils;
import com.nornetia.whitelabel.WhiteLabelLinkManagerServices;

import java.lang.ref.WeakReference;

/**
 * Opens the content an app link or deep link points to, from the screen that received it. What a
 * link means depends on the white label, so the routing is left to its link-manager services.
 */
public class LinkManager {

    private static final String TAG = LogUtils.makeLogTag(LinkManager.class);

    private final WeakReference<Activity> mActivity;

    public LinkManager(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * True when the link was understood and its screen opened.
     */
    public boolean treatDeepLink(String url) {
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return false;
        }
        WhiteLabelLinkManagerServices services = MyApplication.getInstance().getWhiteLabelLinkManagerServices();
        if (services == null) {
            LogUtils.LOGE(TAG, "treatDeepLink() no link services for " + url);
            return false;
        }
        return services.treatDeepLink(activity, url);
    }
}
