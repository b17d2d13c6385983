package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.ui.widget.list.decoration.HSpacesItemDecoration;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

/**
 * Row of a user's latest badges, with the number of badges earned in the header.
 */
public class SliceBadgesList extends SliceList {

    private String mHeaderTitle;

    public SliceBadgesList(Context context) {
        super(context);
    }

    public SliceBadgesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceBadgesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new HSpacesItemDecoration(UIUtils.getDpAsPixels(8));
    }

    @Override
    public void setHeader(String title) {
        mHeaderTitle = title;
        super.setHeader(title);
    }

    /**
     * The row shows the given badges; the header counts all of them (nbBadges).
     */
    public void setData(ArrayList badges, int nbBadges) {
        getAdapter().setData(badges);
        if (mHeaderTitle != null) {
            mHeaderView.setTitle(nbBadges > 0 ? mHeaderTitle + " (" + nbBadges + ")" : mHeaderTitle);
        }
    }
}
