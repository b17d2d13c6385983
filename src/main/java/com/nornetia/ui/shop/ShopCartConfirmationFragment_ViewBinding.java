/*
 * Connects the fragment's four view fields to views looked up by id under the given root view,
 * after the base binding has done its own work. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so a bad layout fails while binding. The stored target also marks
 * whether the binding is still live.
 */
package com.nornetia.ui.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class ShopCartConfirmationFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ShopCartConfirmationFragment target;

    public ShopCartConfirmationFragment_ViewBinding(ShopCartConfirmationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mIconCardView = Utils.findRequiredViewAsType(source, R.id.icon_card, "field 'mIconCardView'", CardView.class);
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ImageView.class);
        target.mGoCartButtonView = Utils.findRequiredViewAsType(source, R.id.go_cart, "field 'mGoCartButtonView'", BottomBarButtonsView.class);
        target.mContinueShoppingButtonView = Utils.findRequiredViewAsType(source, R.id.continue_shopping, "field 'mContinueShoppingButtonView'", BottomBarButtonsView.class);
    }

    @Override
    public void unbind() {
        ShopCartConfirmationFragment target = this.target;
        // The target is set to null right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconCardView = null;
        target.mIconView = null;
        target.mGoCartButtonView = null;
        target.mContinueShoppingButtonView = null;

        // The base unbind runs only after this class has cleared its own fields.
        super.unbind();
    }
}
