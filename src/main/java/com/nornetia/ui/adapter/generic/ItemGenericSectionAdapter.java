/*
 * Creates and binds row views for a RecyclerView section whose data rows all share one
 * section-wide view type, set at construction or through setViewType. setViewType stores that type
 * and picks a per-type float, which width-aware holders receive as nbItemsToShowPerScreen.
 * onCreateDataItemViewHolder runs two switches on the stored type: the first picks a layout
 * resource to inflate, and the second wraps the inflated view in the matching holder class.
 * onBindDataItemViewHolder passes the item at the position, the cast ItemGenericListener and the
 * Context to the holder's own bind method, so each holder class owns its drawing and click wiring.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

/**
 * Rows are built from the stored section type, not from per-item types, so mixing row kinds needs
 * separate section adapters.
 */
public class ItemGenericSectionAdapter extends HFRecyclerViewAdapter<GenericItem, BaseRecyclerViewHolder> {

    /**
     * Float handed to holders as nbItemsToShowPerScreen. It starts at -1f and the constructor's
     * setViewType call replaces it for every type except 28, whose case assigns nothing, so type
     * 28 keeps -1f unless an earlier setViewType call left another value.
     */
    private float mNbItemsToShowPerScreen = -1f;
    /**
     * Section-wide type read by both switches in onCreateDataItemViewHolder. The viewType argument
     * that RecyclerView passes there is ignored, so all data rows of one adapter get the same
     * layout and holder.
     */
    private int   mViewType;
    /**
     * Passed only to ItemGenericAdapter holders (types 1 to 8). It is read when a holder is
     * created, so setOnlyImage must be called before the list creates its rows.
     */
    private boolean mOnlyImage = false;

    /**
     * Callbacks from rows back to the owner of the section. It extends the base listener, so the
     * same object can be stored through setListener and cast back in getListener.
     */
    public interface ItemGenericListener
            extends BaseRecyclerViewAdapter.ItemBaseListener {
        void onClickFavoriteItem(GenericItem item);

        void onClickFooterButton(GenericItem item);

        void onClickItem(GenericItem item);

        void onClickItem(GenericItem item, Object object, int extra);

        void onClickItemButton(GenericItem item, int extra);
    }


    /**
     * Stores the listener, then sets the view type, which also fills mNbItemsToShowPerScreen.
     * uniqueId and context go to the base adapter.
     */
    public ItemGenericSectionAdapter(long uniqueId, int viewType, ItemGenericListener
            listener, Context context) {
        super(uniqueId, context);
        setListener(listener);
        setViewType(viewType);
    }

    /**
     * Affects only holders created after the call, because the flag is passed by value into each
     * holder's constructor.
     */
    public void setOnlyImage(boolean onlyImage) {
        mOnlyImage = onlyImage;
    }

    /**
     * Stores the type and resolves its width factor. Holders receive the float by value at
     * creation, so a later type change affects only rows created afterwards. Example:
     * setViewType(6) stores 6 and 2.057f, so onCreateDataItemViewHolder inflates
     * ItemGenericAdapter's layout and passes 2.057f to its holder.
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
        // Number of cards visible across the screen width, by view type
        switch (viewType) {
            case 1:
            case 2:
            case 13:
            case 16:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 3:
            case 4:
                mNbItemsToShowPerScreen = 1.4f;
                break;
            case 5:
            case 6:
            case 14:
                mNbItemsToShowPerScreen = 2.057f;
                break;
            case 7:
            case 8:
                mNbItemsToShowPerScreen = 3.04f;
                break;
            case 11:
            case 12:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 15:
                mNbItemsToShowPerScreen = 1.045f;
                break;

            case 17:
                mNbItemsToShowPerScreen = 1.4f;
                break;
            case 18:
                mNbItemsToShowPerScreen = 2.057f;
                break;
            case 19:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 20:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 21:
                mNbItemsToShowPerScreen = 3.04f;
                break;
            case 22:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 23:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 24:
                mNbItemsToShowPerScreen = 3.04f;
                break;
            case 25:
                mNbItemsToShowPerScreen = 1.5f;
                break;
            case 26:
                mNbItemsToShowPerScreen = 1.4f;
                break;
            case 27:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            // Type 28 assigns nothing, so the field keeps its prior value, which is -1f on a fresh
            // adapter.
            case 28:
                break;
            case 29:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 30:
                mNbItemsToShowPerScreen = 2.5f;
                break;
            case 31:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 32:
                mNbItemsToShowPerScreen = 2.057f;
                break;
            case 33:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 34:
                mNbItemsToShowPerScreen = 2.057f;
                break;
            case 35:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 36:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            case 37:
                mNbItemsToShowPerScreen = 1.045f;
                break;
            // Reached by types 9 and 10 and by any number not listed, such as 0 or 38, and all of
            // them get 1.045f. The holders built for types 9 and 10 do not take this value.
            default:
                mNbItemsToShowPerScreen = 1.045f;
                break;

        }
    }

    @Override
    protected ItemGenericListener getListener() {
        return (ItemGenericListener) super.getListener();
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        int  layoutResId;
        // Types 1 to 8 share one layout. Type 12 has no case in either switch, so it falls to the
        // unknown layout and holder, even though setViewType gives it 1.045f.
        switch (mViewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                layoutResId = ItemGenericAdapter.getLayoutResId();
                break;
            case 9:
                layoutResId = ItemFilterAdapter.getLayoutResId();
                break;
            case 10:
                layoutResId = ItemPictoAdapter.getLayoutResId();
                break;
            case 11:
                layoutResId = ItemTipsAdapter.getLayoutResId();
                break;
            case 13:
                layoutResId = ItemClubAdapter.getLayoutResId();
                break;
            case 14:
                layoutResId = ItemBookingAdapter.getLayoutResId();
                break;
            case 15:
                layoutResId = ItemDiaryBookingAdapter.getLayoutResId();
                break;
            case 16:
                layoutResId = ItemUserActivitiesTrendAdapter.getLayoutResId();
                break;
            case 17:
                layoutResId = ItemUserDataAdapter.getLayoutResId();
                break;
            case 18:
                layoutResId = ItemUserMonthActivityAdapter.getLayoutResId();
                break;
            case 19:
                layoutResId = ItemClubSponsorshipAdapter.getLayoutResId();
                break;
            case 20:
                layoutResId = ItemRequestContentsAdapter.getLayoutResId();
                break;
            case 21:
                layoutResId = ItemTeamAdapter.getLayoutResId();
                break;
            case 22:
                // Type 22 names its layout resource directly instead of asking an adapter class,
                // and pairs it with ItemShopItemAdapter.CardViewHolder below.
                layoutResId = R.layout.item_generic_shop_item_card_view;
                break;
            case 23:
                layoutResId = ItemCodeAttachmentAdapter.getLayoutResId();
                break;
            case 24:
                layoutResId = ItemPartnerOfferAdapter.getLayoutResId();
                break;
            case 25:
                layoutResId = ItemConnectorAdapter.getLayoutResId();
                break;
            case 26:
                layoutResId = ItemExternalProductAdapter.getLayoutResId();
                break;
            case 27:
                layoutResId = ItemAdsAdapter.getLayoutResId();
                break;
            case 28:
                layoutResId = ItemPremiumAdapter.getLayoutResId();
                break;
            case 29:
                layoutResId = ItemQuizAdapter.getLayoutResId();
                break;
            case 30:
                layoutResId = ItemUserAdapter.getLayoutResId();
                break;
            case 31:
                layoutResId = ItemWhiteLabelAdapter.getLayoutResId();
                break;
            case 32:
            case 33:
                layoutResId = ItemCallToActionAdapter.getLayoutResId();
                break;
            case 34:
                layoutResId = ItemFreeTrainingAdapter.getLayoutResId();
                break;
            case 35:
                layoutResId = ItemMeasurementsAdapter.getLayoutResId();
                break;
            case 36:
                layoutResId = ItemIdentificationAdapter.getLayoutResId();
                break;
            case 37:
                layoutResId = ItemNotesAdapter.getLayoutResId();
                break;
            default:
                layoutResId = ItemUnknownAdapter.getLayoutResId();
                break;
        }

        //noinspection ConstantConditions
        view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        // Must mirror the layout switch above case for case. Adding a type means adding it to both
        // switches and, for its width, to setViewType.
        switch (mViewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Only these types receive mViewType and mOnlyImage, which lets one holder class
                // vary by type.
                return new ItemGenericAdapter.ViewHolder(view, mViewType, mOnlyImage, mNbItemsToShowPerScreen,
                        getContext());
            case 9:
                return new ItemFilterAdapter.ViewHolder(view, getContext());
            case 10:
                return new ItemPictoAdapter.ViewHolder(view, getContext());
            case 11:
                return new ItemTipsAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 13:
                return new ItemClubAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 14:
                return new ItemBookingAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 15:
                return new ItemDiaryBookingAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 16:
                return new ItemUserActivitiesTrendAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 17:
                return new ItemUserDataAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 18:
                return new ItemUserMonthActivityAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 19:
                return new ItemClubSponsorshipAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 20:
                return new ItemRequestContentsAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 21:
                return new ItemTeamAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 22:
                return new ItemShopItemAdapter.CardViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 23:
                return new ItemCodeAttachmentAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 24:
                return new ItemPartnerOfferAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 25:
                return new ItemConnectorAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 26:
                return new ItemExternalProductAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 27:
                return new ItemAdsAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 28:
                // Like the holders for types 9 and 10, this holder takes no width factor, so the
                // -1f that setViewType leaves for type 28 never reaches a holder.
                return new ItemPremiumAdapter.ViewHolder(view, getContext());
            case 29:
                return new ItemQuizAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 30:
                return new ItemUserAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 31:
                return new ItemWhiteLabelAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 32:
            case 33:
                // Types 32 and 33 share one holder and one layout, and the boolean is true only
                // for 33. Their widths still differ: 32 gets 2.057f and 33 gets 1.045f.
                return new ItemCallToActionAdapter.ViewHolder(view, mNbItemsToShowPerScreen, mViewType == 33,
                        getContext());
            case 34:
                return new ItemFreeTrainingAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 35:
                return new ItemMeasurementsAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 36:
                return new ItemIdentificationAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());
            case 37:
                // Only the notes holder gets the section listener at construction. It uses that
                // listener for taps on rows of its inner list instead of the listener passed at
                // bind time.
                return new ItemNotesAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getListener(), getContext());
            default:
                // Unknown types still get a holder, so an unmapped type shows the unknown row
                // instead of throwing.
                return new ItemUnknownAdapter.ViewHolder(view, mNbItemsToShowPerScreen, getContext());

        }
    }

    @Override
    public void onBindDataItemViewHolder(
            BaseRecyclerViewHolder holder,
            int position) {

        BaseItemGenericRecyclerViewHolder h = (BaseItemGenericRecyclerViewHolder) holder;
        // position is used directly as an index into getData(), so it must be within the data's
        // bounds. The listener passed is the ItemGenericListener returned by getListener.
        h.onBindDataItemViewHolder(h, getData().get(position), position, false, getListener(), getContext());
    }

}
