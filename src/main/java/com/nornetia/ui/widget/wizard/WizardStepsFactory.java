package com.nornetia.ui.widget.wizard;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Decides the steps of a wizard: how many there are and, when they change, whether a shown step
 * keeps its page.
 */
public abstract class WizardStepsFactory {

    private PagerAdapter mAdapter;

    /**
     * The wizard's pager adapter, told when the steps change.
     */
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
    }

    protected PagerAdapter getAdapter() {
        return mAdapter;
    }

    public abstract int getCount();

    /**
     * By default every step page is built again after a change of the steps; the pager keeps
     * their typed state.
     */
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
