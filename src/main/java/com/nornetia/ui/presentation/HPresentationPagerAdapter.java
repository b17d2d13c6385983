package com.nornetia.ui.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages come from a HPresentationPagesFactory.
 */
public class HPresentationPagerAdapter extends PagerAdapter {

    /**
     * Told when a page asks to open a url (the action button of a url page).
     */
    public interface HPresentationPagerListener {
        void openUrl(String url);
    }

    private final HPresentationPagesFactory mPagesFactory;
    private final Context mContext;
    private final HPresentationPagerListener mListener;

    /**
     * The context is the hosting screen; it gets the pages' url requests when it implements
     * HPresentationPagerListener.
     */
    public HPresentationPagerAdapter(HPresentationPagesFactory pagesFactory, Context context) {
        mPagesFactory = pagesFactory;
        mContext = context;
        mListener = context instanceof HPresentationPagerListener ? (HPresentationPagerListener) context : null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mPagesFactory.instantiatePage(LayoutInflater.from(mContext), container, position, mListener, mContext);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mPagesFactory.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
