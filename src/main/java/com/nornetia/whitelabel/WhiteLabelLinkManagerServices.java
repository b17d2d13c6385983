package com.nornetia.whitelabel;

import android.app.Activity;

/**
 * How a white label routes its app links and deep links.
 */
public interface WhiteLabelLinkManagerServices {

    /**
     * Opens the content the url points to; false when the url is not understood.
     */
    boolean treatDeepLink(Activity activity, String url);
}
