package com.nornetia.ui.event;

/**
 * Asks the main screen to open mUrl, in the browser when mIsExternalLink, otherwise in the app's
 * web view.
 */
public class OpenUrlEvent extends BaseEvent {
    public final String mUrl;
    public final boolean mIsExternalLink;

    public OpenUrlEvent(String url) {
        this(url, false);
    }

    public OpenUrlEvent(String url, boolean isExternalLink) {
        mUrl = url;
        mIsExternalLink = isExternalLink;
    }
}
