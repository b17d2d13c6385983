/*
 * Connects the news-feed post holder to its child views. The constructor looks up each view by
 * resource id under the given source view and stores it in the matching holder field, casting
 * where a specific class is required. unbind then sets those fields to null again. One binding
 * object serves one holder and may be unbound only once. A missing id or a view of the wrong class
 * makes construction throw, with the quoted field label in the message.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.LikeButtonView;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Unbinder for ItemNewsFeedAdapter.NewsFeedViewHolder: it fills 28 holder fields at construction
 * and clears the same 28 in unbind.
 */
public class ItemNewsFeedAdapter$NewsFeedViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets this to null, and that is how a second unbind is detected.
     */
    private ItemNewsFeedAdapter.NewsFeedViewHolder target;

    /**
     * Each lookup searches the subtree of source, so every id below must exist in the inflated
     * post layout. If any is absent, construction fails here, when the holder is created, rather
     * than later when data is bound. The quoted strings only label the field in that failure.
     */
    public ItemNewsFeedAdapter$NewsFeedViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedViewHolder target, View source) {
        this.target = target;

        target.mHeaderContentContainerView = Utils.findRequiredView(source, R.id.header_content_container, "field 'mHeaderContentContainerView'");
        target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
        target.mCondensedHeaderView = Utils.findRequiredView(source, R.id.condensed_header, "field 'mCondensedHeaderView'");
        target.mStdHeaderView = Utils.findRequiredView(source, R.id.std_header, "field 'mStdHeaderView'");
        target.mFooterView = Utils.findRequiredView(source, R.id.footer, "field 'mFooterView'");
        // The AsType lookups also cast. A view with the right id but another class, such as a
        // plain TextView at condensed_title, fails here too.
        target.mCondensedTitleTextView = Utils.findRequiredViewAsType(source, R.id.condensed_title, "field 'mCondensedTitleTextView'", AppCompatTextView.class);
        target.mAdsSeeAllButton = Utils.findRequiredView(source, R.id.see_all_button, "field 'mAdsSeeAllButton'");
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
        target.mImageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
        // The author avatar must be a CircleImageView. The message and comment preview must be
        // MentionsEllipsizeTextView.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", CircleImageView.class);
        target.mAuthorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorNameTextView'", AppCompatTextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", MentionsEllipsizeTextView.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", RelativeLayout.class);
        target.mSharingButton = Utils.findRequiredView(source, R.id.sharing_button, "field 'mSharingButton'");
        target.mNbLikesButton = Utils.findRequiredView(source, R.id.nb_likes_button, "field 'mNbLikesButton'");
        // The like icon must be a LikeButtonView, while the comment icon must be an IconView. The
        // layout has to use exactly these classes.
        target.mNbLikesIconView = Utils.findRequiredViewAsType(source, R.id.nb_likes_icon, "field 'mNbLikesIconView'", LikeButtonView.class);
        target.mNbLikesTextView = Utils.findRequiredViewAsType(source, R.id.nb_likes, "field 'mNbLikesTextView'", AppCompatTextView.class);
        // The pager indicator is typed as CircleIndicator, so the layout must place that widget at
        // R.id.indicator.
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mViewPagerIndicator'", CircleIndicator.class);
        target.mOverflowButton = Utils.findRequiredView(source, R.id.overflow_button, "field 'mOverflowButton'");
        target.mNbCommentsButton = Utils.findRequiredView(source, R.id.nb_comments_button, "field 'mNbCommentsButton'");
        target.mNbCommentsIconView = Utils.findRequiredViewAsType(source, R.id.nb_comments_icon, "field 'mNbCommentsIconView'", IconView.class);
        target.mFooterPreview = Utils.findRequiredView(source, R.id.footer_preview, "field 'mFooterPreview'");
        target.mRootCommentPreviewLayout = Utils.findRequiredView(source, R.id.root_comment_preview, "field 'mRootCommentPreviewLayout'");
        target.mCommentPreviewTextView = Utils.findRequiredViewAsType(source, R.id.comment_preview, "field 'mCommentPreviewTextView'", MentionsEllipsizeTextView.class);
        target.mShowAllLikesButton = Utils.findRequiredView(source, R.id.show_all_likes_button, "field 'mShowAllLikesButton'");
        target.mShowAllCommentsButton = Utils.findRequiredView(source, R.id.show_all_comments_button, "field 'mShowAllCommentsButton'");
        target.mShowAllCommentsTextView = Utils.findRequiredViewAsType(source, R.id.show_all_comments, "field 'mShowAllCommentsTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be cleared before the holder's
        // own fields are.
        ItemNewsFeedAdapter.NewsFeedViewHolder target = this.target;
        // A repeated call finds the field already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the holder be kept without also keeping its view tree
        // reachable through these fields.
        target.mHeaderContentContainerView = null;
        target.mHeaderView = null;
        target.mCondensedHeaderView = null;
        target.mStdHeaderView = null;
        target.mFooterView = null;
        target.mCondensedTitleTextView = null;
        target.mAdsSeeAllButton = null;
        target.mRootLayout = null;
        target.mImageLayout = null;
        target.mImageView = null;
        target.mAuthorNameTextView = null;
        target.mDateTextView = null;
        target.mMessageTextView = null;
        target.mContentContainer = null;
        target.mSharingButton = null;
        target.mNbLikesButton = null;
        target.mNbLikesIconView = null;
        target.mNbLikesTextView = null;
        target.mViewPagerIndicator = null;
        target.mOverflowButton = null;
        target.mNbCommentsButton = null;
        target.mNbCommentsIconView = null;
        target.mFooterPreview = null;
        target.mRootCommentPreviewLayout = null;
        target.mCommentPreviewTextView = null;
        target.mShowAllLikesButton = null;
        target.mShowAllCommentsButton = null;
        target.mShowAllCommentsTextView = null;
    }
}
