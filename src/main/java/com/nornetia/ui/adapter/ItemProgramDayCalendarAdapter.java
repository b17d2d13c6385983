/*
 * Flattens program weeks into one list of week headers and workout entries and shows it as a
 * RecyclerView with two view types. The static builder walks the weeks in order. It adds a Section
 * for each week that has content and a Day for every content item, numbered from 1 across the
 * whole program. The adapter picks the layout by whether an item is a Section and binds either the
 * week heading or the workout's image, number, date, name, state and duration.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.model.DataList;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.program.ProgramDay;
import com.nornetia.model.program.ProgramDayContent;
import com.nornetia.model.program.ProgramWeek;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.ui.widget.slice.SliceProgramDaysCalendarList;

import java.util.ArrayList;

public class ItemProgramDayCalendarAdapter extends HFRecyclerViewAdapter<BaseModel, BaseRecyclerViewHolder> {

    private final static String TAG = LogUtils.makeLogTag(ItemProgramDayCalendarAdapter.class);

    /**
     * These view type codes are returned by getItemViewType and matched in
     * onCreateDataItemViewHolder; any item that is not a Section gets the content type.
     */
    private final static int VIEW_TYPE_SECTION = 1;
    private final static int VIEW_TYPE_CONTENT = 2;

    /**
     * Example: week 1 has two items on one day and one on another, week 2 has none and week 3 has
     * one. The result is Section 1, Day 1, Day 2, Day 3, Section 3, Day 4, with total 6. Weeks
     * whose days are null, empty or hold only empty days produce nothing.
     */
    public static GenericItemsList builder(ArrayList<ProgramWeek> weeksModels) {
        GenericItemsList list = new GenericItemsList();
        list.items = new ArrayList<>();

        // Workout numbering is shared by all weeks and never resets per section.
        int dayIndex = 1;
        ArrayMap<String, Section> sectionList = new ArrayMap<>();
        for (ProgramWeek week : weeksModels) {
            boolean add = false;
            if (week.days != null && week.days.size() > 0) {
                for (ProgramDay day : week.days)
                    if (day.content != null && day.content.size() > 0)
                        add = true;
            }
            if (add) {
                // Sections are keyed by the week number as a string. A repeated week number reuses
                // the earlier Section and adds no second header, so its items are appended at the
                // current end of the list.
                Section section = sectionList.get(Integer.toString(week.week));
                if (section == null) {
                    // Each section records the count of all weeks passed in, including weeks
                    // without content.
                    section = new Section(week.week, weeksModels.size());
                    sectionList.put(Integer.toString(week.week), section);
                    list.items.add(section);
                }

                for (ProgramDay day : week.days) {
                    if (day.content != null && day.content.size() > 0) {
                        for (ProgramDayContent content : day.content) {
                            list.items.add(new Day(content, day, section, dayIndex));
                            dayIndex++;
                        }
                    }
                }
            }
        }
        // total counts headers and workouts together.
        list.total = list.items.size();
        return list;
    }

    public ItemProgramDayCalendarAdapter(long id, Context context) {
        super(id, context);
    }


    /**
     * Counts only the items in the data list, and returns 0 before any data is set.
     */
    @Override
    public int getItemCount() {
        return getData() != null ? getData().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position) instanceof Section ? VIEW_TYPE_SECTION : VIEW_TYPE_CONTENT;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_SECTION) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_day_calendar_section_view, parent, false);
            return new SectionViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_day_calendar_view, parent, false);
            return new ContentViewHolder(view, getContext());
        }
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (getData().get(position) instanceof Section) {
            Section section = (Section) getData().get(position);
            SectionViewHolder vh = (SectionViewHolder) holder;
            vh.mSectionNameTextView.setText(getContext().getString(R.string.week_number, section.mWeekNumber));
        } else if (getData().get(position) instanceof Day) {
            final Day day = (Day) getData().get(position);
            final ContentViewHolder vh = (ContentViewHolder) holder;

            // The listener is read at click time, so one set later still applies. It must be a
            // SliceProgramDaysCalendarList.OnDayContentClickListener, or the cast fails.
            vh.mRootView.setOnClickListener(v -> {
                if (getListener() != null) {
                    ((SliceProgramDaysCalendarList.OnDayContentClickListener) getListener()).onItemClick(day.mContent);
                }
            });

            GlideUtils.loadImage(getContext(), UIUtils.getSmallWideImageUrl(day.mContent.images), R.drawable.default_background_medium_wide_logo, vh.mImageView, false);
            // Example: the third workout on a dated day shows the workout_number text for 3, then
            // " - " and the date formatted by TimeUnits.dateToEEEEDMMM. With no date, only the
            // number is shown.
            vh.mIndicationTextView.setText(getContext().getString(R.string.workout_number, day.mIndex) + (!TextUtils.isEmpty(day.mDay.date) ? " - " + TimeUnits.dateToEEEEDMMM(TimeUnits.dateServerToDateTime(day.mDay.date)) : ""));
            vh.mNameTextView.setText(day.mContent.name);
            // The state label is hidden when there is no state; its text and background colour are
            // set only when a state exists.
            vh.mStateTextView.setVisibility(day.mContent.state != null ? View.VISIBLE : View.GONE);
            if (day.mContent.state != null) {
                vh.mStateTextView.setText(day.mContent.state.toString());
                vh.mStateTextView.setBackgroundColor(ContextCompat.getColor(getContext(), day.mContent.state.toColor()));
            }

            // The content duration goes through HelpUtils.toInt before formatting with units, then
            // becomes the info line.
            String duration = TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt(day.mContent.duration), true, true);
            vh.mInfoTextView.setText(UIUtils.formatAbstractItemSubtitle(duration));

        }
    }

    /**
     * A workout entry holds one content item together with its day, its week Section and its
     * 1-based number across the program.
     */
    public static class Day extends BaseModel {
        final Section mSection;
        final int mIndex;
        public final ProgramDayContent mContent;
        final ProgramDay mDay;

        Day(ProgramDayContent content, ProgramDay day, Section section, int index) {
            mSection = section;
            mContent = content;
            mDay = day;
            mIndex = index;
        }
    }


    public static class Section extends BaseModel {
        final int mWeekNumber;
        final int mTotalWeeks;

        Section(int weekNumber, int totalWeeks) {
            mWeekNumber = weekNumber;
            mTotalWeeks = totalWeeks;
        }
    }


    public static class SectionViewHolder extends BaseRecyclerViewHolder {
        @BindView(6992)
        public AppCompatTextView mSectionNameTextView;

        SectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    public static class ContentViewHolder extends BaseRecyclerViewHolder {
        @BindView(7376)
        public View mRootView;
        @BindView(6645)
        public ImageView mImageView;
        @BindView(6672)
        public AppCompatTextView mIndicationTextView;
        @BindView(6992)
        public AppCompatTextView mNameTextView;
        @BindView(6678)
        public AppCompatTextView mInfoTextView;
        @BindView(7578)
        public AppCompatTextView mStateTextView;

        /**
         * The image is sized from the screen width: its width is a quarter of the screen and its
         * height is that width divided by 1.3, both rounded. For example, a 1080 px wide screen
         * gives 270 by 208.
         */
        ContentViewHolder(View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            mImageView.getLayoutParams().width = Math.round(UIUtils.getScreenWidth()/4.0f);
            mImageView.getLayoutParams().height = Math.round(mImageView.getLayoutParams().width /1.3f);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    /**
     * The list type that builder returns, holding headers and workouts as BaseModel items.
     */
    public static class GenericItemsList extends DataList<BaseModel> {

    }
}
