/*
 * Fills the identification ViewHolder's four view fields by looking up required views by id in the
 * row view and casting them to their declared classes, and clears them again in unbind.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemIdentificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemIdentificationAdapter.ViewHolder target;

    public ItemIdentificationAdapter$ViewHolder_ViewBinding(ItemIdentificationAdapter.ViewHolder
                                                             target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so the layout
        // must contain root, image, title and caption.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root,
                "field 'mRootView'", MaterialCardView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", AppCompatTextView.class);
        target.mCaptionView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'mCaptionView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ItemIdentificationAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of passing silently, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mImageView = null;
        target.mTitleView = null;
        target.mCaptionView = null;
    }
}
