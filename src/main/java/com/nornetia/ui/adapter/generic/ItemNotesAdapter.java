/*
 * Supplies a row that hosts a nested vertical list of notes. The holder builds its own
 * ItemNoteAdapter and sets up the inner list once, at construction. Each bind only swaps that
 * adapter's data for the NotesList's items, and taps on inner rows go to the section listener
 * given at construction.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.note.NotesList;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.adapter.ItemNoteAdapter;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.ui.widget.list.decoration.DividerItemDecoration;

public class ItemNotesAdapter {
    public static int getLayoutResId() {
        return R.layout.item_generic_notes_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {
        @BindView(R.id.root) View    mRootView;
        @BindView(R.id.notes) PagingRecyclerView mListView;

        /**
         * One inner adapter per holder, reused across binds, so a recycled row shows whatever data
         * its last bind set.
         */
        ItemNoteAdapter mItemNoteAdapter;

        public ViewHolder(
                View itemView,
                float
                        nbItemsToShowPerScreen,
                ItemGenericSectionAdapter.ItemGenericListener
                        listener,
                Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mItemNoteAdapter = new ItemNoteAdapter(mUniqueId, context);
            setCardWidth(mRootView, nbItemsToShowPerScreen, context);


            mListView.setHasFixedSize(true);
            mListView.setLayoutManager(new SmoothScrollLinearLayoutManager(context, LinearLayoutManager
                    .VERTICAL, false));
            // Turns off nested scrolling for the inner list, so it does not take part in nested
            // scrolling with the list that contains it.
            ViewCompat.setNestedScrollingEnabled(mListView, false);
            mListView.setPadding(0, 0, 0, 0);
            // The divider is added once here, because adding it in bind would stack another
            // decoration each time the holder is recycled.
            mListView.addItemDecoration(new DividerItemDecoration(context));
            mListView.setAdapter(mItemNoteAdapter);
            mListView.setOnItemClickListener((position, state) -> {
                // The bounds check drops taps whose position falls outside the current data. The
                // inner item is cast to GenericItem for the section callback.
                if (mItemNoteAdapter.getData().size() > position && position >= 0 && listener != null) {
                    listener.onClickItem((GenericItem) mItemNoteAdapter.getData().get(position));
                }
            });

        }

        @Override
        public void onBindDataItemViewHolder(
                BaseItemGenericRecyclerViewHolder holder,
                GenericItem data,
                int position,
                boolean isStackTop,
                BaseRecyclerViewAdapter.ItemBaseListener
                        listener,
                Context context) {
            // The bind-time listener is ignored, because clicks already go to the listener given
            // at construction.
            NotesList item = (NotesList) data;
            ((ViewHolder) holder).mItemNoteAdapter.setData(item.items);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
