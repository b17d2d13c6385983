/*
 * Lays out a vertical list of sections, each row with a title, an optional caption, an optional
 * button and a horizontal row of cards. Binding a row checks that the item is a Section, fills in
 * the texts, and wires the button to the listener's onClickSectionButton. It then builds a fresh
 * ItemGenericSectionAdapter for the row, with getViewType turning the section type into a card
 * kind. One listener object serves both levels, so it must be an ItemSectionListener; the card
 * adapter receives the same object as an ItemGenericListener for taps on cards.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.Section;
import com.nornetia.model.generic.SectionType;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

/**
 * Server-driven page of sections: each row is a section title with an optional "see all" button
 * over a row of cards whose kind follows the section type.
 */
public class ItemSectionAdapter extends HFRecyclerViewAdapter<GenericItem, ItemSectionAdapter.SectionViewHolder> {

    /**
     * Extends the card listener so that one object can handle both card taps and section button
     * taps.
     */
    public interface ItemSectionListener extends ItemGenericSectionAdapter.ItemGenericListener {
        void onClickSectionButton(Section section);
    }

    /**
     * The listener is stored once here and read back at bind and click time for both the row
     * buttons and the card rows.
     */
    public ItemSectionAdapter(long uniqueId, Context context, ArrayList<GenericItem> sections, ItemSectionListener listener) {
        super(uniqueId, context);
        setData(sections, false);
        setListener(listener);
    }

    /**
     * The card kind ItemGenericSectionAdapter draws for a section type; odd sizes are panoramas
     * and even ones squares, from the largest (1, 2) to the smallest (7, 8). 0 for an unknown
     * type.
     */
    public static int getViewType(SectionType type) {
        // A null type maps to 0, the same value any unlisted type gets from the default case.
        if (type == null) {
            return 0;
        }
        switch (type) {
            case LARGE_PANORAMA: return 1;
            case LARGE_SQUARE: return 2;
            case NORMAL_PANORAMA: return 3;
            case NORMAL_SQUARE: return 4;
            case MEDIUM_PANORAMA: return 5;
            case MEDIUM_SQUARE: return 6;
            case SMALL_PANORAMA: return 7;
            case SMALL_SQUARE: return 8;
            case LIST: return 9;
            case PICTO: return 10;
            case TIPS_PANORAMA: return 11;
            case TIPS_SQUARE: return 12;
            case CLUBS: return 13;
            case BOOKING: return 14;
            case RECENT_ACTIVITIES: return 16;
            case USER_DATA: return 17;
            case CURRENT_MONTH_ACTIVITIES: return 18;
            case CLUB_SPONSORSHIP: return 19;
            case REQUEST_CONTENTS: return 20;
            case TEAMS: return 21;
            case CODE_ATTACHMENT: return 23;
            case PARTNER_OFFERS: return 24;
            case CONNECTORS: return 25;
            case EXTERNAL_PRODUCTS: return 26;
            case ADS: return 27;
            case PREMIUM: return 28;
            case COACHES: return 30;
            case WHITELABEL: return 31;
            case CUSTOM_ACTIONS: return 32;
            case CUSTOM_ACTIONS2: return 33;
            case FREE_TRAINING: return 34;
            case IDENTIFICATIONS: return 36;
            case NOTES: return 37;
            // The returned values skip 15, 22, 29 and 35, and any constant without a case here
            // falls back to 0.
            default: return 0;
        }
    }

    @Override
    protected SectionViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every data row inflates the same section layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_view, parent, false);
        return new SectionViewHolder(view, getContext());
    }

    @Override
    protected void onBindDataItemViewHolder(SectionViewHolder holder, int itemPosition) {
        GenericItem item = getData().get(itemPosition);
        // A non-section item keeps its position in the data but its row is hidden.
        if (!(item instanceof Section)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        final Section section = (Section) item;
        // Visibility is reset on every bind because holders are reused, and a holder last hidden
        // for a non-section item would otherwise stay GONE.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.mTitleTextView.setText(section.name);
        holder.mTitleTextView.setVisibility(TextUtils.isEmpty(section.name) ? View.GONE : View.VISIBLE);
        // The caption and button views are optional in the layout and may be null, so each one is
        // checked before use.
        if (holder.mCaptionTextView != null) {
            holder.mCaptionTextView.setText(section.caption);
            holder.mCaptionTextView.setVisibility(TextUtils.isEmpty(section.caption) ? View.GONE : View.VISIBLE);
        }
        if (holder.mButtonView != null) {
            // "See all" only when the section leads to a full list.
            holder.mButtonView.setVisibility(TextUtils.isEmpty(section.url) ? View.GONE : View.VISIBLE);
            // The click listener is replaced on every bind, so a reused holder always reports the
            // section it shows now.
            holder.mButtonView.setOnClickListener(v -> {
                // The listener is read at click time and may be null; when it is set, it is cast
                // to ItemSectionListener.
                if (getListener() != null) {
                    ((ItemSectionListener) getListener()).onClickSectionButton(section);
                }
            });
        }
        // A new card adapter is created on each bind instead of being reused. mUniqueId is passed
        // down, and getViewType picks the card kind from the section type.
        ItemGenericSectionAdapter itemsAdapter = new ItemGenericSectionAdapter(mUniqueId, getViewType(section.type),
                (ItemGenericSectionAdapter.ItemGenericListener) getListener(), getContext());
        itemsAdapter.setOnlyImage(section.onlyImage);
        // A null item list becomes an empty list, so the card row is empty rather than failing.
        itemsAdapter.setData(section.items != null ? section.items : new ArrayList<>(), false);
        holder.mItemsListView.setAdapter(itemsAdapter);
    }

    public static class SectionViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;
        @Nullable
        @BindView(R.id.subtitle)
        AppCompatTextView mCaptionTextView;
        @Nullable
        @BindView(R.id.button)
        View mButtonView;
        @BindView(R.id.list)
        RecyclerView mItemsListView;

        SectionViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cards scroll sideways, and nested scrolling is turned off on the inner list.
            mItemsListView.setLayoutManager(new SmoothScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            mItemsListView.setNestedScrollingEnabled(false);
        }

        @Override
        public void onClearHolder(Context context) {
            // Removing the adapter detaches the row's card adapter when the holder is cleared.
            mItemsListView.setAdapter(null);
        }
    }
}
