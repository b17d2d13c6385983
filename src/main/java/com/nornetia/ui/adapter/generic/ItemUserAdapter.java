/*
 * Supplies the layout id and view holder for a user preview card. The card shows a square
 * thumbnail, the user's full name, a lowercased badge and points summary, and a coach link state.
 * At construction the holder sizes the card and derives a square image size from the card width.
 * Each bind then fills these views from a UserPreview and reports card taps as item clicks.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.user.CoachMembership;
import com.nornetia.model.user.UserAccountType;
import com.nornetia.model.user.UserAccountTypeClub;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemUserAdapter {

  public static int getLayoutResId() {
    return R.layout.item_generic_user_view;
  }

  public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

    @BindView(R.id.root) MaterialCardView mRootView;
    @BindView(R.id.header) View mHeaderView;
    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle) AppCompatTextView mSubTitleTextView;
    @BindView(R.id.info) AppCompatTextView mInfoTextView;

    public ViewHolder(View itemView, float widthRatio, Context context) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      setCardWidth(mRootView, widthRatio, context);
      // The image side is the card width that setCardWidth left in the layout params, minus 20 dp.
      // For example, a 300 px card at 3 px per dp gives 300 − 60 = 240 px.
      int imageWidth = mRootView.getLayoutParams().width - UIUtils.getDpAsPixels(20);
      mImageView.getLayoutParams().width = imageWidth;
      // Width and height get the same value, so the thumbnail is always square.
      mImageView.getLayoutParams().height = imageWidth;
    }

    @Override
    public void onClearHolder(Context context) {
    }

    @Override public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item,
        int position, boolean isItemSelected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
      UserPreview itemUser = (UserPreview) item;
      // The URL goes through getSmallImageUrl before loading, and the per-user placeholder shows
      // while Glide loads the image.
      String imageUrl = UIUtils.getSmallImageUrl(itemUser.picture);
      int placeHolderRes = itemUser.getThumbnailPlaceHolderResId();
      ViewHolder viewHolder = (ViewHolder) holder;
      GlideUtils.loadImage(context, imageUrl, placeHolderRes, viewHolder.mImageView);
      viewHolder.mTitleTextView.setText(itemUser.getAuthorFullName());
      // Each plural resource picks its word form from its own count. The points number is
      // formatted separately by toStringQuantityIndex, and then the whole sentence is lowercased.
      String points = context.getString(R.string.user_badges_points, itemUser.nbBadges,
          context.getResources().getQuantityString(R.plurals.nb_badges, itemUser.nbBadges),
          StringUtils.toStringQuantityIndex(itemUser.nbPoints),
          context.getResources().getQuantityString(R.plurals.nb_points, itemUser.nbPoints)).toLowerCase();
      viewHolder.mSubTitleTextView.setText(points);
      // SUCCESS maps to "linked" and PENDING to "pending". Every other state, including unknown
      // ones, maps to "unlinked".
      String info = context.getString(itemUser.coachAttachmentState == CoachMembership.SUCCESS ? R.string.linked :
          itemUser.coachAttachmentState == CoachMembership.PENDING ? R.string.pending : R.string.unlinked);
      viewHolder.mInfoTextView.setText(info);
      // The link state is shown for coach accounts or personal-trainer club accounts; for every
      // other account it is hidden with GONE, so it takes no space.
      viewHolder.mInfoTextView.setVisibility(itemUser.accountType == UserAccountType.COACH ||
          itemUser.accountTypeClub == UserAccountTypeClub.PERSONAL_TRAINER ? View.VISIBLE : View.GONE);
      // Click item
      viewHolder.mRootView.setOnClickListener(v -> {
        // With no listener, a tap on the card is ignored.
        if (listener != null) {
          getListener(listener).onClickItem(item);
        }
      });
    }
  }
}
