/*
 * Fills a shared ItemGenericAdapter.ViewHolder from a WorkoutPreview. Each optional view's enabled
 * flag works as a per-layout switch: a disabled view is always hidden, and an enabled one is shown
 * or hidden from the item's data. Live items start a CountDownTimer that is kept on the holder and
 * cancelled on the next bind. formatSubtitle builds the subtitle text and styles the instructor
 * phrase inside it.
 */
package com.nornetia.ui.adapter.generic;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.user.User;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import org.joda.time.DateTime;

public class ItemWorkoutAdapter {

    /**
     * Lock and state views are hidden up front because this path never shows them.
     */
    public void onBindDataItemViewHolder(ItemGenericAdapter.ViewHolder viewHolder, WorkoutPreview item, boolean isFirstItem, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
        viewHolder.mLockIconView.setVisibility(GONE);
        viewHolder.mStateTextView.setVisibility(GONE);

        // An id of 0 marks an example item, which hides the favorite icon, the label and the
        // subtitle.
        boolean isExample = item.id == 0;
        // The price is computed once and reused for the overlay, the WOD preview and the price
        // text.
        String purchasePrice = HelpUtils.getPurchasePrice(item.purchase, item.author);
        // Holders are recycled, so a timer from an earlier bind would keep writing into
        // mIndicationTextView; cancelling it first stops that.
        if (viewHolder.mCountDownTimer != null) {
            viewHolder.mCountDownTimer.cancel();
        }
        // The first item is not clickable, and removing its state list animator drops the card's
        // press-state animation.
        viewHolder.mCardView.setClickable(!isFirstItem);
        if (isFirstItem) {
            viewHolder.mCardView.setStateListAnimator(null);
        }
        if (!isFirstItem) {
            viewHolder.mCardView.setOnClickListener(view -> {
                if (listener != null) {
                    // This cast assumes the listener implements ItemSectionListener; any other
                    // listener throws ClassCastException at click time.
                    ItemSectionAdapter.ItemSectionListener itemSectionListener = (ItemSectionAdapter.ItemSectionListener) listener;
                    itemSectionListener.onClickItem(item);
                }
            });
        }
        // The image URI depends on the logged-in user, and the wide logo drawable is passed to
        // GlideUtils along with it.
        GlideUtils.loadImage(context, item.getImageUri(User.getLoggedUser()), R.drawable.default_background_medium_wide_logo, viewHolder.mImageView, viewHolder.crossfadeEnabled());
        // The overlay shows only for a WOD with non-empty wod text and no purchase price. For
        // example, a WOD with a price string gets GONE.
        if (viewHolder.mImageOverlayView.isEnabled()) {
            viewHolder.mImageOverlayView.setVisibility(
                    item.isWod()
                            && !TextUtils.isEmpty(item.wod)
                            && TextUtils.isEmpty(purchasePrice) ? VISIBLE : GONE
            );
        } else {
            viewHolder.mImageOverlayView.setVisibility(GONE);
        }
        if (viewHolder.mWodPreviewTextView.isEnabled()) {
            viewHolder.mWodPreviewTextView.setVisibility(
                    item.isWod()
                            && !TextUtils.isEmpty(item.wod)
                            && TextUtils.isEmpty(purchasePrice) ? VISIBLE : GONE
            );
            viewHolder.mWodPreviewTextView.setText(item.wod);
            // The footer reads "ranking" in both selection states. It shows only on the first
            // item, when that item is a WOD with a leaderboard.
            viewHolder.mFooterButtonView.setSelectedText(context.getString(R.string.ranking), true);
            viewHolder.mFooterButtonView.setUnselectedText(context.getString(R.string.ranking), true);
            viewHolder.mFooterButtonView.setVisibility(
                    isFirstItem
                            && item.isWod()
                            && item.getLeaderboard() != null ? VISIBLE : GONE
            );
            viewHolder.mFooterButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        ItemSectionAdapter.ItemSectionListener itemSectionListener = (ItemSectionAdapter.ItemSectionListener) listener;
                        itemSectionListener.onClickFooterButton(item);
                    }
                }

            });
        } else {
            viewHolder.mFooterButtonView.setVisibility(GONE);
            viewHolder.mWodPreviewTextView.setVisibility(GONE);
        }
        if (viewHolder.mPremiumIconView.isEnabled()) {
            viewHolder.mPremiumIconView.setVisibility(item.isPremium() ? VISIBLE : GONE);
        } else {
            viewHolder.mPremiumIconView.setVisibility(GONE);
        }
        // The icon needs both the enabled flag and item.canFavorite. It then shows for non-example
        // body-building, cross-training or video-class items.
        if (viewHolder.mFavoriteIconView.isEnabled() && item.canFavorite) {
            viewHolder.mFavoriteIconView.setVisibility(
                    !isExample
                            && (item.isBodyBuildingTraining() || item.isCrossTraining() || item.isVideoClass()) ? VISIBLE : GONE);
            viewHolder.setFavoriteIconView(item.isFavorite);
            viewHolder.mFavoriteIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click asks for the opposite of the current isFavorite, so each tap
                    // requests a toggle.
                    viewHolder.onFavoriteClick(item, !item.isFavorite, listener);
                }
            });
        } else {
            viewHolder.mFavoriteIconView.setVisibility(GONE);
        }
        // Price text shows only when the view is enabled and the price string is non-empty.
        if (viewHolder.mPriceTextView.isEnabled()) {
            if (!TextUtils.isEmpty(purchasePrice)) {
                viewHolder.mPriceTextView.setText(purchasePrice);
                viewHolder.mPriceTextView.setVisibility(VISIBLE);
            } else {
                viewHolder.mPriceTextView.setVisibility(GONE);
            }
        } else {
            viewHolder.mPriceTextView.setVisibility(GONE);
        }
        if (viewHolder.mDiscountTextView.isEnabled()) {
            // The ads text is computed only when the discount view is enabled.
            String purchaseAds = HelpUtils.getPurchaseAds(item.purchase, item.author);
            if (!TextUtils.isEmpty(purchaseAds)) {
                viewHolder.mDiscountTextView.setText(purchaseAds);
                viewHolder.mDiscountTextView.setVisibility(VISIBLE);
            } else {
                viewHolder.mDiscountTextView.setVisibility(GONE);
            }
        } else {
            viewHolder.mDiscountTextView.setVisibility(GONE);
        }
        if (viewHolder.mIndicationTextView.isEnabled()) {
            // Indication
            boolean isLive = false;
            if (item.isLive()) {
                isLive = true;

                if (!item.isFinishedLive()) {
                    // The duration is the live start time minus now in milliseconds, ticking every
                    // 1000 ms. For example, a start 90 s away gives 90000 ms, about 90 ticks, then
                    // onFinish shows "started". If the start has already passed, the duration is
                    // zero or negative, and CountDownTimer calls onFinish right away.
                    viewHolder.mCountDownTimer = new CountDownTimer(item.getLiveDateTime().getMillis() - DateTime.now().getMillis(), 1000) {
                        @Override
                        public void onTick(long l) {
                            // Both callbacks check context before reading strings, because they
                            // run later than the bind.
                            if (context != null) {
                                // l is the remaining time in milliseconds, which HelpUtils turns
                                // into the starting-in text, shown lower-cased.
                                String liveStartingInfo = HelpUtils.getLiveStartingInfo(item.getLiveDateTime(), l, context);
                                viewHolder.mIndicationTextView.setText(
                                        UIUtils.formatIndication(
                                                liveStartingInfo.toLowerCase(),
                                                R.color.live_in_waiting_list,
                                                UIUtils.getDpAsPixels(16),
                                                R.drawable.ic_rss_feed,
                                                context
                                        )
                                );
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (context != null) {
                                viewHolder.mIndicationTextView.setText(
                                        UIUtils.formatIndication(
                                                context.getString(R.string.started).toLowerCase(),
                                                R.color.live_started,
                                                UIUtils.getDpAsPixels(16),
                                                R.drawable.ic_rss_feed,
                                                context
                                        )
                                );
                            }
                        }
                    }.start();
                } else {
                    // A live session that has ended shows a static "finished" indication and gets
                    // no timer.
                    viewHolder.mIndicationTextView.setText(
                            UIUtils.formatIndication(
                                    context.getString(R.string.finished).toLowerCase(),
                                    R.color.live_finished,
                                    UIUtils.getDpAsPixels(16),
                                    R.drawable.ic_rss_feed,
                                    context
                            )
                    );
                }
            }

            viewHolder.mIndicationTextView.setVisibility(isLive ? VISIBLE : GONE);
        } else {
            viewHolder.mIndicationTextView.setVisibility(GONE);
        }
        if (viewHolder.mLabelTextView.isEnabled()) {
            // The label text is still set for example items, even though the view is hidden for
            // them.
            viewHolder.mLabelTextView.setVisibility(!isExample ? VISIBLE : GONE);
            UIUtils.setAbstractItemLabel(item, viewHolder.mLabelTextView, context);
        } else {
            viewHolder.mLabelTextView.setVisibility(GONE);
        }
        if (viewHolder.mAuthorImageView.isEnabled()) {
            // Author
            viewHolder.mAuthorImageView.setVisibility(VISIBLE);
            if (item.getAuthor() != null) {
                GlideUtils.loadImage(context, item.getAuthor().getThumbnailImageUrl(), item.getAuthor().getThumbnailPlaceHolderResId(), viewHolder.mAuthorImageView);
            } else {
                viewHolder.mAuthorImageView.setImageResource(R.drawable.ic_company);
            }
        } else {
            viewHolder.mAuthorImageView.setVisibility(GONE);
        }
        if (viewHolder.mAuthorNameTextView.isEnabled()) {
            // The author name is hidden for live items, and the application name stands in when
            // there is no author.
            if (!item.isLive()) {
                viewHolder.mAuthorNameTextView.setVisibility(VISIBLE);
                if (item.getAuthor() != null) {
                    viewHolder.mAuthorNameTextView.setText(item.getAuthor().getAuthorFullName());
                } else {
                    viewHolder.mAuthorNameTextView.setText(context.getString(R.string.application_name));
                }
            } else {
                viewHolder.mAuthorNameTextView.setVisibility(GONE);
            }
        } else {
            viewHolder.mAuthorNameTextView.setVisibility(GONE);
        }
        // Title
        viewHolder.mTitleTextView.setText(item.getName());
        if (viewHolder.mSubtitleTextView.isEnabled()) {
            // Subtitle
            viewHolder.mSubtitleTextView.setVisibility(!isExample ? VISIBLE : GONE);
            // The subtitle joins the level, the duration (seconds formatted with full units), the
            // distance in the item's unit and the step count, then prefixes the instructor phrase.
            viewHolder.mSubtitleTextView.setText(
                    formatSubtitle(
                            item.getInstructor(),
                            UIUtils.formatAbstractItemSubtitle(
                                    item.level,
                                    TimeUnits.secondsToHHMMSSWithFullUnits(HelpUtils.toInt(item.duration), false),
                                    DistanceUnits.toString(item.distance, item.isMeters, true),
                                    DistanceUnits.toSteps(item.nbSteps)),
                            viewHolder,
                            context
                    )
            );
        } else {
            viewHolder.mSubtitleTextView.setVisibility(GONE);
        }
    }

    /**
     * Builds "<instructor phrase> • <subtitle>", with the instructor phrase's first letter
     * lower-cased. The holder's instructor text appearance is applied over the first
     * instructorString.length() characters.
     */
    public static SpannableString formatSubtitle(Author instructor, String subtitle, ItemGenericAdapter.ViewHolder viewHolder, Context context) {
        // The phrase stays empty when there is no instructor, so the result is the subtitle alone,
        // with no separator and no span.
        String instructorString = "";
        if (instructor != null) {
            instructorString = context.getString(R.string.with_someone, instructor.getAuthorFullName());
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(instructorString)) {
            stringBuilder
                    .append(StringUtils.lowerCaseFirstLetter(instructorString))
                    .append(" • ");
        }
        stringBuilder.append(subtitle);
        SpannableString spannableSubtitle = new SpannableString(stringBuilder.toString());
        // For example, a 12-character phrase gets a span over indices 0 to 12, leaving " • " and
        // the subtitle unstyled.
        if (!TextUtils.isEmpty(instructorString)) {
            spannableSubtitle.setSpan(
                    viewHolder.getInstructorTextAppearanceSpan(context),
                    0,
                    instructorString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        return spannableSubtitle;
    }

}
