/*
 * Displays mention items of any CustomMentionable type as header entries, each with the full name
 * and an optional close button. The maximum title width is stored once and handed to every new
 * ViewHolder. Tapping the row calls open and tapping the close button calls close, each with the
 * item captured at bind time.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.nornetia.util.UIUtils;

public class ItemStaticHeaderListMentionAdapter<T extends CustomMentionable> extends HFRecyclerViewAdapter<T, ItemStaticHeaderListMentionAdapter.ViewHolder> {

    /**
     * The title's maximum width in pixels, where zero or less means no cap.
     */
    private int mMaxMentionWidth;

    public ItemStaticHeaderListMentionAdapter(long itemType, int maxMentionWidth, Context context) {
        super(itemType, context);
        mMaxMentionWidth = maxMentionWidth;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_list_mention_view, parent, false);
        final ViewHolder vh = new ViewHolder(view, mMaxMentionWidth);
        return vh;
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final T item = getData().get(position);
        holder.mTitleTextView.setText(item.getOriginalFullName());
        // Only the left padding changes: closable items get 0 and other items get 12dp, while the
        // top, right and bottom padding are read back and kept.
        holder.mRoot.setPadding(item.isClosable() ? 0 : UIUtils.getDpAsPixels(12), holder.mRoot.getPaddingTop(), holder.mRoot.getPaddingRight(), holder.mRoot.getPaddingBottom());

        holder.mCloseButton.setVisibility(item.isClosable() ? View.VISIBLE : View.GONE);
        // A new listener replaces the previous one on every bind, so a recycled row always reports
        // its current item.
        holder.mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    ((ItemStaticHeaderListMentionListener) getListener()).close(item);
                }
            }
        });

        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    ((ItemStaticHeaderListMentionListener) getListener()).open(item);
                }
            }
        });
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        View mRoot;

        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;

        @BindView(R.id.close_button)
        View mCloseButton;

        ViewHolder(View itemView, int maxMentionWidth) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A value of zero or less becomes Integer.MAX_VALUE, meaning the width is unlimited.
            // For example, 0 removes the cap and 200 limits the title to 200 pixels.
            mTitleTextView.setMaxWidth(maxMentionWidth <= 0 ? Integer.MAX_VALUE : maxMentionWidth);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    /**
     * Both callbacks get the bound item typed as CustomMentionable, whatever T the adapter uses.
     */
    public interface ItemStaticHeaderListMentionListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void open(CustomMentionable item);

        void close(CustomMentionable item);
    }
}
