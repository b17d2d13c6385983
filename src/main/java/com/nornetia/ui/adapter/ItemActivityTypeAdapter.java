/*
 * Builds and displays a selectable list of activity types, split into an optional recent section
 * and an other section. The static builder flattens the root list into one Parcelable list of
 * Header markers followed by ActivityType items, and marks each item as selected or not against
 * one chosen id. That list is then passed to the constructor. getItemViewType maps each entry to a
 * header or row view type, onCreateDataItemViewHolder inflates the matching layout, and
 * onBindDataItemViewHolder fills rows and sends toggle and row clicks to the listener with the
 * data position and the requested state.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.activity.ActivityTypesList;
import com.nornetia.model.activity.ActivityTypesRootList;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemActivityTypeAdapter extends HFRecyclerViewAdapter<Parcelable, BaseRecyclerViewHolder> {

    /**
     * Three view-type codes: the two header codes choose between the recents and others header
     * holders, and every non-Header entry uses the activity row code.
     */
    private static final int VIEW_TYPE_RECENT_ACTIVITIES = 22;

    private static final int VIEW_TYPE_OTHER_ACTIVITIES = 23;

    private static final int VIEW_TYPE_ACTIVITY = 24;

    /**
     * Returns an empty list when the root is null or both sections are null or empty. Example:
     * recents [a, b] and others [c] give [Header(recent), a, b, Header(other, with separator), c].
     * With no recents, the result is [Header(other, no separator), c].
     */
    public static ArrayList<Parcelable> builder(ActivityTypesRootList activityTypesRootList, String selectedActivityTypeId) {
        ArrayList<Parcelable> list = new ArrayList<>();
        if (activityTypesRootList != null) {

            if (activityTypesRootList.recents != null && activityTypesRootList.recents.size() > 0) {
                list.add(new Header(true, false));
                addActivities(list, activityTypesRootList.recents, selectedActivityTypeId);
            }

            if (activityTypesRootList.others != null && activityTypesRootList.others.size() > 0) {
                list.add(new Header(false, isRecentsHeaderPresent(list)));
                addActivities(list, activityTypesRootList.others, selectedActivityTypeId);
            }
        }
        return list;
    }

    /**
     * Overwrites isSelected on every passed model, so the caller's ActivityType objects carry the
     * flag afterwards. Adding at list.size() appends them after the header that was just added.
     */
    private static void addActivities(ArrayList<Parcelable> list, ActivityTypesList activities, String selectedActivityTypeId) {
        for (ActivityType activity : activities) {
            activity.isSelected = StringUtils.equals(activity.id, selectedActivityTypeId);
        }
        list.addAll(list.size(), activities);
    }

    /**
     * Matches any Header, not only a recent one. It is called only before the others header is
     * added, so the only Header that can exist at that point is the recents header.
     */
    private static boolean isRecentsHeaderPresent(ArrayList<Parcelable> data) {
        for (Parcelable item : data) {
            if (item instanceof Header) {
                return true;
            }
        }
        return false;
    }

    /**
     * The data is normally the list returned by builder, because binding casts non-Header entries
     * to ActivityType.
     */
    public ItemActivityTypeAdapter(long id, Context context, ArrayList<Parcelable> data, ItemActivityTypeListener listener) {
        super(id, context);
        setData(data);
        setListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Header entries are told apart by their recent flag, and every other entry is rendered as
        // an activity row.
        if (getData().get(position) instanceof Header) {
            return ((Header) getData().get(position)).mIsRecentsHeader ? VIEW_TYPE_RECENT_ACTIVITIES : VIEW_TYPE_OTHER_ACTIVITIES;
        }
        return VIEW_TYPE_ACTIVITY;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Both header types inflate the same layout, and the holder class decides the title and
        // initial separator state.
        if (viewType == VIEW_TYPE_RECENT_ACTIVITIES || viewType == VIEW_TYPE_OTHER_ACTIVITIES) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_activity_header_view, parent, false);
            return viewType == VIEW_TYPE_RECENT_ACTIVITIES ? new RecentsHeaderViewHolder(getContext(), view) : new OthersHeaderViewHolder(getContext(), view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_skill_view, parent, false);
            return new ViewHolder(view, getContext());
        }
    }

    /**
     * The lambdas capture the position at bind time and report it as an index into the data list.
     * The toggle passes its own new state, while a row click passes the opposite of the model's
     * isSelected. This method never changes isSelected, so the flag changes only if the listener
     * updates the data and the row is rebound. The header branch also matches
     * OthersHeaderViewHolder because it subclasses RecentsHeaderViewHolder, so for both headers
     * the Header's separator flag overrides the visibility set in the holder constructors.
     */
    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ActivityType activityType = ((ActivityType) getData().get(position));

            GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(activityType.images),
                    R.drawable.default_background_thumbnail_logo, viewHolder.mAvatar);
            viewHolder.mTitleTextView.setText(activityType.name);
            viewHolder.mActionToggleButton.setSelected(activityType.isSelected);
            viewHolder.mActionToggleButton.setOnClickToggleListener((v, select) -> {
                if (getListener() != null) {
                    ((ItemActivityTypeListener) getListener()).selectActivityType(position, select);
                }
            });

            viewHolder.itemView.setOnClickListener(v -> {
                if (getListener() != null) {
                    ((ItemActivityTypeListener) getListener()).selectActivityType(position, !activityType.isSelected);
                }
            });
        } else if (holder instanceof RecentsHeaderViewHolder) {
            ((RecentsHeaderViewHolder) holder).mSeparatorView.setVisibility(
                    ((Header) getData().get(position)).mWithSeparator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marker entry stored in the data list alongside ActivityType items. The recent flag selects
     * the header view type, and the separator flag is applied on each bind.
     */
    public static class Header extends BaseModel {

        final boolean mWithSeparator;

        final boolean mIsRecentsHeader;

        Header(boolean isRecentsHeader, boolean withSeparator) {
            super();
            mWithSeparator = withSeparator;
            mIsRecentsHeader = isRecentsHeader;
        }

    }

    /**
     * Reuses the skill row holder but shows the toggle button instead of the checkbox, and labels
     * the toggle's selected state with a string resource.
     */
    static class ViewHolder extends ItemSkillAdapter.ViewHolder {

        ViewHolder(View view, Context context) {
            super(view);

            mActionToggleButton.setVisibility(View.VISIBLE);
            mCheckBoxButton.setVisibility(View.GONE);

            mActionToggleButton.setSelectedText(context.getString(R.string.activity_added));
            mActionToggleButton.setOnCheckBeforeUnSelect(true);
        }

    }

    /**
     * Header holder whose views are bound by ButterKnife. It starts with the separator hidden and
     * the recent-activities title.
     */
    public static class RecentsHeaderViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.separator)
        public View mSeparatorView;

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        RecentsHeaderViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);

            mSeparatorView.setVisibility(View.GONE);
            mTitleTextView.setText(context.getString(R.string.recent_activities));
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    /**
     * Replaces the title and shows the separator. On bind, the separator is set again from the
     * Header's flag, so it stays visible only when a recents section precedes it.
     */
    static class OthersHeaderViewHolder extends RecentsHeaderViewHolder {

        OthersHeaderViewHolder(Context context, View view) {
            super(context, view);

            mSeparatorView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(context.getString(R.string.activity_types));
        }

    }

    /**
     * The position is the index in the adapter's data list, and isChecked is the selection state
     * the user asked for.
     */
    public interface ItemActivityTypeListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void selectActivityType(int position, boolean isChecked);
    }

}
