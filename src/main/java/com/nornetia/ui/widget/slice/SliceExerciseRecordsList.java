/*
 * Shows a vertical list of exercise records through an ItemRecordAdapter, with an optional stats
 * button and an expand/collapse toggle. Callers fill it with the three-argument setRecords. That
 * call sets the item click listener, hands the records to the adapter and decides which buttons,
 * and whether the slice itself, are visible. The toggle keeps no flag of its own: whichever icon
 * is visible is the state. rotateRecordsHandle swaps the icons and changes the adapter's display
 * cap once its rotation animation ends. getNbRepInfo reads back the rep text of one record by its
 * position.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.training.RecordLatestPerfValue;
import com.nornetia.ui.adapter.ItemRecordAdapter;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.list.PagingList;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;

public class SliceExerciseRecordsList extends SliceList {

    private IconView mIconExpandMoreButton;
    private IconView mIconExpandLessButton;
    private LinearLayoutCompat mExpandActionButton;
    private View mSeeStatsButton;

    public SliceExerciseRecordsList(Context context) {
        super(context);
    }

    public SliceExerciseRecordsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceExerciseRecordsList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        setAdapter(new ItemRecordAdapter<>(HelpUtils.generateUniqueInteger(), true, getContext()));

        // These IDs must exist in the layout named by getLayoutResourceId. The click listener
        // below dereferences the expand button, so a layout without it fails here.
        mExpandActionButton = findViewById(R.id.expand_button);
        mIconExpandLessButton = findViewById(R.id.icon_expand_less);
        mIconExpandMoreButton = findViewById(R.id.icon_expand_more);
        mSeeStatsButton = findViewById(R.id.button);

        // The less icon being visible is read as the current state: in that case
        // rotateRecordsHandle(false) is called, and in any other case it is called with true.
        mExpandActionButton.setOnClickListener(_v -> {
            if (mIconExpandLessButton.getVisibility() == View.VISIBLE) {
                rotateRecordsHandle(false);
            } else {
                rotateRecordsHandle(true);
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.slice_exercise_records;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int getMarginStartEnd() {
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The adapter is cleared before the superclass detaches, so the RecyclerView drops its
        // item views and stops observing the adapter.
        mListView.setAdapter(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected Orientation getListOrientation() {
        return Orientation.VERTICAL;
    }

    // ==========================================================================
    // Controller

    private void rotateRecordsHandle(boolean isExpanded) {
        // The work is posted to the list view so it runs later on the UI thread, after the click
        // handler has returned. With isExpanded true, the collapse rotation plays on the more
        // icon; with false, the expand rotation plays on the less icon.
        mListView.post(() -> {
            Animation anim = AnimationUtils.loadAnimation(getContext(), isExpanded ? R.anim.anim_rotate_collapse_button : R.anim.anim_rotate_expand_button);
            // A repeat count of 0 plays the rotation once, so onAnimationEnd fires once per click.
            anim.setRepeatCount(0);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                @SuppressWarnings("ConstantConditions")
                public void onAnimationEnd(Animation animation) {
                    // Animation done
                    if (!isExpanded) {
                        // Path for isExpanded false: the less icon is swapped for the more icon,
                        // and -1 is passed as the display cap instead of the 5 used in the other
                        // branch. The list is then refreshed so its rows follow the new cap.
                        mIconExpandLessButton.setVisibility(View.GONE);
                        mIconExpandMoreButton.setVisibility(View.VISIBLE);

                        getAdapter().setMaxDataToShow(-1);

                        notifyDataSetChanged();
                    } else {
                        // Path for isExpanded true: the less icon comes back and the adapter is
                        // capped at 5 rows, the same threshold setRecords uses to decide whether
                        // to show the toggle.
                        mIconExpandLessButton.setVisibility(View.VISIBLE);
                        mIconExpandMoreButton.setVisibility(View.GONE);

                        getAdapter().setMaxDataToShow(5);

                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            if (!isExpanded) {
                mIconExpandLessButton.startAnimation(anim);
            } else {
                mIconExpandMoreButton.startAnimation(anim);
            }
        });
    }


    // ==========================================================================
    // View

    public void setRecords(ArrayList<RecordLatestPerfValue> records, PagingList.OnItemListClickListener clickListener, OnClickListener seeStatsClickListener) {
        // The listener and data are set first because the expand-button check below reads the
        // adapter's data size.
        setOnItemListClickListener(clickListener);
        setRecords(records);

        // A null stats listener hides the button, so passing null on a later call removes a button
        // that was shown before.
        if (seeStatsClickListener != null) {
            mSeeStatsButton.setVisibility(VISIBLE);
            mSeeStatsButton.setOnClickListener(seeStatsClickListener);
        } else {
            mSeeStatsButton.setVisibility(GONE);

        }
        // The toggle appears only with more than 5 records; with exactly 5, every record already
        // fits the cap of 5 that the collapse branch sets.
        mExpandActionButton.setVisibility(getAdapter().getData().size() > 5 ? View.VISIBLE : View.GONE);

        // Null and empty lists hide the whole slice, so callers need not check for either.
        setVisibility(records != null && records.size() > 0 ? VISIBLE : GONE);
    }

    /**
     * Replaces the adapter data only; button and slice visibility stay as the three-argument
     * overload last set them.
     */
    public void setRecords(ArrayList<RecordLatestPerfValue> records) {
        getAdapter().setData(records);
    }

    /**
     * Sets the adapter cap directly without touching the toggle icons.
     */
    public void setMaxDataToShow(int max) {
        getAdapter().setMaxDataToShow(max);
    }

    public String getNbRepInfo(int recordPosition) {
        // Returns null for any position outside 0 to size-1. With 3 records, position 3 or -1
        // gives null, while position 2 returns the last record's nbReps.
        if (recordPosition != -1 && getAdapter().getData().size() > recordPosition && recordPosition >=0 ) {
            // The cast relies on every adapter item being a RecordLatestPerfValue, which holds
            // while data arrives only through setRecords.
            RecordLatestPerfValue r = (RecordLatestPerfValue) getAdapter().getData().get(recordPosition);
            return r.nbReps;
        }

        return null;
    }
}
