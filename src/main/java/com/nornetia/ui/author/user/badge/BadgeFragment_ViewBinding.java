/*
 * Connects BadgeFragment's bound view fields to the views of its inflated layout, and clears them
 * again. The constructor first lets the base binding do its work, then looks up each view by id in
 * the given root. The lookup fails if a view is missing or has the wrong type. unbind nulls the
 * same fields, can run only once, and then hands on to the base binding.
 */
package com.nornetia.ui.author.user.badge;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.CircleTextView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * BadgeFragment_ViewBinding class
 */
public class BadgeFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Held only until unbind; null marks the binding as cleared.
     */
    private BadgeFragment target;

    /**
     * @param target target
     * @param source Parameters of an inflated XML layout resource.
     */
    public BadgeFragment_ViewBinding(BadgeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mCongratulationTextView = Utils
                .findRequiredViewAsType(source, R.id.congratulation, "field 'mCongratulationTextView'", AppCompatTextView.class);
        target.mNameTextView = Utils
                .findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
        target.mDescriptionTextView = Utils
                .findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
        target.mDateTextView = Utils
                .findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
        // A plain View lookup, because mImageLayout is declared as View and needs no cast.
        target.mImageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
        target.mImageView = Utils
                .findRequiredViewAsType(source, R.id.image, "field 'mImageView'", CircleImageView.class);
        target.mCountTextView = Utils
                .findRequiredViewAsType(source, R.id.count, "field 'mCountTextView'", CircleTextView.class);
        target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons,
                "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    }

    @Override
    public void unbind() {
        BadgeFragment target = this.target;
        if (target == null) {
            // A second unbind call fails here rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.mCongratulationTextView = null;
        target.mNameTextView = null;
        target.mDescriptionTextView = null;
        target.mDateTextView = null;
        target.mImageLayout = null;
        target.mImageView = null;
        target.mCountTextView = null;
        target.mBottomBarButtonsView = null;

        // The base class's fields are released after this class's own.
        super.unbind();
    }
}
