/*
 * Binds the notes ViewHolder's root view and its PagingRecyclerView from required ids, and nulls
 * both in unbind, which throws if called twice.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.list.PagingRecyclerView;

public class ItemNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemNotesAdapter.ViewHolder target;

    public ItemNotesAdapter$ViewHolder_ViewBinding(ItemNotesAdapter.ViewHolder target, View source) {
        this.target = target;

        // The root is looked up without a class check because its field is a plain View, while the
        // list lookup checks for PagingRecyclerView.
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mListView'", PagingRecyclerView.class);
    }

    @Override
    public void unbind() {
        ItemNotesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mListView = null;
    }
}
