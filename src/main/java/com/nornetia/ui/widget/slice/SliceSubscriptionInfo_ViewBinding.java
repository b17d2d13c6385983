/*
 * Resolves SliceSubscriptionInfo's price and end-date TextViews by id during construction and
 * nulls them on unbind, so the host view stops holding them.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceSubscriptionInfo_ViewBinding implements Unbinder {
    private SliceSubscriptionInfo target;

    /**
     * Uses the widget itself as the search root, since it inflates its layout into itself.
     */
    public SliceSubscriptionInfo_ViewBinding(SliceSubscriptionInfo target) {
        this(target, target);
    }

    public SliceSubscriptionInfo_ViewBinding(SliceSubscriptionInfo target, View source) {
        this.target = target;

        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
        target.mEndedAtTextView = Utils.findRequiredViewAsType(source, R.id.ended_at, "field 'mEndedAtTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SliceSubscriptionInfo target = this.target;
        // Unbinding twice throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPriceTextView = null;
        target.mEndedAtTextView = null;
    }
}
