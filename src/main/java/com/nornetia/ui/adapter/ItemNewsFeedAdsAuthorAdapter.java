/*
 * Shared base for horizontal strips of author cards in the news feed. It builds every card holder
 * with fixed pixel sizes, and subclasses choose the data type and fill the holder in
 * onBindDataItemViewHolder. Each card is an inflated item_ads_author_item row wrapped in its own
 * LinearLayoutCompat, and the holder binds its views through that wrapper. The listener given to
 * the constructor is stored by the parent adapter, and subclasses cast it back to
 * ItemNewsFeedListener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemNewsFeedAdsAuthorAdapter<T extends Author> extends HFRecyclerViewAdapter<T, ItemNewsFeedAdsAuthorAdapter.NewsFeedContentAdsAuthorViewHolder> {

    /**
     * Package-private, so only subclasses in this package, such as the club and user adapters, can
     * call it.
     */
    ItemNewsFeedAdsAuthorAdapter(long activeUserId, Context context, ItemNewsFeedAdapter.ItemNewsFeedListener listener) {
        super(activeUserId, context);
        setListener(listener);
    }

    @NonNull
    @Override
    public NewsFeedContentAdsAuthorViewHolder onCreateDataItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached to it. It is
        // added to the wrapper below instead.
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_author_item, parent, false);
        int gutterInPixels = UIUtils.getDpAsPixels(2);
        // Card width is the value computeItemWidthViewForHListView returns for gutter 0 and 2.5f,
        // minus 8dp. For example, a result of 300px on a 2x screen gives 284px cards, 284x284
        // avatars, a 268px image area and 4px margins.
        int itemWidth = UIUtils.computeItemWidthViewForHListView(0, 2.5f) - UIUtils.getDpAsPixels(8);

        RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(getContext());
        linearLayoutCompat.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        // These params are attached before the margins are set. setMargins changes this same
        // object, so the margins still reach the row.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        rowView.setLayoutParams(layoutParams);
        layoutParams.setMargins(gutterInPixels, gutterInPixels, gutterInPixels, gutterInPixels);
        linearLayoutCompat.addView(rowView);
        // The holder's itemView is the wrapper, so the row's 2dp margins lie inside each recycled
        // item.
        NewsFeedContentAdsAuthorViewHolder itemViewHolder = new NewsFeedContentAdsAuthorViewHolder(linearLayoutCompat);

        // The avatar and its container are sized here, once per holder, so the subclasses' bind
        // methods never redo it.
        itemViewHolder.mAvatarImageView.setLayoutParams(itemLayoutParams);
        int imageLayoutHeight = itemWidth - UIUtils.getDpAsPixels(8);
        itemViewHolder.mAvatarImageLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, imageLayoutHeight));

        return itemViewHolder;
    }

    public static class NewsFeedContentAdsAuthorViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root) View mRootView;
        @BindView(R.id.image_layout) View mAvatarImageLayout;
        @BindView(R.id.image) CircleImageView mAvatarImageView;
        @BindView(R.id.title) AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle) AppCompatTextView mSubTitleTextView;
        @BindView(R.id.action_button) ToggleButtonView mActionButton;

        NewsFeedContentAdsAuthorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
