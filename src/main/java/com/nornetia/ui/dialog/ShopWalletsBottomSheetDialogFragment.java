/*
 * Shows a bottom sheet of shop wallets as radio rows and lets the user pick one, confirm it, or
 * open wallet management. The Builder wraps each ShopWallet in an Item and can register the
 * activity as the listener. onCreateView builds the rows and wires the buttons. Selection state
 * lives in the wallets' own isDefault flags, which onSelectItem rewrites, so the passed wallet
 * objects are changed in place. The validate button is enabled only while some wallet is flagged
 * default.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.shop.ShopWallet;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ShopWalletsBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    @BindView(R.id.root)
    ConstraintLayout mRootLayout;
    @BindView(R.id.manage_wallets)
    View mManageWalletsButton;
    @BindView(R.id.content)
    LinearLayoutCompat mContentView;
    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    private MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    private boolean mWithPaddingTop = true;
    private final ArrayList<Item> mItems = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_shop_wallets, container);
        ButterKnife.bind(this, view);

        // Forces the sheet root to full width and 70% of screen height, for example 1400 px on a
        // 2000 px tall screen.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(UIUtils.getScreenHeight() * 0.7f));
        mRootLayout.setLayoutParams(params);

        refreshItemsList(inflater);

        mManageWalletsButton.setOnClickListener(v -> {
            if (mListener != null) {
                getListener().onManageWallets();
            }
        });
        // Validate reports the wallet flagged default and then closes the sheet. With no listener,
        // the tap does nothing and the sheet stays open.
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(R.string.validate), v -> {
            if (mListener != null) {
                getListener().onChoiceSelected(getDefaultWallet());
                dismiss();
            }
        });
        // The button is disabled when no wallet is flagged default, so validate is not reachable
        // while getDefaultWallet would return null.
        mBottomBarButtonsView.setEnabled(isDefaultWalletAvailable());
        return view;
    }

    boolean isDefaultWalletAvailable() {
        for (Item item : mItems) {
            if (item.mWallet.isDefault) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends one inflated row per Item to the content layout without clearing it first. It keeps
     * each row's radio button on its Item so that onSelectItem can update all rows.
     */
    void refreshItemsList(final LayoutInflater inflater) {
        for (final Item item : mItems) {
            final View view = inflater.inflate(R.layout.bottom_panel_filter_item, null);
            final AppCompatTextView title = view.findViewById(R.id.title);
            final AppCompatRadioButton radioButton = view.findViewById(R.id.radio_button);

            CompatUtils.setRadioButtonColor(radioButton, getContext());

            title.setText(item.mWallet.name);

            radioButton.setChecked(item.mWallet.isDefault);
            item.mRadioButton = radioButton;

            // Tapping a non-default row selects it. Tapping the row of the current default is
            // reported as a cancel.
            view.setOnClickListener(v -> {
                if (!item.mWallet.isDefault) {
                    onSelectItem(item);
                } else {
                    if (mListener != null) {
                        getListener().onCancel();
                    }
                }
            });
            // Only checks trigger selection. The unchecks that onSelectItem causes on other rows
            // are ignored here.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    onSelectItem(item);
                }
            });
            // A tap checks the button before this click listener runs, so onSelectItem has already
            // made the wallet default and a radio tap reports the choice at once.
            radioButton.setOnClickListener(v -> {
                if (item.mWallet.isDefault) {
                    if (mListener != null) {
                        getListener().onChoiceSelected(item.mWallet);
                    }
                }
            });
            mContentView.addView(view);
        }
    }

    /**
     * Makes the given item the only default by clearing every other radio and flag. Checking the
     * item's radio re-enters through its change listener, which repeats the same assignments.
     */
    private void onSelectItem(Item item) {
        for (Item itemIndex : mItems) {
            itemIndex.mRadioButton.setChecked(itemIndex == item);
            itemIndex.mWallet.isDefault = (itemIndex == item);
        }
        mBottomBarButtonsView.setEnabled(isDefaultWalletAvailable());
    }

    private ShopWallet getDefaultWallet() {
        for (Item item : mItems) {
            if (item.mWallet.isDefault) {
                return item.mWallet;
            }
        }
        return null;
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (ShopWalletsBottomSheetDialogFragment.OnActionDialogSelectedListener)mListener;
    }

    private static class Item {
        ShopWallet mWallet;
        AppCompatRadioButton mRadioButton;

        Item(ShopWallet wallet) {
            mWallet = wallet;
        }
    }

    /**
     * Null lists are ignored, and repeated calls append rather than replace.
     */
    private void setItems(ArrayList<ShopWallet> items) {
        if (items != null) {
            for (ShopWallet item : items) {
                mItems.add(new Item(item));
            }
        }
    }

    public static class Builder extends BaseBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
            // An activity that implements the listener is registered automatically.
            // setOnActionDialogSelectedListener can replace it afterwards.
            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected ShopWalletsBottomSheetDialogFragment getDialog() {
            return (ShopWalletsBottomSheetDialogFragment)mDialog;
        }

        @Override
        protected ShopWalletsBottomSheetDialogFragment createDialogInstance() {
            return new ShopWalletsBottomSheetDialogFragment();
        }

        public Builder setItems(ArrayList<ShopWallet> items) {
            getDialog().setItems(items);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }
    }

    /**
     * onCancel is sent when the current default's row is tapped. onChoiceSelected is sent on a
     * radio tap or on validate, and onManageWallets comes from the manage button.
     */
    public interface OnActionDialogSelectedListener extends OnBaseActionDialogSelectedListener {
        void onCancel();
        void onChoiceSelected(ShopWallet wallet);
        void onManageWallets();
    }
}
