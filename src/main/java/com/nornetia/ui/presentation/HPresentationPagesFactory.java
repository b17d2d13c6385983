package com.nornetia.ui.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decides which view sits at each position of a horizontal presentation pager. Each page view
 * carries the tag getPageTagName(position), so the hosting activity can find it again with
 * findViewWithTag.
 */
public abstract class HPresentationPagesFactory {

    private static final String PAGE_TAG_PREFIX = "presentation_page_";

    public static String getPageTagName(int position) {
        return PAGE_TAG_PREFIX + position;
    }

    /**
     * Builds the view of the page at this position. The adapter adds it to the container.
     */
    public abstract View instantiatePage(LayoutInflater inflater, ViewGroup container, int position,
                                         HPresentationPagerAdapter.HPresentationPagerListener presentationPagerListener,
                                         Context context);

    public abstract int size();

    public abstract void sendAnalyticsEvent(int position);

    /**
     * Inflates a presentation page, fills it and tags it with its position (unless the page set
     * its own tag).
     */
    protected View instantiatePresentationPage(LayoutInflater inflater, ViewGroup container, int position,
                                               BasePresentationPage page,
                                               HPresentationPagerAdapter.HPresentationPagerListener listener) {
        View view = inflater.inflate(page.getLayoutResId(), container, false);
        page.setupView(view, listener);
        if (view.getTag() == null) {
            view.setTag(getPageTagName(position));
        }
        return view;
    }
}
