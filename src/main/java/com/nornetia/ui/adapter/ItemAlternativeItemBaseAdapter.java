/*
 * Shared base for the alternative-item adapters: one card layout is used for every row, and
 * holders are created with flags and a footer height fixed at construction. Subclasses bind each
 * item, wire clicks to the typed listener's showItem or playItemVideo, and call setLockInfo to
 * show or hide the lock overlay. The card width is computed from the screen width when each holder
 * is created, and the image area is sized from that width.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.youtube.YoutubeImageView;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemAlternativeItemBaseAdapter<T extends BaseModel> extends HFRecyclerViewAdapter<T, ItemAlternativeItemBaseAdapter.AlternativeViewHolder> {

    private final boolean mWithLockInfo;

    private final boolean mWithYoutubeIcon;

    private final int mFooterHeight;

    /**
     * Shorter form with lock info and the video icon both turned off.
     */
    ItemAlternativeItemBaseAdapter(long overlapHeight, ItemAlternativeListener listener, int footerHeight, Context context) {
        this(overlapHeight, false, false, footerHeight, listener, context);
    }

    ItemAlternativeItemBaseAdapter(long overlapHeight, boolean withLockInfo, boolean withYoutubeIcon,
                                   int footerHeight, ItemAlternativeListener listener, Context context) {
        super(overlapHeight, context);
        setListener(listener);
        mWithLockInfo = withLockInfo;
        mWithYoutubeIcon = withYoutubeIcon;
        mFooterHeight = footerHeight;
    }

    /**
     * Every view type gets the same layout, and the adapter's lock flag, video-icon flag and
     * footer height are passed into each new holder.
     */
    @Override
    protected AlternativeViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alternative_view, parent, false);
        return new AlternativeViewHolder(view, mWithLockInfo, mWithYoutubeIcon, mFooterHeight, getContext());
    }

    /**
     * The lock is shown only when the adapter was built with lock info and the item is locked.
     * With lock info off, the lock stays hidden for every item.
     */
    void setLockInfo(AlternativeViewHolder holder, boolean locked) {
        holder.mLockView.setVisibility(mWithLockInfo && locked ? View.VISIBLE : View.GONE);
    }

    /**
     * Narrows the base listener so subclasses can call showItem and playItemVideo without their
     * own cast. A null listener passes through the cast, which is why callers check for null.
     */
    @Override
    protected ItemAlternativeListener getListener() {
        return (ItemAlternativeListener) super.getListener();
    }

    protected interface ItemAlternativeListener<T extends BaseModel> extends BaseRecyclerViewAdapter.ItemBaseListener {

        void showItem(T item);

        void playItemVideo(T item);

    }

    public static class AlternativeViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.card)
        MaterialCardView mCardView;

        @BindView(R.id.image)
        View mImageLayout;

        @BindView(R.id.youtube_image)
        YoutubeImageView mImageView;

        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;

        @BindView(R.id.subtitle)
        AppCompatTextView mSubTitleTextView;

        @BindView(R.id.icon_layout)
        View mIconLayout;

        @BindView(R.id.icon_subtitle)
        AppCompatTextView mIconSubTitleTextView;

        @BindView(R.id.icon)
        IconView mIconView;

        @BindView(R.id.lock)
        View mLockView;

        @BindView(R.id.footer)
        View mFooterView;

        /**
         * The card width is about a third of the screen minus the side padding, and the image
         * height is that width divided by 1.7777, a 16:9 box. Example: with a 1080px screen and
         * 48px padding, 1080 / 3.04 = 355.26, minus 48 gives 307.26, so the width is 307 and the
         * image height is 307 / 1.7777 = 172.7, rounded to 173. The initial lock visibility
         * follows the adapter flag until a subclass calls setLockInfo.
         */
        AlternativeViewHolder(View view, boolean displayLock, boolean withYoutubeIcon, int footerHeight, Context context) {
            super(view);
            ButterKnife.bind(this, view);

            mLockView.setVisibility(displayLock ? View.VISIBLE : View.GONE);

            mCardView.getLayoutParams().width = Math.round(UIUtils.getScreenWidth() / 3.04f -
                    context.getResources().getDimension(R.dimen.generic_section_padding_left_right));
            mImageLayout.getLayoutParams().height = Math.round(mCardView.getLayoutParams().width / 1.7777f);
            mFooterView.getLayoutParams().height = footerHeight;

            mImageView.setImageScale(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
