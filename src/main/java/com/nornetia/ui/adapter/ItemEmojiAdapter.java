/*
 * Lists emojis, one row per item, with the emoji glyph in one text view and its message in
 * another. The emoji list is given at construction, and binding reads the item at each position.
 * The holder does nothing beyond binding its views.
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
import com.nornetia.model.newsfeed.Emoji;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

public class ItemEmojiAdapter extends HFRecyclerViewAdapter<Emoji, ItemEmojiAdapter.ViewHolder> {

    /**
     * The selected emoji id is handed to HFRecyclerViewAdapter as its id argument; this class does
     * not read it again.
     */
    public ItemEmojiAdapter(long selectedEmojiId,
                            Context context,
                            ArrayList<Emoji> emojis) {
        super(selectedEmojiId,
              context);
        setData(emojis);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(final ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_view,
                                                                     parent,
                                                                     false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder,
                                         int position) {
        Emoji emoji = getData().get(position);
        // The icon is a text view: StringUtils.getEmojiByUnicode turns the emoji code into text,
        // which is shown as characters rather than as an image.
        holder.mIconView.setText(StringUtils.getEmojiByUnicode(emoji.code));
        holder.mNameTextiew.setText(emoji.message);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.icon)
        public  AppCompatTextView mIconView;
        @BindView(R.id.text)
        public AppCompatTextView mNameTextiew;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,
                             view);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
