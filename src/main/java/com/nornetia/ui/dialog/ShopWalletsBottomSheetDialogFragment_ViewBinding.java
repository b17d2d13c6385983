/*
 * Binds the four view fields of ShopWalletsBottomSheetDialogFragment from an inflated layout and
 * clears them again on unbind.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class ShopWalletsBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private ShopWalletsBottomSheetDialogFragment target;

    /**
     * Each lookup throws if the id is absent from the source view. The typed lookups also throw if
     * the view has another type, so a layout mismatch surfaces here at bind time.
     */
    public ShopWalletsBottomSheetDialogFragment_ViewBinding(ShopWalletsBottomSheetDialogFragment target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", ConstraintLayout.class);
        target.mManageWalletsButton = Utils.findRequiredView(source, R.id.manage_wallets, "field 'mManageWalletsButton'");
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", LinearLayoutCompat.class);
        target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    }

    /**
     * Can be used once only: a second call throws, because target is nulled before the fields are
     * cleared.
     */
    @Override
    public void unbind() {
        ShopWalletsBottomSheetDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mManageWalletsButton = null;
        target.mContentView = null;
        target.mBottomBarButtonsView = null;
    }
}
