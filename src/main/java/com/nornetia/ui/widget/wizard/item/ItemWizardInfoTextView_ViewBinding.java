/*
 * Binds the title text view of ItemWizardInfoTextView for ButterKnife. The constructor looks the
 * view up by the id title in the source view and throws if it is missing or of another type.
 * unbind clears the field, and a second unbind throws.
 */
package com.nornetia.ui.widget.wizard.item;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemWizardInfoTextView_ViewBinding implements Unbinder {
    private ItemWizardInfoTextView target;

    @UiThread
    public ItemWizardInfoTextView_ViewBinding(ItemWizardInfoTextView target) {
        // Uses the target itself as the view to search.
        this(target, target);
    }

    @UiThread
    public ItemWizardInfoTextView_ViewBinding(ItemWizardInfoTextView target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemWizardInfoTextView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
    }
}
