/*
 * Binds the three annotated fields of a SliceIngredients to their views by ID, and clears them on
 * unbind.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.BulletListTextView;
import com.nornetia.ui.widget.button.MinusPlusButtons;

public class SliceIngredients_ViewBinding implements Unbinder {
    private SliceIngredients target;

    public SliceIngredients_ViewBinding(SliceIngredients target) {
        this(target, target);
    }

    public SliceIngredients_ViewBinding(SliceIngredients target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the ID is missing or the view is not of the
        // field's type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
        target.mFoodsList = Utils.findRequiredViewAsType(source, R.id.bullet_list, "field 'mFoodsList'", BulletListTextView.class);
        target.mMinusPlusButtons = Utils.findRequiredViewAsType(source, R.id.minus_plus_buttons, "field 'mMinusPlusButtons'", MinusPlusButtons.class);
    }

    @Override
    public void unbind() {
        SliceIngredients target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw.
        this.target = null;

        target.mHeaderView = null;
        target.mFoodsList = null;
        target.mMinusPlusButtons = null;
    }
}
