/*
 * Shows one version of a program calendar at a time: setVersion takes calendar.get(version), turns
 * its weeks into adapter items through ItemProgramDayCalendarAdapter.builder, and hides the slice
 * when the version is out of range or yields no items. setVersion reuses the title saved by
 * setHeader and the listener from setOnClickVersionListener, so both must be set before it for the
 * version switch to appear. Day taps reach the OnDayContentClickListener given to setListener.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.program.ProgramDayContent;
import com.nornetia.model.program.ProgramWeek;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.adapter.ItemProgramDayCalendarAdapter;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;

/**
 * Calendar of a program version: its weeks, each followed by its workout days. A program with
 * several versions offers to switch version from the header.
 */
public class SliceProgramDaysCalendarList extends SliceList {

    public interface OnDayContentClickListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void onItemClick(ProgramDayContent programDayContent);
    }

    private View.OnClickListener mOnClickVersionListener;
    private String mHeaderTitle;

    public SliceProgramDaysCalendarList(Context context) {
        super(context);
    }

    public SliceProgramDaysCalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceProgramDaysCalendarList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        setAdapter(new ItemProgramDayCalendarAdapter(HelpUtils.generateUniqueInteger(), getContext()));
    }

    @Override
    protected Orientation getListOrientation() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean addOnItemTouchListenerEnabled() {
        // The day rows report their own taps.
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // No decoration: week and day rows sit with no added spacing.
        return null;
    }

    @Override
    public void setHeader(String title) {
        // Saved so setVersion can rebuild the header with or without the version switch.
        mHeaderTitle = title;
        super.setHeader(title);
    }

    public void setOnClickVersionListener(View.OnClickListener listener) {
        mOnClickVersionListener = listener;
    }

    public void setListener(OnDayContentClickListener listener) {
        getAdapter().setListener(listener);
    }

    /**
     * Shows the given version of the calendar; the version switch shows when there are several.
     */
    public void setVersion(ArrayList<ArrayList<ProgramWeek>> calendar, int version) {
        // Versions are zero-based: with two versions, 0 and 1 are shown and 2 hides the slice.
        if (calendar == null || version < 0 || version >= calendar.size()) {
            setVisibility(GONE);
            return;
        }
        ArrayList items = ItemProgramDayCalendarAdapter.builder(calendar.get(version)).items;
        getAdapter().setData(items);
        setVisibility(items != null && !items.isEmpty() ? VISIBLE : GONE);
        if (calendar.size() > 1 && mOnClickVersionListener != null) {
            // The label is one-based, so version 0 reads as version 1.
            setHeader(mHeaderTitle, getContext().getString(R.string.version_number, version + 1), mOnClickVersionListener);
        } else {
            // A single version, or no version listener, shows the plain title.
            super.setHeader(mHeaderTitle);
        }
    }
}
