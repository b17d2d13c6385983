/*
 * Binds the four drag and action views of an ExerciseHolder on top of the views its parent binding
 * already wires, and clears them again in unbind. Each instance can be unbound once.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class ItemTrainingPartAdapter$ExerciseHolder_ViewBinding extends ItemExerciseAdapter$ViewHolder_ViewBinding {
	/**
	 * Kept only so unbind can reach the holder's fields. Set to null by unbind, which also marks
	 * the binding as cleared.
	 */
	private ItemTrainingPartAdapter.ExerciseHolder target;

	public ItemTrainingPartAdapter$ExerciseHolder_ViewBinding(ItemTrainingPartAdapter.ExerciseHolder target, View source) {
		super(target, source);
		this.target = target;

		// Each lookup requires its id in the inflated row layout. The quoted field name labels the
		// error raised when a view is missing or has the wrong type.
		target.mRootForDragView = Utils.findRequiredViewAsType(source, R.id.root_for_drag, "field 'mRootForDragView'", FrameLayout.class);
		target.mDragHandle = Utils.findRequiredView(source, R.id.drag_handle, "field 'mDragHandle'");
		target.mDragHandleIconView = Utils.findRequiredViewAsType(source, R.id.drag_handle_icon, "field 'mDragHandleIconView'", IconView.class);
		target.mActionIconButtonAssetView = Utils.findRequiredViewAsType(source, R.id.action_icon_button_asset, "field 'mActionIconButtonAssetView'", IconView.class);
	}

	@Override
	public void unbind() {
		ItemTrainingPartAdapter.ExerciseHolder target = this.target;
		// A second unbind on the same instance lands here and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRootForDragView = null;
		target.mDragHandle = null;
		target.mDragHandleIconView = null;
		target.mActionIconButtonAssetView = null;

		// The parent binding's fields are released only after this class has cleared its own.
		super.unbind();
	}
}
