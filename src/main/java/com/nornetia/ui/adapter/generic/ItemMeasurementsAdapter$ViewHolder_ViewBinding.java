/*
 * Assigns the measurements ViewHolder's root, image and title fields from required views found by
 * id and cast to their declared classes, and unbind clears them.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemMeasurementsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemMeasurementsAdapter.ViewHolder target;

    public ItemMeasurementsAdapter$ViewHolder_ViewBinding(ItemMeasurementsAdapter.ViewHolder
                                                         target, View source) {
        this.target = target;

        // Each lookup throws when the layout lacks the id or the view has another class.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ItemMeasurementsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a second unbind call throw.
        this.target = null;

        // Clearing the fields drops the holder's references to the row views.
        target.mRootView = null;
        target.mImageView = null;
        target.mTitleView = null;
    }
}
