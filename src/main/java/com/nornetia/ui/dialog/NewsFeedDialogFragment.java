/*
 * Builds the bottom sheet of actions for a news feed post shown below a header for the post's
 * author. Action.getItems turns the viewer's role and the post's state into an ordered list of
 * actions, and the Builder hands that list to its parent at construction. Each action carries an
 * icon, a label read from resources and its ordinal as the integer value, which getAction turns
 * back into an Action after a row is picked.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.user.CoachMembership;

import java.util.ArrayList;

public class NewsFeedDialogFragment extends ListBottomSheetWithHeaderDialogFragment {

    /**
     * Returns null for a value outside the action ordinals.
     */
    public static NewsFeedDialogFragment.Action getAction(int value) {
        return NewsFeedDialogFragment.Action.fromInteger(value);
    }

    /**
     * Values are ordinals, so inserting or reordering constants shifts the value of every later
     * action.
     */
    public enum Action implements BaseItemAction {

        CONTENT_REPORT(R.drawable.ic_report), USER_REPORT(R.drawable.ic_report), MODIFY(R.drawable.ic_modify), DELETE(R.drawable.ic_delete), COMMENT_DEACTIVATION(R.drawable.ic_desactivate_comment), COMMENT_ACTIVATION(R.drawable.ic_activate_comment),
        FOLLOW(R.drawable.ic_follow), UNFOLLOW(R.drawable.ic_unfollow), BLOCK(R.drawable.ic_block), HIDE_ADS(R.drawable.ic_unvisibility), HIDE_BRAND(R.drawable.ic_unvisibility), ADS_ABOUT(R.drawable.ic_info);

        private final int mIconResId;

        Action(int resId) {
            mIconResId = resId;
        }

        @Override
        public int getValue() {
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        @Override
        public String toString() {
            // HIDE_BRAND has no case here and gets null; its label comes only from
            // toString(String) with the brand name filled in.
            switch (this) {
                case HIDE_ADS:
                    return MyApplication.getInstance().getResources().getString(R.string.hide_ads);
                case ADS_ABOUT:
                    // This label takes the application name as a format argument.
                    return MyApplication.getInstance().getResources().getString(R.string.ads_about, MyApplication.getInstance().getResources().getString(R.string.application_name));
                case CONTENT_REPORT:
                    return MyApplication.getInstance().getResources().getString(R.string.content_report);
                case USER_REPORT:
                    return MyApplication.getInstance().getResources().getString(R.string.report_this_user);
                case MODIFY:
                    return MyApplication.getInstance().getResources().getString(R.string.modify);
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
                case COMMENT_DEACTIVATION:
                    return MyApplication.getInstance().getResources().getString(R.string.news_feed_comment_deactivation);
                case COMMENT_ACTIVATION:
                    return MyApplication.getInstance().getResources().getString(R.string.news_feed_comment_activation);
                case FOLLOW:
                    return MyApplication.getInstance().getResources().getString(R.string.follow);
                case UNFOLLOW:
                    return MyApplication.getInstance().getResources().getString(R.string.unfollow);
                case BLOCK:
                    return MyApplication.getInstance().getResources().getString(R.string.block);
            }

            return null;
        }

        /**
         * Only HIDE_BRAND gets a label here; every other action returns null.
         */
        String toString(String brandName) {
            switch (this) {
                case HIDE_BRAND:
                    return MyApplication.getInstance().getResources().getString(R.string.hide_brand, brandName);
            }

            return null;
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        static Action fromInteger(int value) {
            for (Action a : Action.values()) {
                if (a.getValue() == value) {
                    return a;
                }
            }
            return null;
        }

        /**
         * Items are added in a fixed order, so the list order is the display order. For a
         * non-owner, non-moderator viewer of a non-brand post who is following and not blocked,
         * with showUserReport false, the result is CONTENT_REPORT, USER_REPORT, BLOCK, UNFOLLOW.
         */
        static ArrayList<Object> getItems(boolean isOwner, boolean isAdmin, boolean isModerator,
                                          boolean showUserReport, boolean commentsEnabled, boolean withCommentToggleButton, boolean withModifyButton, boolean withDeleteButton, CoachMembership coachMembership, boolean isFollowing, boolean isBlocked, boolean brandPost, String brandName, boolean withHideBrandPostButton) {
            ArrayList<Object> items = new ArrayList<>();
            // For brand posts, showUserReport decides between the ads option and the owner-side
            // options further down.
            if (brandPost && !showUserReport) {
                items.add(HIDE_ADS);
            }
            if (brandPost && withHideBrandPostButton) {
                items.add(HIDE_BRAND);
            }
            if (!isOwner && !showUserReport) {
                items.add(CONTENT_REPORT);
            }

            if (!isOwner && !isModerator) {
                items.add(USER_REPORT);
            }

            // Blocking and following are offered only for a non-brand post from someone else, to a
            // viewer who is not a moderator and has not blocked the author.
            if (!brandPost && !isModerator && !isOwner && !isBlocked) {
                items.add(BLOCK);
            }

            if (!brandPost && !isOwner && !isModerator && !isBlocked) {
                // Only one of the pair is added, chosen by the current follow state, so the row
                // always offers the opposite state.
                items.add(isFollowing ? UNFOLLOW : FOLLOW);
            }

            // Editing needs both admin and owner, or moderator with showUserReport, and is never
            // offered on brand posts.
            if (withModifyButton && !brandPost && ((isAdmin && isOwner) || (isModerator && showUserReport))) {
                items.add(MODIFY);
            }

            // The owner can always delete when the button is allowed; others can only as moderator
            // or on a brand post, and only with showUserReport.
            if (withDeleteButton && (isOwner || ((isModerator || brandPost) && showUserReport))) {
                items.add(DELETE);
            }

            if (withCommentToggleButton && (isOwner || ((isModerator || brandPost) && showUserReport))) {
                // The row offers to switch comments off when they are on and on when they are off.
                items.add(commentsEnabled ? COMMENT_DEACTIVATION : COMMENT_ACTIVATION);
            }

            return items;
        }
    }

    public static class Builder extends ListBottomSheetWithHeaderDialogFragment.Builder {
        /**
         * The item list is computed once here, so changing the post state later requires a new
         * Builder.
         */
        public Builder(final FragmentActivity activity, Author author, boolean isOwner, boolean isAdmin, boolean isModerator, boolean showUserReport, boolean commentsEnabled, boolean withCommentToggleButton, boolean withModifyButton, boolean withDeleteButton,
                       CoachMembership coachMembership, boolean isFollowing, boolean isBlocked, boolean brandPost, String brandName, boolean withHideBrandPostButton) {
            super(activity, author, false);
            setItems(NewsFeedDialogFragment.Action.getItems(
                    isOwner,
                    isAdmin,
                    isModerator,
                    showUserReport,
                    commentsEnabled,
                    withCommentToggleButton,
                    withModifyButton,
                    withDeleteButton,
                    coachMembership,
                    isFollowing,
                    isBlocked,
                    brandPost,
                    brandName,
                    withHideBrandPostButton));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new NewsFeedDialogFragment();
        }
    }
}
