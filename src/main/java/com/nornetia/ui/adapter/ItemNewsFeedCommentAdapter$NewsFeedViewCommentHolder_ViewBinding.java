/*
 * Binds each view field of a comment row holder to its child view in the row layout, looked up by
 * resource id, and clears those fields again on unbind. The constructor fills every field at once,
 * so the adapter can use any of them as soon as the holder exists. Unbind nulls the same fields
 * and can succeed only once for each instance.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.LikeButtonView;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemNewsFeedCommentAdapter$NewsFeedViewCommentHolder_ViewBinding implements Unbinder {
	/**
	 * Holder whose fields are being bound; it stays set until unbind, and null afterwards marks
	 * the bindings as cleared.
	 */
	private ItemNewsFeedCommentAdapter.NewsFeedViewCommentHolder target;

	public ItemNewsFeedCommentAdapter$NewsFeedViewCommentHolder_ViewBinding(ItemNewsFeedCommentAdapter.NewsFeedViewCommentHolder target, View source) {
		this.target = target;

		// findRequiredView throws if the layout has no view with this id; the quoted field name
		// appears in that error message.
		target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
		target.mAvatarLayout = Utils.findRequiredView(source, R.id.avatar_layout, "field 'mAvatarLayout'");
		// The AsType variant also casts the view to the given class, so a layout entry of the
		// wrong widget type fails here rather than later.
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", CircleImageView.class);
		target.mAuthorNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mAuthorNameTextView'", AppCompatTextView.class);
		target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
		target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", ExtendMentionsEditText.class);
		target.mCellLayout = Utils.findRequiredView(source, R.id.cell_layout, "field 'mCellLayout'");
		target.mNbLikesButton = Utils.findRequiredView(source, R.id.nb_likes_button, "field 'mNbLikesButton'");
		target.mNbLikesIconView = Utils.findRequiredViewAsType(source, R.id.nb_likes_icon, "field 'mNbLikesIconView'", LikeButtonView.class);
		target.mNbLikesTextView = Utils.findRequiredViewAsType(source, R.id.nb_likes, "field 'mNbLikesTextView'", AppCompatTextView.class);
		target.mReplyButton = Utils.findRequiredView(source, R.id.reply_button, "field 'mReplyButton'");
		target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
		target.mLoadingSpinner = Utils.findRequiredView(source, R.id.loading_spinner, "field 'mLoadingSpinner'");
		target.mLoadingButton = Utils.findRequiredView(source, R.id.loading_button, "field 'mLoadingButton'");
	}

	@Override
	public void unbind() {
		ItemNewsFeedCommentAdapter.NewsFeedViewCommentHolder target = this.target;
		// A second unbind call fails here instead of silently nulling fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is dropped before the fields are cleared, so the holder is released even
		// though its own fields are nulled through the local copy.
		this.target = null;

		target.mRootLayout = null;
		target.mAvatarLayout = null;
		target.mImageView = null;
		target.mAuthorNameTextView = null;
		target.mDateTextView = null;
		target.mMessageTextView = null;
		target.mCellLayout = null;
		target.mNbLikesButton = null;
		target.mNbLikesIconView = null;
		target.mNbLikesTextView = null;
		target.mReplyButton = null;
		target.mLoadingLayout = null;
		target.mLoadingSpinner = null;
		target.mLoadingButton = null;
	}
}
