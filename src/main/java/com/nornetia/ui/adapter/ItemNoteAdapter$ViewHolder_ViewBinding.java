/*
 * Assigns the note row holder's root, caption and info views from the inflated layout by resource
 * id, and fails with an exception if one is missing or of the wrong type. Unbind nulls the same
 * three fields and can run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
	private ItemNoteAdapter.ViewHolder target;

	public ItemNoteAdapter$ViewHolder_ViewBinding(ItemNoteAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
		target.mCaptionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'mCaptionTextView'", AppCompatTextView.class);
		target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		ItemNoteAdapter.ViewHolder target = this.target;
		// A second unbind throws here instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRootLayout = null;
		target.mCaptionTextView = null;
		target.mInfoTextView = null;
	}
}
