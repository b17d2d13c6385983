/*
 * Lays out subscription plans as cards and reports a tapped card to a Listener. Each card's size
 * comes from cellWidth and cellHeight, which the static prepareCellsSize computes over the whole
 * list, giving every card the tallest height. Binding styles the card from isSelected: stroke
 * width, text colors and a bold total price. It hides the sticker, previous-price, per-month and
 * name views when their text is empty. The adapter never changes isSelected; the choice goes out
 * through onSelectSubscription.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.purchase.Subscription;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ItemPremiumSubscriptionAdapter extends HFRecyclerViewAdapter<Subscription, BaseRecyclerViewHolder>
{
    public ItemPremiumSubscriptionAdapter(long id, Context context, Listener listener)
    {
        super(id, context);

        setListener(listener);
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_subscription_view, parent, false);
        // The context lets the holder tint the sticker background once when created.
        return new ViewHolder(v, getContext());
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder viewHolder, int position)
    {
        final Subscription subscription = getData().get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;

        // Width and height come from prepareCellsSize.
        holder.mCardView.getLayoutParams().width = subscription.cellWidth;
        holder.mCardView.getLayoutParams().height = subscription.cellHeight;
        // A selected card gets a 4 dp border in the selected color; others get 1 dp in the
        // unselected color.
        holder.mCardView.setStrokeWidth(UIUtils.getDpAsPixels(subscription.isSelected ? 4 : 1));
        holder.mCardView.setStrokeColor(ContextCompat.getColor(getContext(), subscription.isSelected ? R.color.premium_subscription_selected_border : R.color.premium_subscription_unselected_border));

        holder.mStickerTextView.setText(subscription.ads);
        // TextUtils.isEmpty treats null and "" alike, so either hides the sticker.
        holder.mStickerTextView.setVisibility(!TextUtils.isEmpty(subscription.ads) ? View.VISIBLE : View.GONE);

        holder.mMonthsCountTextView.setText(Integer.toString(subscription.monthsCount));
        holder.mMonthsCountTextView.setTextColor(ContextCompat.getColor(getContext(), subscription.isSelected ? R.color.theme_accent_1 : R.color.text_1_color));

        // The plural form follows monthsCount under the resource's plural rules, for example 1
        // versus 12.
        holder.mMonthsTextView.setText(getContext().getResources().getQuantityText(R.plurals.nb_months, subscription.monthsCount));
        holder.mMonthsTextView.setTextColor(ContextCompat.getColor(getContext(), subscription.isSelected ? R.color.theme_accent_1 : R.color.text_1_color));

        holder.mPreviousTotalPriceTextView.setText(subscription.discountPrice);
        holder.mPreviousTotalPriceTextView.setTextColor(ContextCompat.getColor(getContext(), subscription.isSelected ? R.color.theme_accent_1 : R.color.text_1_color));
        holder.mPreviousTotalPriceTextView.setVisibility(!TextUtils.isEmpty(subscription.discountPrice) ? View.VISIBLE : View.GONE);

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.mTotalPriceTextView.getLayoutParams();
        // When there is no previous price, the total gets an 8 dp top margin; otherwise it gets
        // none.
        layoutParams.topMargin = TextUtils.isEmpty(subscription.discountPrice) ? UIUtils.getDpAsPixels(8) : 0;
        holder.mTotalPriceTextView.setLayoutParams(layoutParams);

        holder.mTotalPriceTextView.setText(subscription.price);
        holder.mTotalPriceTextView.setTypeface(null, subscription.isSelected ? Typeface.BOLD : Typeface.NORMAL);
        holder.mTotalPriceTextView.setTextColor(ContextCompat.getColor(getContext(), subscription.isSelected ? R.color.theme_accent_1 : R.color.text_1_color));

        holder.mPerMonthPriceTextView.setText(subscription.pricePerMonth);
        holder.mPerMonthPriceTextView.setVisibility(!TextUtils.isEmpty(subscription.pricePerMonth) ? View.VISIBLE : View.GONE);

        holder.mNameTextView.setText(subscription.name);
        holder.mNameTextView.setVisibility(TextUtils.isEmpty(subscription.name) ? View.GONE : View.VISIBLE);

        // The click listener is attached only if a listener exists at bind time, and it is checked
        // again when tapped.
        if (getListener() != null)
        {
            holder.mCardView.setOnClickListener(v ->
            {
                if (getListener() != null)
                {
                    ((Listener) getListener()).onSelectSubscription(subscription);
                }
            });
        }
    }

    /**
     * Sizes cards in place and ignores a null list. Named cards are screen width / 2.3 wide;
     * unnamed ones use baseWidthSizeCoeff. Height is width times 1.05 (named) or 1.25 (unnamed),
     * rising to 1.2 or 1.4 when the price is longer than 10 characters. For example, a named card
     * with a short price on a 1080 px screen gives round(469.57) = 470 wide and round(493.5) = 494
     * tall.
     */
    public static void prepareCellsSize(ArrayList<Subscription> subscriptions, float baseWidthSizeCoeff)
    {
        if (subscriptions != null)
        {
            int highestCellHeight = 0;

            for (int a = 0; a < subscriptions.size(); a++)
            {
                final Subscription subscription = subscriptions.get(a);
                final boolean hasName = !TextUtils.isEmpty(subscription.name);
                // A price string is read here, so a null price throws.
                final boolean canTwoLine = subscription.price.length() > 10;

                subscription.cellWidth = Math.round(UIUtils.getScreenWidth() / (hasName ? 2.3f : baseWidthSizeCoeff));
                subscription.cellHeight = Math.round(subscription.cellWidth * (hasName ? (canTwoLine ? 1.2f : 1.05f) : (canTwoLine ? 1.4f : 1.25f)));

                // A new maximum rewinds the index to -1 unless this is the first card, so a++
                // restarts at 0. For example, with heights 494 and 600, card 1 sets max 600 and
                // rewinds, card 0 recomputes 494 and takes 600, and card 1 recomputes 600, which
                // is not greater, so the loop ends.
                if (subscription.cellHeight > highestCellHeight)
                {
                    highestCellHeight = subscription.cellHeight;

                    // restart so earlier cells get the new highest height
                    if (a > 0)
                    {
                        a = -1;
                    }
                }
                else
                {
                    subscription.cellHeight = highestCellHeight;
                }
            }
        }
    }

    public static class ViewHolder extends BaseRecyclerViewHolder
    {
        @BindView(R.id.card) public MaterialCardView mCardView;
        @BindView(R.id.sticker) public AppCompatTextView mStickerTextView;
        @BindView(R.id.name) public AppCompatTextView mNameTextView;
        @BindView(R.id.months_count) public AppCompatTextView mMonthsCountTextView;
        @BindView(R.id.months) public AppCompatTextView mMonthsTextView;
        @BindView(R.id.total_price) public AppCompatTextView mTotalPriceTextView;
        @BindView(R.id.previous_price) public AppCompatTextView mPreviousTotalPriceTextView;
        @BindView(R.id.per_month_price) public AppCompatTextView mPerMonthPriceTextView;

        /**
         * The context is used only to tint the sticker background with the selected-border color.
         */
        ViewHolder(View view, Context context)
        {
            super(view);

            ButterKnife.bind(this, view);

            // ORing in the flag adds strike-through while keeping the existing paint flags.
            mPreviousTotalPriceTextView.setPaintFlags(mPreviousTotalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            UIUtils.setBackgroundColor(mStickerTextView.getBackground(), ContextCompat.getColor(context, R.color.premium_subscription_selected_border));
        }

        @Override
        public void onClearHolder(Context context)
        {

        }
    }

    /**
     * onSelectSubscription receives the tapped plan object itself, not its position.
     */
    public interface Listener extends BaseRecyclerViewAdapter.ItemBaseListener
    {
        void onSelectSubscription(Subscription subscription);
    }
}
