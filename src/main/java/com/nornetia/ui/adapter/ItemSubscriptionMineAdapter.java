/*
 * Lists a user's subscriptions under sticky headers that split them into active and inactive
 * groups. The static builder sorts the raw subscriptions, wraps each one in a Subscription item
 * tied to a Section, and records new sections in the map it is given. The adapter then uses each
 * item's section index as its header id and the section label as header text. Row binding builds a
 * caption from trial, cancellation and end dates, shows a price only for active subscriptions, and
 * forwards taps to the listener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.model.DataList;
import com.nornetia.model.TimeUnits;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.LogUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class ItemSubscriptionMineAdapter<T extends BaseModel> extends StickyHeaderRecyclerViewAdapter<T, BaseRecyclerViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(ItemSubscriptionMineAdapter.class);

    /**
     * Handed out by getMapSections so a caller can pass it to builder; the adapter itself only
     * returns it and never fills it.
     */
    private final ArrayMap<String, Section> mMapSections = new ArrayMap<>();

    /**
     * Used only by isPositionVisible to compare a position against the range currently on screen.
     */
    private final LinearLayoutManager mLayoutManager;

    /**
     * Returns an empty list with total 0 when subscriptions is null. A non-null list is sorted in
     * place, so the caller's own order changes too.
     */
    public static SubscriptionsList builder(ArrayList<com.nornetia.model.user.Subscription> subscriptions,
                                            ArrayMap<String, Section> mapSections, Context context) {

        SubscriptionsList subscriptionsList = new SubscriptionsList();
        subscriptionsList.items = new ArrayList<>();

        if (subscriptions != null) {

            Collections.sort(subscriptions, new Comparator<com.nornetia.model.user.Subscription>() {
                @Override
                public int compare(com.nornetia.model.user.Subscription o1, com.nornetia.model.user.Subscription o2) {
                    // The arguments are swapped, so higher status values come first; statuses 2,
                    // 0, 1 end up ordered 2, 1, 0.
                    return Integer.compare(o2.status, o1.status); // sort by desc order
                }
            });

            for (com.nornetia.model.user.Subscription subscription : subscriptions) {
                // The key is the localized label text, so items fall into at most two sections,
                // active and inactive, whatever their status value.
                String key = context.getString(subscription.isActive() ? R.string.active_subscription : R.string.inactive_subscription);
                ItemSubscriptionMineAdapter.Section section = mapSections.get(key);
                if (section == null) {
                    // The index is the map size before insertion, so the first label seen gets 0
                    // and the next gets 1; a map reused across calls keeps its earlier sections,
                    // so header ids stay the same between rebuilds.
                    section = new ItemSubscriptionMineAdapter.Section(key, mapSections.size());
                    mapSections.put(key, section);
                }
                subscriptionsList.items.add(new Subscription(subscription, section));
            }
        }

        // total counts only the wrapped subscriptions, since no header entries are ever added to
        // items.
        subscriptionsList.total = subscriptionsList.items.size();

        return subscriptionsList;
    }

    public ItemSubscriptionMineAdapter(long id, Context context, ArrayList<T> data, LinearLayoutManager layoutManager, ItemSubscriptionListener listener) {
        super(id, context);
        mLayoutManager = layoutManager;
        setListener(listener);
        setData(data);
    }

    @Override
    public int getItemCount() {
        // A missing list counts as zero rows instead of failing.
        return getData() != null ? getData().size() : 0;
    }

    @Override
    public boolean isPositionVisible(int position) {
        // Both bounds are inclusive. When nothing is laid out, LinearLayoutManager reports
        // NO_POSITION (-1) for both, so any position 0 or above counts as not visible.
        return mLayoutManager.findFirstVisibleItemPosition() <= position
                && mLayoutManager.findLastVisibleItemPosition() >= position;
    }

    public ArrayMap<String, Section> getMapSections() {
        return mMapSections;
    }

    @Override
    public long getHeaderId(int position) {
        // Out-of-range positions give -1. Every item in range must be a Subscription wrapper for
        // the cast to succeed.
        return position < getData().size() && position >= 0 ? ((Subscription) getData().get(position)).getHeaderId() : -1;
    }

    static public class SubscriptionHeaderViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.name)
        public AppCompatTextView mSectionNameTextView;

        SubscriptionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_section_view, parent, false);
        return new SubscriptionHeaderViewHolder(view);
    }

    @Override
    public void onBindStickyDataHeaderViewHolder(BaseRecyclerViewHolder viewHolder, int position) {

        // The header shows the label of the item's section, which is the same for every item that
        // shares its header id.
        Section section = ((Subscription) getData().get(position)).mSection;

        SubscriptionHeaderViewHolder holder = (SubscriptionHeaderViewHolder) viewHolder;
        holder.mSectionNameTextView.setText(section.mLabel);
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder viewHolder, int position) {

        Subscription subscription = (Subscription) getData().get(position);
        com.nornetia.model.user.Subscription data = subscription.mSubscription;

        SubscriptionViewHolder holder = (SubscriptionViewHolder) viewHolder;

        holder.mNameTextView.setText(data.name);

        String caption;
        // Captions are checked in order. An active trial shows its trial end, stored in seconds
        // and multiplied by 1000 for DateTime. Next, an active subscription with cancelAt shows
        // its expiry, then an active one with endedAt shows the renewal date. An inactive one
        // shows when it expired, and anything else shows a dash.
        if (data.isActive() && data.isTrial){
            caption = getContext().getString(R.string.subscription_trial_until) + " " + TimeUnits.dateToMMMDYYYY(new DateTime(data.trialEnd * 1000L));
        } else {
            if (data.isActive() && data.cancelAt != null){
                // Days are counted between local midnights, so time of day is ignored. More than
                // 15 days left gives the plain expiry text and 15 or fewer the expires-soon text;
                // today at 23:00 and a cancelAt 16 days later at 01:00 counts as 16 days.
                caption = getContext().getString(
                        Days.daysBetween(new DateTime().withTimeAtStartOfDay(), data.cancelAt.withTimeAtStartOfDay()).getDays() > 15 ?
                                R.string.subscription_expires : R.string.subscription_expires_soon) + " " + TimeUnits.dateToMMMDYYYY(data.cancelAt);
            } else {
                if (data.isActive() && data.endedAt != null){
                    caption = getContext().getString(R.string.subscription_renew) + " " + TimeUnits.dateToMMMDYYYY(data.endedAt);
                } else {
                    caption = !data.isActive() ? getContext().getString(R.string.subscription_expired) + " "
                            + TimeUnits.dateToMMMDYYYY(data.endedAt) : "-";
                }
            }
        }
        holder.mCaptionTextView.setText(caption);

        if (data.isActive()){
            // A non-empty amount wins over price. Inactive rows clear the text and use INVISIBLE
            // rather than GONE, so the row keeps its layout space.
            holder.mPriceTextView.setText(!TextUtils.isEmpty(data.amount) ? data.amount : data.price);
        } else {
            holder.mPriceTextView.setText("");
        }
        holder.mPriceTextView.setVisibility(data.isActive() ? View.VISIBLE : View.INVISIBLE);

        // The listener is read at click time, so one set after binding still gets taps; data is
        // the model captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (getListener() != null ) {
                ((ItemSubscriptionListener) getListener()).showSubscription(data);
            }
        });
    }

    @Override
    public SubscriptionViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_view, parent, false);
        return new SubscriptionViewHolder(view);
    }

    static public class SubscriptionViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public MaterialCardView mRootView;

        @BindView(R.id.container)
        public View mContainerView;

        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;

        @BindView(R.id.caption)
        public AppCompatTextView mCaptionTextView;

        @BindView(R.id.price)
        public AppCompatTextView mPriceTextView;

        SubscriptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    public static class Subscription extends BaseModel {

        /**
         * Shared by every item in the same group; its index serves as the item's header id.
         */
        final Section mSection;

        public com.nornetia.model.user.Subscription mSubscription;

        Subscription(com.nornetia.model.user.Subscription subscription, Section section) {
            mSection = section;
            mSubscription = subscription;
        }

        int getHeaderId() {
            return mSection.mSectionIndex;
        }
    }

    /**
     * mSectionIndex is the section's position in the map when it was created and doubles as the
     * sticky header id for its items.
     */
    public static class Section extends BaseModel {
        final int mSectionIndex;
        final String mLabel;

        Section(String label, int sectionIndex) {
            mSectionIndex = sectionIndex;
            mLabel = label;
        }
    }

    public interface ItemSubscriptionListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void showSubscription(final com.nornetia.model.user.Subscription program);
    }

    public static class SubscriptionsList extends DataList<BaseModel> {}
}
