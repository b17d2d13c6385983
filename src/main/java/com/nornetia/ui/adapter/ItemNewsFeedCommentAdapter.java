/*
 * Lists the comments of one news feed item beneath a header row that shows the item itself. When
 * there is no feed item the list is empty, and when comments are disabled only the header row
 * remains. Each comment row is bound either as a normal comment or as a "load previous comments"
 * placeholder, depending on whether the comment carries a previousCommentsUrl. Taps on likes,
 * replies, authors, mentions and the placeholder change the comment object in place where needed
 * and are passed on to an ItemNewsFeedAdapter.ItemNewsFeedListener. The header is drawn by
 * ItemNewsFeedAdapter's static binders. The comment whose id matches mCommentId gets a single
 * background colour flash.
 */
package com.nornetia.ui.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedContentAds;
import com.nornetia.model.newsfeed.NewsFeedContentPost;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.LikeButtonView;
import com.nornetia.ui.widget.hashtaghelper.HashTagHelper;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.mention.AuthorMentionSpanFactory;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;
import com.nornetia.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemNewsFeedCommentAdapter extends HFRecyclerViewAdapter<NewsFeedComment, BaseRecyclerViewHolder> {

    /**
     * Id of the comment to highlight when it is first bound; when this is null or empty, no row is
     * highlighted.
     */
    private final String mCommentId;
    private final int mItemPosition;
    /**
     * Parent list captured when the header holder is created; it stays null until then and is
     * passed to the header binders.
     */
    private ViewGroup mViewGroup;
    /**
     * Feed item shown in the header; both updateHeaderViewItem overloads replace or edit it, and
     * its presence controls hasHeader and getItemCount.
     */
    private NewsFeed mNewsFeed;
    private final int mContainerPaddingTop;
    private final int mFinalColor;
    private final int mColorFrom;

    public ItemNewsFeedCommentAdapter(long id, Context context, ArrayList<NewsFeedComment> data, ItemNewsFeedAdapter.ItemNewsFeedListener listener, int itemPosition, NewsFeed newsFeed, String commentId) {
        // Resolves background_cell as the resting cell colour, which is both the end colour of the
        // highlight animation and the background of every row that is not highlighted.
        this(id, context, data, listener, itemPosition, newsFeed, commentId, ContextCompat.getColor(context, R.color.background_cell));

    }

    private ItemNewsFeedCommentAdapter(long id, Context context, ArrayList<NewsFeedComment> data, ItemNewsFeedAdapter.ItemNewsFeedListener listener, int itemPosition, NewsFeed newsFeed, String commentId, int finalColor) {
        super(id, context);
        mNewsFeed = newsFeed;
        // The second argument follows whether a feed item exists, the same condition hasHeader
        // uses.
        setData(data, mNewsFeed != null);
        setListener(listener);
        mCommentId = commentId;
        mItemPosition = itemPosition;

        // getDimension returns a float in pixels, so any fraction is truncated; the value is
        // passed to the header binders as top padding.
        mContainerPaddingTop = (int) context.getResources().getDimension(R.dimen.keyline_1);
        mFinalColor = finalColor;
        // Start colour of the highlight animation, which fades from grey to mFinalColor.
        mColorFrom = ContextCompat.getColor(getContext(), R.color.grey);
    }

    /**
     * Delegates cleanup to the holder, which for comment rows releases the hashtag helper stored
     * on the message view.
     */
    protected void onClearAdapter(BaseRecyclerViewHolder baseViewHolder, Context context) {
        baseViewHolder.onClearHolder(context);
    }

    @Override
    public int getItemCount() {
        // With a feed item and comments enabled, the base count is used; with comments disabled
        // the count is fixed at 1, leaving the header row only; with no feed item it is 0.
        return mNewsFeed != null && !mNewsFeed.disableComments ? super.getItemCount() : mNewsFeed != null ? 1 : 0;
    }

    @Override
    public boolean hasHeader() {
        return mNewsFeed != null;
    }

    /**
     * Edits the header in place only when the given id matches the shown feed item. The message is
     * replaced only for post content, but the header row at position 0 is redrawn for any content
     * type.
     */
    public void updateHeaderViewItem(String newsFeedId, String message) {
        if (mNewsFeed != null && mNewsFeed.id.equals(newsFeedId)) {
            if (mNewsFeed.content instanceof NewsFeedContentPost) {
                ((NewsFeedContentPost) mNewsFeed.content).message = message;
            }
            notifyItemChanged(0);
        }
    }

    public void updateHeaderViewItem(NewsFeed newsFeed) {
        if (newsFeed != null) {
            boolean isToggleComments = false;
            // A change in disableComments switches getItemCount between 1 and the full count, so
            // the whole list has to be refreshed rather than just the header.
            if (mNewsFeed != null && mNewsFeed.disableComments != newsFeed.disableComments) {
                isToggleComments = true;
            }

            mNewsFeed = newsFeed;
            // Without a toggle, the row count is unchanged and only the header at position 0 is
            // redrawn; a null argument is ignored entirely.
            if (!isToggleComments) {
                notifyItemChanged(0);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The position is used directly as an index into getData().
        final NewsFeedComment newsFeedComment = getData().get(position);
        final NewsFeedViewCommentHolder newsFeedViewCommentHolder = (NewsFeedViewCommentHolder) holder;
        // A null or empty previousCommentsUrl marks a real comment; any other value turns the row
        // into a placeholder for loading older comments.
        if (TextUtils.isEmpty(newsFeedComment.previousCommentsUrl)) {
            onBindNewsFeedComment(newsFeedViewCommentHolder, position);
        } else {
            onBindNewsFeedLoadingPreviousComments(newsFeedViewCommentHolder, position);
        }
    }

    @Override
    public void onBindDataHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This runs only while a header exists, which requires mNewsFeed to be non-null. Ads
        // content and every other content type go to different static binders with the same
        // arguments.
        if (mNewsFeed.content instanceof NewsFeedContentAds) {
            ItemNewsFeedAdapter.onBindAdsNewsFeed((ItemNewsFeedAdapter.NewsFeedViewHolder) holder, position, mNewsFeed, mContainerPaddingTop, true, getContext(), mViewGroup, (ItemNewsFeedAdapter.ItemNewsFeedListener) getListener());
        } else {
            ItemNewsFeedAdapter.onBindStdNewsFeed((ItemNewsFeedAdapter.NewsFeedViewHolder) holder, position, mNewsFeed, mContainerPaddingTop, true, getContext(), mViewGroup, (ItemNewsFeedAdapter.ItemNewsFeedListener) getListener());
        }
    }

    /**
     * Shows the loading layout in place of the comment cell. The spinner or button state is taken
     * from the flag stored on the comment, so a rebound row keeps showing a load that is in
     * progress.
     */
    private void onBindNewsFeedLoadingPreviousComments(NewsFeedViewCommentHolder holder, int position) {
        final NewsFeedComment newsFeedComment = getData().get(position);
        holder.mCellLayout.setVisibility(View.GONE);
        holder.mLoadingLayout.setVisibility(View.VISIBLE);
        refreshLoadingState(holder, newsFeedComment.isLoadingStateInProgress);
        // The button and the whole row both start the load.
        holder.mLoadingButton.setOnClickListener(v -> {
            loadingPreviousNewsFeedComment(holder, position, newsFeedComment);
        });
        holder.mRootLayout.setOnClickListener(v -> {
            loadingPreviousNewsFeedComment(holder, position, newsFeedComment);
        });
    }

    /**
     * The flag is set before the listener call so the spinner appears at once and survives
     * rebinding; nothing in this adapter clears it again. The listener receives the row position
     * and the URL of the older comments.
     */
    private void loadingPreviousNewsFeedComment(NewsFeedViewCommentHolder holder, int position, NewsFeedComment newsFeedComment) {
        newsFeedComment.isLoadingStateInProgress = true;
        refreshLoadingState(holder, newsFeedComment.isLoadingStateInProgress);
        if (getListener() != null) {
            ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).loadingPreviousNewsFeedComment(position, newsFeedComment.previousCommentsUrl);
        }
    }

    /**
     * The spinner and the load button are shown one at a time, never both.
     */
    private void refreshLoadingState(NewsFeedViewCommentHolder holder, boolean isLoadingStateInProgress) {
        holder.mLoadingSpinner.setVisibility(isLoadingStateInProgress ? View.VISIBLE : View.GONE);
        holder.mLoadingButton.setVisibility(isLoadingStateInProgress ? View.GONE : View.VISIBLE);
    }

    private void onBindNewsFeedComment(final NewsFeedViewCommentHolder holder, final int position) {
        final NewsFeedComment newsFeedComment = getData().get(position);
        // Holders are shared between real comments and placeholders, so both layouts' visibility
        // must be set on every bind.
        holder.mCellLayout.setVisibility(View.VISIBLE);
        holder.mLoadingLayout.setVisibility(View.GONE);

        // Comments without an id get no overflow menu; the tap is ignored.
        holder.mRootLayout.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(newsFeedComment.id) && getListener() != null) {
                ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showCommentOverflowMenu(position, newsFeedComment);
            }
        });

        // isAnimationDone is stored on the comment, so the flash plays only on its first bind and
        // not again when the row scrolls back into view.
        if (!newsFeedComment.isAnimationDone && !TextUtils.isEmpty(mCommentId) && !TextUtils.isEmpty(newsFeedComment.id) && newsFeedComment.id.equals(mCommentId)) {
            newsFeedComment.isAnimationDone = true;
            holder.mColorAnimation.start();
        } else {
            // Stops any flash still running on this recycled holder and sets the resting colour
            // directly, so the background of a previous highlight does not carry over.
            holder.mColorAnimation.end();
            holder.mCellLayout.setBackgroundColor(mFinalColor);
        }

        // A comment with no author shows the unknown_user string, and its name and avatar get no
        // click listener.
        holder.mAuthorNameTextView.setText(newsFeedComment.author != null ? newsFeedComment.author.getAuthorFullName() : getContext().getString(R.string.unknown_user));
        holder.mAuthorNameTextView.setOnClickListener(newsFeedComment.author != null ? v -> {
            if (getListener() != null && newsFeedComment.author != null) {
                // Any author that is not a UserPreview is cast to ClubPreview. The same split
                // applies to avatar taps and mention taps below.
                if (newsFeedComment.author instanceof UserPreview) {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showUserProfile((UserPreview) newsFeedComment.author);
                } else {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showClubProfil((ClubPreview) newsFeedComment.author);
                }
            }
        } : null);
        holder.mDateTextView.setText(TimeUnits.timeTagToString(newsFeedComment.timetag));

        holder.mAvatarLayout.setOnClickListener(newsFeedComment.author != null ? v -> {
            if (getListener() != null && newsFeedComment.author != null) {
                if (newsFeedComment.author instanceof UserPreview) {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showUserProfile((UserPreview) newsFeedComment.author);
                } else {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showClubProfil((ClubPreview) newsFeedComment.author);
                }
            }

        } : null);
        // Without an author the image URL is null and the default male thumbnail is used as the
        // placeholder.
        GlideUtils.loadImage(getContext(), newsFeedComment.author != null ? newsFeedComment.author.getThumbnailImageUrl() : null, newsFeedComment.author != null ? newsFeedComment.author.getThumbnailPlaceHolderResId() : R.drawable.avatar_male_thumbnail, holder.mImageView);
        holder.mMessageTextView.setListener(mentionable -> {
            if (mentionable != null && getListener() != null) {
                if (mentionable instanceof UserPreview) {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showUserProfile((UserPreview) mentionable);
                } else {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showClubProfil((ClubPreview) mentionable);
                }
            }
        });
        // The tagged text is set first and the hashtag helper attached afterwards; onClearHolder
        // later expects that helper to sit in the message view's tag.
        holder.mMessageTextView.setTagsText(newsFeedComment.message, false);
        ItemNewsFeedAdapter.setHashTagHelper(true, holder.mMessageTextView, newsFeedComment.message, getContext(), (ItemNewsFeedAdapter.ItemNewsFeedListener) getListener());

        // Updates the like count before telling the listener, for example nbLikes 3 toggled on
        // becomes 4 with like true, and the listener gets 4. Unliking decrements only when the
        // count is above 0, so a count of 0 stays 0 and like is left unchanged. For a comment
        // without an id, the icon's state is inverted again to revert the toggle.
        holder.mNbLikesIconView.setOnClickToggleListener((view, isChecked) -> {
            if (!TextUtils.isEmpty(newsFeedComment.id)) {
                if (isChecked) {
                    newsFeedComment.nbLikes++;
                    newsFeedComment.like = true;
                } else if (newsFeedComment.nbLikes > 0) {
                    newsFeedComment.nbLikes--;
                    newsFeedComment.like = false;
                }

                refreshNbLikes(holder, newsFeedComment.nbLikes, position, mNewsFeed != null ? mNewsFeed.id : null, newsFeedComment, getContext(), (ItemNewsFeedAdapter.ItemNewsFeedListener) getListener());
                if (getListener() != null) {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).setLikeNewsFeedComment(position, mNewsFeed != null ? mNewsFeed.id : null, newsFeedComment, newsFeedComment.like, newsFeedComment.nbLikes);
                }
            } else {
                holder.mNbLikesIconView.setState(!holder.mNbLikesIconView.getState());
            }
        });
        // Shows the stored like state on this recycled icon; the toggle above changes the comment
        // object only when the user taps.
        holder.mNbLikesIconView.setState(newsFeedComment.like);

        refreshNbLikes(holder, newsFeedComment.nbLikes, position, mNewsFeed != null ? mNewsFeed.id : null, newsFeedComment, getContext(), (ItemNewsFeedAdapter.ItemNewsFeedListener) getListener());

        // && binds tighter than ||, so the reply button is hidden when the author is a user with
        // the logged-in user's id, or when isUserLoggedClubManagerOrCoach is true. getLoggedUser
        // is reached only for UserPreview authors.
        holder.mReplyButton.setVisibility(newsFeedComment.author instanceof UserPreview && ((UserPreview) newsFeedComment.author).id == User.getLoggedUser().id || newsFeedComment.isUserLoggedClubManagerOrCoach() ? View.GONE : View.VISIBLE);
        // Comments with no author keep a visible reply button but get no click listener.
        holder.mReplyButton.setOnClickListener(newsFeedComment.author != null ? v -> {
            if (getListener() != null) {
                ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).replyCommentNewsFeed(position, mNewsFeed != null ? mNewsFeed.id : null, newsFeedComment);
            }
        } : null);
    }

    /**
     * Builds the label from the formatted count followed by the plural string chosen for that
     * count. The label opens the interaction details only when the count is above 0, so for
     * example 0 likes gives no click listener.
     */
    private static void refreshNbLikes(NewsFeedViewCommentHolder holder, int nbLikes, final int position, final String newsFeedId, final NewsFeedComment newsFeedComment, Context context, ItemNewsFeedAdapter.ItemNewsFeedListener listener) {
        holder.mNbLikesTextView.setText(StringUtils.toStringQuantityIndex(nbLikes, true) + " " + context.getResources().getQuantityString(R.plurals.nb_likes, nbLikes));
        holder.mNbLikesTextView.setOnClickListener(nbLikes > 0 ? v -> {
            if (listener != null) {
                listener.showNewsFeedCommentInteractionDetails(position, newsFeedId, newsFeedComment);
            }
        } : null);
    }


    /**
     * The header reuses the feed cell holder but removes its foreground and makes it unclickable,
     * so the header row does not act like a tappable feed entry.
     */
    public static class NewsFeedViewHeaderHolder extends ItemNewsFeedAdapter.NewsFeedViewHolder {

        NewsFeedViewHeaderHolder(final Context context, final View view) {
            super(context, view);
            mRootLayout.setForeground(null);
            itemView.setClickable(false);
            mRootLayout.setClickable(false);
        }

        public void onClearHolder(Context context) {
            super.onClearHolder(context);
        }
    }

    @Override
    protected BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_view, parent, false);
        // Stored for the header binders, which receive it in onBindDataHeaderViewHolder.
        mViewGroup = parent;
        return new NewsFeedViewHeaderHolder(getContext(), view);
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_comment_view, parent, false);
        // Each comment holder gets both colours so it can build its own highlight animator once.
        return new NewsFeedViewCommentHolder(getContext(), view, mFinalColor, mColorFrom);
    }

    /**
     * The public fields are assigned by ButterKnife.bind in the constructor, and the adapter reads
     * them directly while binding.
     */
    public static class NewsFeedViewCommentHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root_layout)
        public View mRootLayout;
        @BindView(R.id.avatar_layout)
        public View mAvatarLayout;
        @BindView(R.id.image)
        public CircleImageView mImageView;
        @BindView(R.id.user_name)
        public AppCompatTextView mAuthorNameTextView;
        @BindView(R.id.date)
        public AppCompatTextView mDateTextView;
        @BindView(R.id.message)
        public ExtendMentionsEditText mMessageTextView;
        @BindView(R.id.cell_layout)
        public View mCellLayout;
        @BindView(R.id.nb_likes_button)
        public View mNbLikesButton;
        @BindView(R.id.nb_likes_icon)
        public LikeButtonView mNbLikesIconView;
        @BindView(R.id.nb_likes)
        public AppCompatTextView mNbLikesTextView;
        @BindView(R.id.reply_button)
        public View mReplyButton;

        @BindView(R.id.loading_layout)
        public View mLoadingLayout;

        @BindView(R.id.loading_spinner)
        public View mLoadingSpinner;

        @BindView(R.id.loading_button)
        public View mLoadingButton;

        /**
         * Created once per holder and reused on every bind; the adapter starts it for the
         * highlighted comment and ends it for all others.
         */
        final ValueAnimator mColorAnimation;

        NewsFeedViewCommentHolder(final Context context, final View view, int finalColor, int colorFrom) {
            super(view);
            ButterKnife.bind(this, view);
            mNbLikesIconView.setOnClickAnchor(mNbLikesButton);
            // The message widget is an edit text made read-only: it has no movement method and no
            // key listener, so it cannot be edited by typing.
            mMessageTextView.setMovementMethod(null);
            mMessageTextView.setKeyListener(null);
            mMessageTextView.setSpanFactory(new AuthorMentionSpanFactory());
            // Interpolates in ARGB from grey to the resting colour over 1250 ms, and repaints the
            // cell background on every frame.
            mColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, finalColor);
            mColorAnimation.setDuration(1250);
            mColorAnimation.addUpdateListener(animator -> mCellLayout.setBackgroundColor((int) animator.getAnimatedValue()));
        }

        @Override
        public void onClearHolder(Context context) {
            // Detaches the hashtag helper kept in the view tag and clears the tag, so a second
            // clear does nothing.
            HashTagHelper hashTagHelper = (HashTagHelper) mMessageTextView.getTag();
            if (hashTagHelper != null) {
                hashTagHelper.unhandle();
                mMessageTextView.setTag(null);
            }
        }
    }
}
