/*
 * Provides the layout and the view holder for a generic item card whose look depends on an integer
 * section view type. The holder's constructor binds the views, sizes the card image as square or
 * 16:9 from that type, primes the price and discount labels, and then calls setupAppearance to
 * hide or restyle views for the type. At bind time the item's runtime class selects one of eight
 * per-kind binders, each created on first use and kept for the holder's life, while ItemFilter
 * items are filled inline. The span getters and crossfadeEnabled read the same stored type, and
 * favourite taps pass through a click filter before reaching the listener.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.form.FormPreview;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemFilter;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.product.ProductPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.image.IconOverlayImageView;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemGenericAdapter {

    private int mColumnsCount = -1;

    /**
     * Holders built here expect views inflated from this layout, because binding requires every id
     * listed below to exist in it.
     */
    public static int getLayoutResId() {
        return R.layout.item_abstract_view;
    }

    /**
     * Keeps references to every card view plus the section type and image-only flag fixed at
     * construction. The same instance is rebound to different items, so each bind has to set
     * whatever view state it depends on.
     */
    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.card)
        public MaterialCardView mCardView;
        @BindView(R.id.image)
        public AppCompatImageView mImageView;
        @BindView(R.id.image_overlay)
        public View mImageOverlayView;
        @BindView(R.id.wod_preview)
        public AppCompatTextView mWodPreviewTextView;

        @BindView(R.id.premium)
        public AppCompatImageView mPremiumIconView;
        @BindView(R.id.lock)
        public IconOverlayImageView mLockIconView;
        @BindView(R.id.favorite)
        public IconOverlayImageView mFavoriteIconView;

        @BindView(R.id.label)
        public BackgroundLabelTextView mLabelTextView;
        @BindView(R.id.state)
        public BackgroundLabelTextView mStateTextView;

        @BindView(R.id.discount)
        public BackgroundLabelTextView mDiscountTextView;
        @BindView(R.id.price)
        public BackgroundLabelTextView mPriceTextView;

        @BindView(R.id.root_footer)
        public View mRootFooterView;
        @BindView(R.id.footer)
        public View mFooterView;
        @BindView(R.id.author_avatar)
        public ImageView mAuthorImageView;
        @BindView(R.id.author_name)
        public AppCompatTextView mAuthorNameTextView;
        @BindView(R.id.indication)
        public AppCompatTextView mIndicationTextView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubtitleTextView;
        @BindView(R.id.button)
        public ToggleButtonView mFooterButtonView;

        /**
         * Shared by all favourite taps on this holder; onFavoriteClick does nothing while its
         * isClickEnable returns false.
         */
        private final MultiClicksFilter mFavoriteMultiClicksFilter = new MultiClicksFilter(800);

        /**
         * Fixed at construction and read by the image ratio choice, setupAppearance,
         * crossfadeEnabled and the span getters. Values outside the handled cases keep the layout
         * defaults and make the span getters return null.
         */
        private int mSectionViewType;
        /**
         * Kept so that each bind can reapply the footer visibility first set in the constructor.
         */
        private boolean mOnlyImage;

        /**
         * Per-kind binders, created on first use by the getters below and null until then.
         */
        private ItemProductAdapter mItemProductAdapter;
        private ItemFormAdapter mItemFormAdapter;
        private ItemProgramAdapter mItemProgramAdapter;
        private ItemWorkoutAdapter mItemWorkoutAdapter;
        private ItemExerciseAdapter mItemExerciseAdapter;
        private ItemTrainingAdapter mItemTrainingAdapter;
        private ItemRecipeAdapter mItemRecipeAdapter;
        private ItemNutritionPlanAdapter mItemNutritionPlanAdapter;

        public CountDownTimer mCountDownTimer;

        /**
         * Shorthand for a card that keeps its computed width and shows the favourite icon.
         */
        public ViewHolder(View itemView, int sectionViewType, boolean onlyImage, float cardWidth, Context context) {
            this(itemView, sectionViewType, onlyImage, cardWidth, false, context);
        }

        /**
         * Passes hideFavorite as false, so the favourite icon stays visible.
         */
        public ViewHolder(View itemView, int sectionViewType, boolean onlyImage, float cardWidth, boolean fullWidth, Context context) {
            this(itemView, sectionViewType, onlyImage, cardWidth, fullWidth, false, context);
        }

        public ViewHolder(View itemView, int sectionViewType, boolean onlyImage, float cardWidth, boolean fullWidth, boolean hideFavorite, Context context) {
            super(itemView);
            // Must run before any field access below, since every view field is null until
            // ButterKnife assigns it from itemView.
            ButterKnife.bind(this, itemView);

            mSectionViewType = sectionViewType;
            mOnlyImage = onlyImage;

            // These section types use square images, the others a 16:9 ratio
            boolean squareImage = sectionViewType == 2 || sectionViewType == 4 ||
                    sectionViewType == 6 || sectionViewType == 8 ||
                    sectionViewType == 12;
            // The width read next is whatever this call leaves in the card's layout params, so the
            // image height follows the card width.
            setCardWidth(mCardView, cardWidth, context);

            // Captured before the fullWidth override because MATCH_PARENT is the constant -1, and
            // computing the height from it would give a negative value. A full-width card
            // therefore still gets the image height of the width it was given.
            int width = mCardView.getLayoutParams().width;
            if (fullWidth)
                mCardView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Worked example: a card 320 px wide gives an image height of 320 for the square types
            // and round(320 / 1.7777) = 180 for the others.
            int height = Math.round(width / (squareImage ? 1f : 1.7777f));
            mImageView.getLayoutParams().height = height;
            // The overlay and the preview text copy the image height so that both cover exactly
            // the image area.
            mImageOverlayView.getLayoutParams().height = mImageView.getLayoutParams().height;
            mWodPreviewTextView.getLayoutParams().height = mImageView.getLayoutParams().height;

            // Primes the price and discount labels with empty strings before any item is bound.
            UIUtils.setAbstractItemPrice("", mPriceTextView, context);
            UIUtils.setAbstractItemDiscount("", mDiscountTextView, context);

            mRootFooterView.setVisibility(onlyImage ? View.GONE : View.VISIBLE);

            // Besides hiding and disabling the icon, setting the state list animator to null drops
            // any state-driven animation the card had.
            if (hideFavorite) {
                mFavoriteIconView.setEnabled(false);
                mFavoriteIconView.setVisibility(View.GONE);
                mCardView.setStateListAnimator(null);
            }

            // Called last because it reads mSectionViewType and overrides styles, paddings and
            // visibilities set above.
            setupAppearance(context);
        }

        /**
         * Creates the product binder once per holder and reuses it for later binds. The seven
         * getters that follow work the same way, so a holder that only ever shows one kind of item
         * creates only one binder.
         */
        private ItemProductAdapter getItemProductAdapter() {
            if (mItemProductAdapter == null)
                mItemProductAdapter = new ItemProductAdapter();
            return mItemProductAdapter;
        }

        private ItemFormAdapter getItemFormAdapter() {
            if (mItemFormAdapter == null)
                mItemFormAdapter = new ItemFormAdapter();
            return mItemFormAdapter;
        }

        private ItemProgramAdapter getItemProgramAdapter() {
            if (mItemProgramAdapter == null)
                mItemProgramAdapter = new ItemProgramAdapter();
            return mItemProgramAdapter;
        }

        private ItemWorkoutAdapter getItemWorkoutAdapter() {
            if (mItemWorkoutAdapter == null)
                mItemWorkoutAdapter = new ItemWorkoutAdapter();
            return mItemWorkoutAdapter;
        }

        private ItemExerciseAdapter getItemExerciseAdapter() {
            if (mItemExerciseAdapter == null)
                mItemExerciseAdapter = new ItemExerciseAdapter();
            return mItemExerciseAdapter;
        }

        private ItemTrainingAdapter getItemTrainingAdapter() {
            if (mItemTrainingAdapter == null)
                mItemTrainingAdapter = new ItemTrainingAdapter();
            return mItemTrainingAdapter;
        }

        private ItemRecipeAdapter getItemRecipeAdapter() {
            if (mItemRecipeAdapter == null)
                mItemRecipeAdapter = new ItemRecipeAdapter();
            return mItemRecipeAdapter;
        }

        private ItemNutritionPlanAdapter getItemNutritionPlanAdapter() {
            if (mItemNutritionPlanAdapter == null)
                mItemNutritionPlanAdapter = new ItemNutritionPlanAdapter();
            return mItemNutritionPlanAdapter;
        }

        /**
         * Only section type 1 asks for crossfading; the ItemFilter branch passes this flag to
         * image loading.
         */
        public boolean crossfadeEnabled() {
            return mSectionViewType == 1;
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder h, final GenericItem item,
                                             int position, boolean isForSectionHeaderOrFooterViewHolder,
                                             final BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // Reapplied on every bind so the footer starts from the constructor's state, whatever
            // an earlier item's binder did.
            mRootFooterView.setVisibility(mOnlyImage ? View.GONE : View.VISIBLE);
            // The first matching instanceof wins, so an item that is an instance of two of these
            // types goes to the earlier branch. An item matching none of them gets only the footer
            // reset above. Each branch casts h, not this, to ViewHolder, so h must be of this
            // class.
            if (item instanceof ProductPreview)
                getItemProductAdapter().onBindDataItemViewHolder((ViewHolder) h, (ProductPreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof FormPreview)
                getItemFormAdapter().onBindDataItemViewHolder((ViewHolder) h, (FormPreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof ProgramPreview)
                getItemProgramAdapter().onBindDataItemViewHolder((ViewHolder) h, (ProgramPreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof WorkoutPreview)
                getItemWorkoutAdapter().onBindDataItemViewHolder((ViewHolder) h, (WorkoutPreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof ExercisePreview)
                getItemExerciseAdapter().onBindDataItemViewHolder((ViewHolder) h, (ExercisePreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof TrainingPreview)
                getItemTrainingAdapter().onBindDataItemViewHolder((ViewHolder) h, (TrainingPreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof RecipePreview)
                getItemRecipeAdapter().onBindDataItemViewHolder((ViewHolder) h, (RecipePreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof NutritionPlanPreview)
                getItemNutritionPlanAdapter().onBindDataItemViewHolder((ViewHolder) h, (NutritionPlanPreview) item,
                        isForSectionHeaderOrFooterViewHolder, listener, context);
            else if (item instanceof ItemFilter) {
                // ItemFilter items have no dedicated binder and are filled here from name, caption
                // and images, with the favourite icon, label, state and footer button hidden.
                ViewHolder holder = (ViewHolder) h;
                holder.mFavoriteIconView.setVisibility(View.GONE);
                holder.mLabelTextView.setVisibility(View.GONE);
                holder.mStateTextView.setVisibility(View.GONE);
                holder.mFooterButtonView.setVisibility(View.GONE);
                holder.mTitleTextView.setText(((ItemFilter) item).name);
                holder.mSubtitleTextView.setText(((ItemFilter) item).caption);
                // TextUtils.isEmpty treats null and the empty string alike, so either kind of
                // caption hides the subtitle.
                holder.mSubtitleTextView.setVisibility(TextUtils.isEmpty(((ItemFilter) item).caption) ? View.GONE : View.VISIBLE);
                // Loads the medium-wide image URL chosen by UIUtils into the image view, passes
                // default_background_small_logo as the drawable resource argument, and crossfades
                // only for section type 1.
                GlideUtils.loadImage(context, UIUtils.getMediumWideImageUrl(((ItemFilter) item).images), R.drawable.default_background_small_logo, holder.mImageView, holder.crossfadeEnabled());
                // The listener is checked at click time, so with a null listener a card tap does
                // nothing rather than throw.
                holder.mCardView.setOnClickListener(iVew -> {
                    if (listener != null) {
                        getListener(listener).onClickItem(item);
                    }
                });
            }
        }

        /**
         * Only section types 3 to 8 change anything here. Types 1, 2, 12 and any other value keep
         * the layout's own margins, styles and visibilities.
         */
        private void setupAppearance(Context context) {
            switch (mSectionViewType) {
                // The smallest cards hide and disable every view except the card, image, footers
                // and title, leaving a centred title in the small style.
                case 7:
                case 8: {
                    mPremiumIconView.setEnabled(false);
                    mPremiumIconView.setVisibility(View.GONE);
                    mLockIconView.setEnabled(false);
                    mLockIconView.setVisibility(View.GONE);
                    mFavoriteIconView.setEnabled(false);
                    mFavoriteIconView.setVisibility(View.GONE);
                    mLabelTextView.setEnabled(false);
                    mLabelTextView.setVisibility(View.GONE);
                    mStateTextView.setEnabled(false);
                    mStateTextView.setVisibility(View.GONE);
                    mDiscountTextView.setEnabled(false);
                    mDiscountTextView.setVisibility(View.GONE);
                    mPriceTextView.setEnabled(false);
                    mPriceTextView.setVisibility(View.GONE);
                    mIndicationTextView.setEnabled(false);
                    mIndicationTextView.setVisibility(View.GONE);
                    mSubtitleTextView.setEnabled(false);
                    mSubtitleTextView.setVisibility(View.GONE);
                    mImageOverlayView.setEnabled(false);
                    mImageOverlayView.setVisibility(View.GONE);
                    mWodPreviewTextView.setEnabled(false);
                    mWodPreviewTextView.setVisibility(View.GONE);
                    mFooterButtonView.setEnabled(false);
                    mFooterButtonView.setVisibility(View.GONE);
                    mAuthorImageView.setEnabled(false);
                    mAuthorImageView.setVisibility(View.GONE);
                    mAuthorNameTextView.setEnabled(false);
                    mAuthorNameTextView.setVisibility(View.GONE);
                    // Only the horizontal footer padding changes; the top and bottom padding keep
                    // their values.
                    int padding = UIUtils.getDpAsPixels(5);
                    mFooterView.setPadding(padding, mFooterView.getPaddingTop(), padding, mFooterView.getPaddingBottom());
                    mTitleTextView.setTextAppearance(context, R.style.AbstractSmallItemTitle);
                    // These new params replace the title's existing ones, so any margins or weight
                    // from the layout fall back to defaults. They assume the title sits in a
                    // LinearLayoutCompat.
                    LinearLayoutCompat.LayoutParams titleLayoutParams = new LinearLayoutCompat.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    mTitleTextView.setLayoutParams(titleLayoutParams);
                    break;
                }
                // Medium cards keep the favourite icon, title and subtitle. The other badges,
                // labels, overlay, preview, button and author row are hidden and disabled.
                case 5:
                case 6: {
                    mPremiumIconView.setEnabled(false);
                    mPremiumIconView.setVisibility(View.GONE);
                    mLockIconView.setEnabled(false);
                    mLockIconView.setVisibility(View.GONE);
                    mLabelTextView.setEnabled(false);
                    mLabelTextView.setVisibility(View.GONE);
                    mStateTextView.setEnabled(false);
                    mStateTextView.setVisibility(View.GONE);
                    mDiscountTextView.setEnabled(false);
                    mDiscountTextView.setVisibility(View.GONE);
                    mPriceTextView.setEnabled(false);
                    mPriceTextView.setVisibility(View.GONE);
                    mIndicationTextView.setEnabled(false);
                    mIndicationTextView.setVisibility(View.GONE);
                    mImageOverlayView.setEnabled(false);
                    mImageOverlayView.setVisibility(View.GONE);
                    mWodPreviewTextView.setEnabled(false);
                    mWodPreviewTextView.setVisibility(View.GONE);
                    mFooterButtonView.setEnabled(false);
                    mFooterButtonView.setVisibility(View.GONE);
                    mAuthorImageView.setEnabled(false);
                    mAuthorImageView.setVisibility(View.GONE);
                    mAuthorNameTextView.setEnabled(false);
                    mAuthorNameTextView.setVisibility(View.GONE);
                    // One pixel value serves as the favourite icon's top and right margin and as
                    // the footer's side padding. The cast needs the icon's parent to be a
                    // ConstraintLayout, or it throws ClassCastException.
                    int padding = UIUtils.getDpAsPixels(8);
                    ((ConstraintLayout.LayoutParams) mFavoriteIconView.getLayoutParams()).setMargins(0, padding, padding, 0);
                    mFooterView.setPadding(padding, mFooterView.getPaddingTop(), padding, mFooterView.getPaddingBottom());
                    mTitleTextView.setTextAppearance(context, R.style.AbstractMediumItemTitle);
                    mSubtitleTextView.setTextAppearance(context, R.style.AbstractMediumItemSubTitle);
                    break;
                }
                // Normal cards keep every badge and label but switch them to the normal text
                // styles. They set corner margins and footer padding from getDpAsPixels(12), and
                // hide the overlay, preview, footer button and author row.
                case 3:
                case 4: {
                    int padding = UIUtils.getDpAsPixels(12);
                    ((ConstraintLayout.LayoutParams) mPremiumIconView.getLayoutParams()).setMargins(padding, padding, 0, 0);
                    ((ConstraintLayout.LayoutParams) mLockIconView.getLayoutParams()).setMargins(padding, padding, 0, 0);
                    ((ConstraintLayout.LayoutParams) mFavoriteIconView.getLayoutParams()).setMargins(0, padding, padding, 0);
                    mFooterView.setPadding(padding, mFooterView.getPaddingTop(), padding, mFooterView.getPaddingBottom());
                    mLabelTextView.setTextAppearance(context, R.style.BackgroundLabelNormalText);
                    mStateTextView.setTextAppearance(context, R.style.BackgroundStateNormalText);
                    mDiscountTextView.setTextAppearance(context, R.style.BackgroundDiscountNormalText);
                    mPriceTextView.setTextAppearance(context, R.style.BackgroundPriceNormalText);
                    mIndicationTextView.setTextAppearance(context, R.style.AbstractNormalItemIndication);
                    mTitleTextView.setTextAppearance(context, R.style.AbstractNormalItemTitle);
                    mSubtitleTextView.setTextAppearance(context, R.style.AbstractNormalItemSubTitle);
                    mImageOverlayView.setEnabled(false);
                    mImageOverlayView.setVisibility(View.GONE);
                    mWodPreviewTextView.setEnabled(false);
                    mWodPreviewTextView.setVisibility(View.GONE);
                    mFooterButtonView.setEnabled(false);
                    mFooterButtonView.setVisibility(View.GONE);
                    mAuthorImageView.setEnabled(false);
                    mAuthorImageView.setVisibility(View.GONE);
                    mAuthorNameTextView.setEnabled(false);
                    mAuthorNameTextView.setVisibility(View.GONE);
                    break;
                }
            }
        }

        /**
         * Returns null for any type other than 1 to 4. For example, a type 7 card gets no
         * indication span, matching the indication view that setupAppearance hides for types 5 to
         * 8.
         */
        public TextAppearanceSpan getIndicationTextAppearanceSpan(Context context) {
            int style = -1;
            if (mSectionViewType == 1 || mSectionViewType == 2)
                style = R.style.AbstractLargeItemIndication;
            else if (mSectionViewType == 3 || mSectionViewType == 4)
                style = R.style.AbstractNormalItemIndication;
            return style != -1 ? new TextAppearanceSpan(context, style) : null;
        }

        /**
         * Covers types 1 to 8, so only other values such as 12 give null. For types 3 to 8 the
         * styles match the ones setupAppearance applies to the title view.
         */
        public TextAppearanceSpan getTitleTextAppearanceSpan(Context context) {
            int style = -1;
            switch (mSectionViewType) {
                case 7:
                case 8:
                    style = R.style.AbstractSmallItemTitle;
                    break;
                case 5:
                case 6:
                    style = R.style.AbstractMediumItemTitle;
                    break;
                case 1:
                case 2:
                    style = R.style.AbstractLargeItemTitle;
                    break;
                case 3:
                case 4:
                    style = R.style.AbstractNormalItemTitle;
                    break;
            }
            return style != -1 ? new TextAppearanceSpan(context, style) : null;
        }

        /**
         * Types 7 and 8 return null here, as do values outside 1 to 6, since setupAppearance hides
         * the subtitle on those smallest cards.
         */
        public TextAppearanceSpan getSubTitleTextAppearanceSpan(Context context) {
            int style = -1;
            switch (mSectionViewType) {
                case 5:
                case 6:
                    style = R.style.AbstractMediumItemSubTitle;
                    break;
                case 1:
                case 2:
                    style = R.style.AbstractLargeItemSubTitle;
                    break;
                case 3:
                case 4:
                    style = R.style.AbstractNormalItemSubTitle;
                    break;
            }
            return style != -1 ? new TextAppearanceSpan(context, style) : null;
        }

        /**
         * Uses the same type split as the indication getter: the large style for types 1 and 2,
         * the normal style for 3 and 4, and null otherwise.
         */
        public TextAppearanceSpan getInstructorTextAppearanceSpan(Context context) {
            int style = -1;
            if (mSectionViewType == 1 || mSectionViewType == 2)
                style = R.style.AbstractLargeItemInstructor;
            else if (mSectionViewType == 3 || mSectionViewType == 4)
                style = R.style.AbstractNormalItemInstructor;
            return style != -1 ? new TextAppearanceSpan(context, style) : null;
        }

        @Override
        public void onClearHolder(Context context) {
        }

        /**
         * Does nothing unless listener and item are non-null and the click filter allows the tap.
         * The icon changes at once only when the logged user's canSetFavorite is true, but the
         * listener is notified either way. The listener must implement
         * ItemGenericSectionAdapter.ItemGenericListener, or the cast throws.
         */
        public void onFavoriteClick(GenericItem item, boolean favorite, BaseRecyclerViewAdapter.ItemBaseListener listener) {
            if (listener != null && item != null && mFavoriteMultiClicksFilter.isClickEnable()) {
                if (User.getLoggedUser().canSetFavorite)
                    setFavoriteIconView(favorite);
                ((ItemGenericSectionAdapter.ItemGenericListener) listener).onClickFavoriteItem(item);
            }
        }

        /**
         * The filled icon is paired with red and the outline icon with white, and both are passed
         * to the overlay view in one call.
         */
        public void setFavoriteIconView(boolean favorite) {
            mFavoriteIconView.setImageResource(favorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border,
                    favorite ? R.color.red : android.R.color.white);
        }
    }
}
