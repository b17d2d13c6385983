/*
 * Looks up the image, overflow, title, name and progress bar views of a SliceBasedOnProgram by id
 * and stores them in its fields; unbind sets the same five fields back to null and drops the
 * target.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;

public class SliceBasedOnProgram_ViewBinding implements Unbinder {

	private SliceBasedOnProgram target;

	public SliceBasedOnProgram_ViewBinding(SliceBasedOnProgram target) {
		this(target, target);
	}

	public SliceBasedOnProgram_ViewBinding(SliceBasedOnProgram target, View source) {
		this.target = target;

		target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
		target.mImageOverflowView = Utils.findRequiredView(source, R.id.image_overflow, "field 'mImageOverflowView'");
		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
		target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
		// The lookup fails if R.id.progress_bar is not a RoundCornerProgressBar, which init needs
		// for its progress setters.
		target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", RoundCornerProgressBar.class);
	}

	@Override
	public void unbind() {
		SliceBasedOnProgram target = this.target;
		if (target == null) {
			// Blocks a second unbind, since the target was already cleared by the first.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mImageView = null;
		target.mImageOverflowView = null;
		target.mTitleTextView = null;
		target.mNameTextView = null;
		target.mProgressBarView = null;
	}
}
