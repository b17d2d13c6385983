/*
 * Connects each annotated field of a SliceForm to the view with the matching ID, and clears them
 * all on unbind. The one-argument constructor searches inside the form itself; the two-argument
 * one searches the given source view.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;

public class SliceForm_ViewBinding implements Unbinder {
    private SliceForm target;

    public SliceForm_ViewBinding(SliceForm target) {
        this(target, target);
    }

    public SliceForm_ViewBinding(SliceForm target, View source) {
        this.target = target;

        // The required lookups throw if an ID is absent or the view has the wrong type, naming the
        // field in the message. A layout change therefore fails at bind time rather than later.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        target.mImageOverflowView = Utils.findRequiredView(source, R.id.image_overflow, "field 'mImageOverflowView'");
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
        target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", BackgroundLabelTextView.class);
    }

    @Override
    public void unbind() {
        SliceForm target = this.target;
        // unbind works only once: target is nulled first, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mImageOverflowView = null;
        target.mTitleTextView = null;
        target.mNameTextView = null;
        target.mSubTitleTextView = null;
        target.mStateTextView = null;
    }
}
