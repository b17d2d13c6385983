/*
 * Supplies the layout and view holder for a club entry: a row of toggle buttons (contacts,
 * notifications, booking, location) above up to two action cards. The constructor binds the views,
 * sizes the root card through setCardWidth and gives both action cards a fixed height derived from
 * screen width. onBindDataItemViewHolder reads the ItemClub's club and its left and right actions
 * and sets each view's visibility and enabled state. Every click goes to the listener, cast to
 * ItemSectionAdapter.ItemSectionListener, as one of the integer codes declared here, so the
 * listener can tell buttons apart only by these codes. setCard fills one action card and maps its
 * action type to a code.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Action;
import com.nornetia.model.ActionType;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemClub;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemClubAdapter {
    /**
     * Layout inflated for this item type; every id bound below must exist in it.
     */
    public static int getLayoutResId() {
        return R.layout.item_generic_club_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        /**
         * Codes passed to onClickItemButton. ItemClubSponsorshipAdapter reuses SPONSORSHIP_BUTTON,
         * so values must stay distinct and unchanged.
         */
        public static final int CONTACTS_BUTTON = 1;
        public static final int NOTIFICATIONS_BUTTON = 2;
        public static final int EXTERNAL_BOOKING_BUTTON = 3;

        /**
         * Codes 4 to 8 come from the action cards. They must stay above zero because setCard
         * treats 0 as "no callback". Popups get separate codes for the right and left card.
         */
        public static final int FORM_BUTTON = 4;
        public static final int SPONSORSHIP_BUTTON = 5;
        public static final int POPUP_RIGHT_BUTTON = 6;
        public static final int POPUP_LEFT_BUTTON = 7;
        public static final int CLUBS_LIST_BUTTON = 8;
        public static final int LOCATION_BUTTON = 9;

        @BindView(R.id.root)
        View mRootView;
        @BindView(R.id.contacts)
        ToggleButtonView mContactsButtonView;
        @BindView(R.id.notifications)
        ToggleButtonView mNotificationsButtonView;
        @BindView(R.id.booking)
        ToggleButtonView mBookingButtonView;
        @BindView(R.id.bottom_cards)
        View mBottomCardsContainer;

        @BindView(R.id.location)
        ToggleButtonView mLocationButtonView;


        @BindView(R.id.right_card)
        MaterialCardView mRightCardView;
        @BindView(R.id.right_image)
        ImageView mRightImageView;
        @BindView(R.id.right_title)
        TextView mRightTitleTextView;
        @BindView(R.id.right_subtitle)
        TextView mRightSubtitleTextView;
        @BindView(R.id.right_avatar)
        ImageView mRightAvatarView;

        @BindView(R.id.left_card)
        MaterialCardView mLeftCardView;
        @BindView(R.id.left_image)
        ImageView mLeftImageView;
        @BindView(R.id.left_title)
        TextView mLeftTitleTextView;
        @BindView(R.id.left_subtitle)
        TextView mLeftSubtitleTextView;

        @BindView(R.id.left_avatar)
        ImageView mLeftAvatarView;

        /**
         * ButterKnife.bind must run before the sizing lines, since they dereference the bound
         * fields.
         */
        public ViewHolder(View itemView, float scaleCardIndex, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setCardWidth(mRootView, scaleCardIndex, context);
            // Computed once per holder, not per bind. For example, a screen width of 1080 px gives
            // 1080 / 3.5 = 308.57, which rounds to 309 px for both cards.
            final int actionCardHeight = Math.round(UIUtils.getScreenWidth() / 3.5f);
            mLeftCardView.getLayoutParams().height = actionCardHeight;
            mRightCardView.getLayoutParams().height = actionCardHeight;
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean selected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // holder is cast to this class and item to ItemClub throughout, so any other type
            // throws ClassCastException. The listener cast happens only inside the click lambdas,
            // at click time.
            final ViewHolder thisHolder = ((ViewHolder) holder);
            // The enabled state follows the club's contacts availability; the click listener is
            // attached either way.
            thisHolder.mContactsButtonView.setEnabled(((ItemClub) item).club.isContactsAvailable());
            thisHolder.mContactsButtonView.setOnClickListener(v -> {
                if (listener != null)
                    ((ItemSectionAdapter.ItemSectionListener) listener).onClickItemButton(item, CONTACTS_BUTTON);
            });

            thisHolder.mNotificationsButtonView.setOnClickListener(v -> {
                if (listener != null)
                    ((ItemSectionAdapter.ItemSectionListener) listener).onClickItemButton(item, NOTIFICATIONS_BUTTON);
            });

            // TextUtils.isEmpty treats null as empty, so the booking button shows only for a
            // non-empty bookingUrl.
            thisHolder.mBookingButtonView.setVisibility(!TextUtils.isEmpty(((ItemClub) item).club.bookingUrl) ?
                    View.VISIBLE : View.GONE);
            thisHolder.mBookingButtonView.setOnClickListener(v -> {
                if (listener != null)
                    ((ItemSectionAdapter.ItemSectionListener) listener).onClickItemButton(item, EXTERNAL_BOOKING_BUTTON);
            });

            // The location button is hidden on every bind, whatever the item holds.
            thisHolder.mLocationButtonView.setVisibility(View.GONE);
            thisHolder.mLocationButtonView.setOnClickListener(v -> {
                if (listener != null)
                    ((ItemSectionAdapter.ItemSectionListener) listener).onClickItemButton(item, LOCATION_BUTTON);
            });


            // Visibility is set in both branches because holders are recycled; otherwise a card
            // shown for an earlier item would stay visible.
            if (((ItemClub) item).rightAction != null) {
                thisHolder.mRightCardView.setVisibility(View.VISIBLE);
                setCard(item, ((ItemClub) item).rightAction, true, listener,
                        thisHolder.mRightCardView,
                        thisHolder.mRightImageView,
                        thisHolder.mRightAvatarView,
                        thisHolder.mRightTitleTextView,
                        thisHolder.mRightSubtitleTextView,
                        context);
            } else {
                thisHolder.mRightCardView.setVisibility(View.GONE);
            }

            if (((ItemClub) item).leftAction != null) {
                thisHolder.mLeftCardView.setVisibility(View.VISIBLE);
                setCard(item, ((ItemClub) item).leftAction, false, listener,
                        thisHolder.mLeftCardView,
                        thisHolder.mLeftImageView,
                        thisHolder.mLeftAvatarView,
                        thisHolder.mLeftTitleTextView,
                        thisHolder.mLeftSubtitleTextView, context);
            } else {
                thisHolder.mLeftCardView.setVisibility(View.GONE);
            }

            // The container is hidden only when both actions are null, so no empty gap remains
            // under the buttons.
            thisHolder.mBottomCardsContainer.setVisibility(
                    (((ItemClub) item).leftAction != null ||
                            ((ItemClub) item).rightAction != null) ? View.VISIBLE : View.GONE);
        }

        /**
         * Fills one action card from the action's images, title and subtitle. right matters only
         * for the popup code; item supplies the club whose picture feeds the avatar.
         */
        private void setCard(GenericItem item, Action action, boolean right, BaseRecyclerViewAdapter.ItemBaseListener listener,
                             MaterialCardView card,
                             ImageView image,
                             ImageView avatar,
                             TextView title,
                             TextView subTitle,
                             Context context) {
            GlideUtils.loadImage(context,
                    UIUtils.getMediumWideImageUrl(action.images),
                    R.drawable.default_background_medium_wide_logo,
                    image);
            title.setText(action.title);
            subTitle.setText(action.subtitle);

            // The lambda captures this bind's item and action, so a recycled card reports its
            // current content.
            card.setOnClickListener(v -> {
                if (listener != null) {
                    // Button id reported to the listener; 0 means the action type has no callback
                    final int buttonType;
                    // For example, a POPUP action on the left card reports 7 and on the right card
                    // reports 6. Any type not listed maps to 0, and its clicks reach no callback.
                    switch (action.type) {
                        case CLUB:
                            buttonType = FORM_BUTTON;
                            break;
                        case SPONSORSHIP:
                            buttonType = SPONSORSHIP_BUTTON;
                            break;
                        case POPUP:
                            buttonType = right ? POPUP_RIGHT_BUTTON : POPUP_LEFT_BUTTON;
                            break;
                        case CLUBS_LIST:
                            buttonType = CLUBS_LIST_BUTTON;
                            break;
                        default:
                            buttonType = 0;
                            break;
                    }
                    if (buttonType > 0)
                        ((ItemSectionAdapter.ItemSectionListener) listener).onClickItemButton(item, buttonType);
                }
            });

            // The avatar appears only for CLUB and SPONSORSHIP actions. Under the wellness-plus
            // white label it shows the bundled ic_company drawable instead of the club picture
            // thumbnail.
            if (action.type == ActionType.CLUB || action.type == ActionType.SPONSORSHIP) {
                avatar.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context,
                        (HelpUtils.isWellnessPlusWhiteLabel()) ?
                                R.drawable.ic_company :
                                UIUtils.getThumbnailImageUrl(((ItemClub) item).club.picture),
                        R.drawable.avatar_club_thumbnail,
                        avatar);
            } else {
                avatar.setVisibility(View.GONE);
            }
        }

        /**
         * Nothing to release; the holder keeps no state beyond its views.
         */
        @Override
        public void onClearHolder(Context context) {

        }

    }

}
