/*
 * Fills booking rows of a RecyclerView list from BookingPreview data and reports taps back to an
 * ItemBookingListener. The adapter inflates item_booking_view into a BookingViewHolder, whose
 * constructor sizes the image and reads the 24-hour setting once. Each bind then goes through the
 * static onBindDataBooking, which other adapters also call directly with their own holders. That
 * method picks colors, texts, visibilities and the action toggle from the booking's fields and
 * white-label flags, using formatTime for the start time and setTags for category tags.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Contrast;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.BookingState;
import com.nornetia.model.booking.BookingTag;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ItemBookingAdapter extends HFRecyclerViewAdapter<BookingPreview, ItemBookingAdapter.BookingViewHolder> {

    /**
     * subscribe carries the subscription state requested for the row, the opposite of the
     * booking's current one; showBooking carries the tapped booking.
     */
    public interface ItemBookingListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void subscribe(int position, boolean subscribe, String bookingName);
        void showBooking(BookingPreview bookingPreview);
    }

    /**
     * Fixed at construction and passed as dateEnabled and stateEnabled on every bind.
     */
    private boolean mDateEnabled;
    private boolean mStateEnabled;

    public ItemBookingAdapter(long idAdapter, Context context, ArrayList<BookingPreview> requiredData, boolean showDate, boolean showState, ItemBookingListener listener) {
        super(idAdapter, context);
        mDateEnabled = showDate;
        mStateEnabled = showState;
        setListener(listener);
        setData(requiredData);
    }

    @Override
    public void onBindDataItemViewHolder(ItemBookingAdapter.BookingViewHolder holder, int position) {
        // forceAction is false here, so rows of bookings with no participant limit get no action
        // button.
        onBindDataBooking(holder, position, getData().get(position), (ItemBookingListener) getListener(), false, mDateEnabled, mStateEnabled, getContext());
    }

    /**
     * Method to allow other adapters to bind a booking
     */
    public static void onBindDataBooking(BookingViewHolder holder, int position, BookingPreview booking, final ItemBookingListener listener, boolean forceAction, boolean dateEnabled, boolean stateEnabled, Context context) {
        // A maximum of zero participants means no limit; such bookings only get the action button
        // when forceAction is true.
        boolean isUnlimitedParticipant = booking.nbMaxParticipants == 0;
        BookingPreview.StateContext stateContext =booking.getStateContext(true);

        int colorBackground = ContextCompat.getColor(context, R.color.background_5);
        int colorText4 = ContextCompat.getColor(context, R.color.text_4_color);
        int colorText1 = ContextCompat.getColor(context, R.color.text_1_color);
        int colorText2 = ContextCompat.getColor(context, R.color.text_2_color);
        int colorToggleTextSelected = ContextCompat.getColor(context, R.color.toggle_button_text_selected);

        if (!TextUtils.isEmpty(booking.color)) {
            colorBackground = HelpUtils.toColor(booking.color);
            // With a booking color, a null or LIGHT contrast turns all four text colors and the
            // selected toggle text white through the chained assignment. Any other contrast keeps
            // the theme text colors and only switches the duration text to the primary theme
            // color.
            if (booking.contrast == null || booking.contrast == Contrast.LIGHT) {
                colorToggleTextSelected = colorText4 = colorText1 = colorText2 = Color.WHITE;
            } else {
                colorText2 = ContextCompat.getColor(context, R.color.theme_primary);
            }
        }
        holder.mButtonView.setSelectedTextColor(colorToggleTextSelected);

        holder.mRootView.setCardBackgroundColor(colorBackground);
        holder.mNameTextView.setTextColor(colorText1);
        holder.mDurationTextView.setTextColor(colorText2);

        GlideUtils.loadImage(context, UIUtils.getMediumWideImageUrl(booking.getImages()),
                R.drawable.default_background_medium_wide_logo, holder.mImageView, false);

        holder.mNameTextView.setText(booking.getName());

        // mIs24H is read when the holder is created, so the time follows the device setting as it
        // was at that moment.
        SpannableString timeSpannableString = formatTime(booking.startedAt, holder.mIs24H, colorText1, context);
        holder.mTimeTextView.setText(timeSpannableString);

        holder.mDateTextView.setText(TimeUnits.dateToMMMDDYYYY(new DateTime(booking.startedAt)));
        holder.mDateTextView.setVisibility(dateEnabled ? View.VISIBLE : View.GONE);

        String durationText = booking.getFormattedDuration(true);
        ImageSpan durationSpan = UIUtils.createIconSpan(booking.isVisio ? R.drawable.ic_video : R.drawable.ic_time,
                UIUtils.getDpAsPixels(14), colorText4, context);
        // The leading "i" is only a placeholder: the ImageSpan set over index 0 to 1 draws the
        // video or clock icon in its place, and the space separates it from the text. For example,
        // a duration of "45 min" becomes "i 45 min" with the icon covering the "i".
        String preDurationText = "i " + durationText;
        SpannableString durationSpannableString = new SpannableString(preDurationText);
        durationSpannableString.setSpan(durationSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mDurationTextView.setText(durationSpannableString);

        holder.mPremiumIconView.setVisibility(booking.isPremium ? View.VISIBLE : View.GONE);

        // The ads are only set if they should be displayed
        if (!HelpUtils.isFullAccessItem(booking.purchase, booking.isPremium, booking.needSubscription, booking.getAuthor()) && !booking.isSubscribed()) {
            // The price shows whenever this branch runs, and the discount only when purchase.ads
            // has text; both stay hidden for full-access or subscribed bookings.
            holder.mPriceTextView.setText(booking.purchase.price);
            holder.mDiscountTextView.setText(booking.purchase.ads);
            holder.mPriceTextView.setVisibility(View.VISIBLE);
            holder.mDiscountTextView.setVisibility(!TextUtils.isEmpty(booking.purchase.ads) ? View.VISIBLE : View.GONE);
        } else {
            holder.mPriceTextView.setVisibility(View.GONE);
            holder.mDiscountTextView.setVisibility(View.GONE);
        }

        // Category tags appear only when HelpUtils.isUjaiWhiteLabel() is true, and setTags still
        // hides the view when the category yields no tags.
        if (HelpUtils.isUjaiWhiteLabel()) {
            setTags(BookingTag.from(booking.category), holder.mBookingTagsView);
        } else {
            holder.mBookingTagsView.setVisibility(View.GONE);
        }


        // The state label shows only when stateEnabled is true outside that white label, and it is
        // hidden for finished bookings and for WAITING ones.
        if (!HelpUtils.isUjaiWhiteLabel() && stateEnabled) {
            holder.mStateTextView.setVisibility(booking.isFinished() || booking.state == BookingState.WAITING ? View.GONE : View.VISIBLE);
            holder.mStateTextView.setText(context.getString(stateContext.mStringResId));
            UIUtils.setBackgroundColor(holder.mStateTextView.getBackground(), ContextCompat.getColor(context, stateContext.mColorResId));
        } else {
            holder.mStateTextView.setVisibility(View.GONE);
        }

        // The toggle needs a booking that is unfinished, not full and not open, has a non-null
        // state and passes canShowAction. It also needs a participant limit unless forceAction is
        // set; otherwise the toggle is hidden.
        if (!booking.isFinished() && !booking.isFull() && !booking.isOpen() && (!isUnlimitedParticipant || forceAction) && booking.canShowAction() && booking.state != null) {
            final String actionText;
            holder.mButtonView.setVisibility(View.VISIBLE);
            // Selected text for a WAITING booking is its wait-list position when waitIndex has
            // text, else the generic waited label. Every other state shows booked for purchasable
            // bookings and registered for the rest.
            if (booking.state == BookingState.WAITING) {
                if (!TextUtils.isEmpty(booking.waitIndex)) {
                    actionText = context.getString(R.string.waitlist_number, booking.waitIndex);
                } else {
                    actionText = context.getString(R.string.waited);
                }
            } else {
                actionText = context.getString(booking.isPurchaseEnabled() ? R.string.booked : R.string.registered);
            }

            holder.mButtonView.setSelectedText(actionText);

            String actionTextUnselect;
            // Unselected text is details for purchasable bookings. Otherwise it is participate
            // when HelpUtils.isWellnessPlusWhiteLabel() is true and the limit is at least 200,
            // else register. So a WellnessPlus booking with 250 seats and no purchase gets
            // participate, while one with 20 seats gets register.
            actionTextUnselect = context.getString(booking.isPurchaseEnabled() ?
                    R.string.details : HelpUtils.isWellnessPlusWhiteLabel() && booking.nbMaxParticipants >= 200 ? R.string.participate : R.string.register);
            holder.mButtonView.setUnselectedText(actionTextUnselect);

            // && binds tighter than ||, so this reads as purchase-enabled OR (outbound call
            // location AND not subscribed). It replaces the value the holder constructor set.
            holder.mButtonView.setOnCheckBeforeSelect(booking.isPurchaseEnabled() || booking.isOutboundCallLocation() && !booking.isSubscribed());
            holder.mButtonView.setSelected(booking.isSubscribed());

            // This second update of the state label runs after the one above and overrides it
            // whenever the toggle shows. The label is hidden for that white label or for ATTENDING
            // and visible otherwise, whatever stateEnabled says.
            holder.mStateTextView.setVisibility(HelpUtils.isUjaiWhiteLabel() || booking.state == BookingState.ATTENDING ? View.GONE : View.VISIBLE);
            holder.mStateTextView.setText(context.getString(stateContext.mStringResId));
            UIUtils.setBackgroundColor(holder.mStateTextView.getBackground(), ContextCompat.getColor(context, stateContext.mColorResId));

            // The requested state comes from the booking's isSubscribed, not from the toggle's
            // selected argument. position is the value captured at bind time.
            holder.mButtonView.setOnClickToggleListener((v, selected) -> {
                if (listener != null) {
                    listener.subscribe(position, !booking.isSubscribed(), booking.getName());
                }
            });
        } else {
            holder.mButtonView.setVisibility(View.GONE);
        }

        // Set on every bind, so a recycled row always opens the booking it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.showBooking(booking);
            }
        });
    }

    /**
     * Builds the start time as HH:MM from TimeUnits, followed on 12-hour devices by the suffix
     * from get12HourFormat. Both parts get the given color but their own text appearance. With a
     * 5-character base and a 2-character suffix, the first pair of spans covers 0 to 5 and the
     * second covers 5 to 7.
     */
    private static SpannableString formatTime(DateTime dateTime,  boolean is24H, int textColor, Context context) {
        String baseTimeString = TimeUnits.dateTimeToHHMM(dateTime, false);

        String timeString = !is24H ? TimeUnits.get12HourFormat(dateTime) : "";

        SpannableString timeSpannableString = new SpannableString(baseTimeString + timeString);
        timeSpannableString.setSpan(new TextAppearanceSpan(context, R.style.ItemBookingTime), 0,
                baseTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSpannableString.setSpan(new ForegroundColorSpan(textColor), 0,
                baseTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // In 24-hour mode the suffix is empty, so only the base spans are applied.
        if (!TextUtils.isEmpty(timeString)) {
            timeSpannableString.setSpan(new TextAppearanceSpan(context, R.style.ItemBookingTime24h), baseTimeString.length(),
                baseTimeString.length() + timeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeSpannableString.setSpan(new ForegroundColorSpan(textColor), baseTimeString.length(),
                baseTimeString.length() + timeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return timeSpannableString;
    }

    /**
     * Shows the tag group only for a non-null, non-empty list; a null or empty list hides the view
     * without passing anything to setTags.
     */
    private static void setTags(ArrayList<BookingTag> tags, CustomTagGroup tagsView) {
        if (tags != null && tags.size() > 0) {
            tagsView.setTags(tags);
            tagsView.setVisibility(View.VISIBLE);
        } else {
            tagsView.setVisibility(View.GONE);
        }
    }

    @Override
    public ItemBookingAdapter.BookingViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_view, parent, false);
        return new ItemBookingAdapter.BookingViewHolder(view, getContext());
    }

    /**
     * Holder for one booking row; ButterKnife.bind in the constructor fills its view fields, and
     * ItemBookingMineAdapter reuses it through a subclass.
     */
    public static class BookingViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root) public MaterialCardView mRootView;
        @BindView(R.id.container) public View mContainerView;
        @BindView(R.id.image) public ImageView mImageView;
        @BindView(R.id.time) public AppCompatTextView mTimeTextView;
        @BindView(R.id.name) public AppCompatTextView mNameTextView;
        @BindView(R.id.duration) public AppCompatTextView mDurationTextView;
        @BindView(R.id.date) public AppCompatTextView mDateTextView;
        @BindView(R.id.price) public BackgroundLabelTextView mPriceTextView;
        @BindView(R.id.discount) public BackgroundLabelTextView mDiscountTextView;
        @BindView(R.id.premium) public AppCompatImageView mPremiumIconView;
        @BindView(R.id.state) public AppCompatTextView mStateTextView;
        @BindView(R.id.tags) public CustomTagGroup mBookingTagsView;
        @BindView(R.id.button) public ToggleButtonView mButtonView;

        /**
         * Device 24-hour setting, captured once per holder and read by formatTime on each bind.
         */
        final boolean mIs24H;

        public BookingViewHolder(final View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(BookingViewHolder.this, itemView);

            // Runs after ButterKnife.bind so both views exist. Image width is the screen width
            // divided by 3.5, and container height is that width divided by 1.3, both rounded. A
            // screen width of 1080 gives 1080 / 3.5 ≈ 308.6 → 309, then 309 / 1.3 ≈ 237.7 → 238.
            mImageView.getLayoutParams().width = Math.round(UIUtils.getScreenWidth() / 3.5f);
            mContainerView.getLayoutParams().height = Math.round(mImageView.getLayoutParams().width / 1.3f);

            mIs24H = DateFormat.is24HourFormat(MyApplication.getInstance());

            // Default only; onBindDataBooking sets this again whenever the toggle is shown.
            mButtonView.setOnCheckBeforeSelect(HelpUtils.isUjaiWhiteLabel());

            UIUtils.setAbstractItemPrice("", mPriceTextView, context);
            UIUtils.setAbstractItemDiscount("", mDiscountTextView, context);

            if (HelpUtils.isWellnessPlusWhiteLabel()) {
                mButtonView.setTranslucentBackgroundSelect(false);
            }
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
