/*
 * Sets up the SliceList base as a vertical, full-width stack of sections with 8 dp between them,
 * all shown by an ItemSectionAdapter that init installs. setListener forwards to that adapter, so
 * it relies on init having run, which the base constructors are expected to do.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.ui.adapter.generic.ItemSectionAdapter;
import com.nornetia.ui.widget.list.decoration.VSpacesItemDecoration;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

/**
 * The content sections of a profile (programs, workouts... of an author), one under the other,
 * each a row of cards.
 */
public class SliceAbstractList extends SliceList {

    public SliceAbstractList(Context context) {
        super(context);
    }

    public SliceAbstractList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceAbstractList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // setListener casts nothing and calls getAdapter(), so this ItemSectionAdapter must stay
        // the slice's adapter.
        setAdapter(new ItemSectionAdapter(HelpUtils.generateUniqueInteger(), getContext(), null, null));
    }

    @Override
    protected Orientation getListOrientation() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean addOnItemTouchListenerEnabled() {
        // The cards handle their own taps.
        return false;
    }

    @Override
    protected int getMarginStartEnd() {
        // Sections span the full width; each card row handles its own insets.
        return 0;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new VSpacesItemDecoration(UIUtils.getDpAsPixels(8));
    }

    public void setListener(ItemSectionAdapter.ItemSectionListener listener) {
        getAdapter().setListener(listener);
    }
}
