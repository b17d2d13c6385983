package com.nornetia.ui.widget;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nornetia.util.LogUtils;

/**
 * FragmentStatePagerAdapter that survives a state it cannot restore (fragments of another
 * adapter, a process death in the middle of a change): the pages are built again instead of
 * crashing.
 */
public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = LogUtils.makeLogTag(FixedFragmentStatePagerAdapter.class);

    public FixedFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "restoreState() failed: ", e);
        }
    }

    @NonNull
    @Override
    public abstract Fragment getItem(int position);
}
