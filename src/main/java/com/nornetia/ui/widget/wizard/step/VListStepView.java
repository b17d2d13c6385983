/*
 * Base for wizard steps that present a vertical list of compound-button items supplied by the
 * subclass. During init the items are added to the list container and, by default, joined into a
 * group. The group's click callback forwards to selectItem, and its selectability check shows an
 * error dialog when selection is refused. The index of the first checked child is saved as one
 * int, and on restore each child is checked only if its index matches it. Subclasses tune this
 * through the isRadioButtons, isItemSelectable, isSetupButtonGroupDuringInit and selectItem hooks.
 */
package com.nornetia.ui.widget.wizard.step;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornetia.R;
import com.nornetia.ui.widget.wizard.item.ItemWizardCompoundButtonView;

public abstract class VListStepView extends WizardBaseStepView {

    protected LinearLayoutCompat mList;

    public VListStepView(@NonNull Context context) {
        super(context);
    }

    /**
     * The base constructor stores the bundle before init runs, so getItems can read mBundle.
     */
    VListStepView(@NonNull Context context, Bundle bundle) {
        super(context, bundle);
    }

    public VListStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VListStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // This runs inside the base constructor, so overrides of getItems cannot rely on their own
        // field initializers having run yet.
        super.init();
        mList = findViewById(R.id.wizard_list);
        SparseArray<ItemWizardCompoundButtonView> items = getItems();
        // SparseArray.valueAt walks the keys in ascending order, so the item keys fix the
        // on-screen order; for example, keys 5, 2 and 9 are added as 2, 5, 9.
        for (int i = 0, length = items.size(); i < length; i++) {
            final ItemWizardCompoundButtonView item = items.valueAt(i);
            mList.addView(item);
        }

        if (isSetupButtonGroupDuringInit()) {
            setUpButtonsGroup();
        }
    }

    void clear() {
        // Removes the listeners of every item
        for (int i = 0; i < mList.getChildCount(); i++) {
            // Every child of mList must be an ItemWizardCompoundButtonView; any other view makes
            // this cast throw ClassCastException.
            ItemWizardCompoundButtonView buttonView = (ItemWizardCompoundButtonView) mList.getChildAt(i);
            buttonView.removeListeners();
        }
    }

    protected abstract SparseArray<ItemWizardCompoundButtonView> getItems();

    boolean isRadioButtons() {
        return true;
    }

    protected void setUpButtonsGroup() {
        // CONFIGURE LIST ITEMS
        SparseArray<ItemWizardCompoundButtonView> buttonsGroup = new SparseArray<>();
        // The keys are child indexes, so they match the indexes used by onSaveState and
        // onRestoreState.
        for (int i = 0; i < mList.getChildCount(); i++) {
            final int id = i;
            ItemWizardCompoundButtonView buttonView = (ItemWizardCompoundButtonView) mList.getChildAt(id);
            buttonsGroup.put(id, buttonView);
        }

        // MAKE THEM INDEPENDENT OR COMPATIBLE
        final boolean radioButtons = isRadioButtons();
        ItemWizardCompoundButtonView.setupButtonsGroup(new ItemWizardCompoundButtonView.OnClickItemListener() {
            @Override
            public void onClickItem(ItemWizardCompoundButtonView buttonView) {
                selectItem(buttonView);
            }

            @Override
            public boolean isItemSelectable() {
                // A refusal also shows the multiple-choice error through showError, which replaces
                // any dialog this step is already tracking.
                boolean itemSelectable = VListStepView.this.isItemSelectable();
                if (!itemSelectable) {
                    showError(getContext().getString(R.string.wizard_step_multiple_choice_error));
                }
                return itemSelectable;
            }
        }, buttonsGroup, radioButtons);
    }

    protected boolean isItemSelectable() {
        return true;
    }

    @Nullable
    @Override
    protected Parcelable onSaveState(@Nullable Parcelable outState) {
        SavedState savedState = new SavedState(outState);
// SAVE STATE
// Find the only selected item
        int selectedItem = -1;
        // Only the first checked child's index is kept. With the second of three items checked the
        // value is 1, and it is -1 when none is checked.
        for (int i = 0; i < mList.getChildCount(); i++) {
            ItemWizardCompoundButtonView buttonView = (ItemWizardCompoundButtonView) mList.getChildAt(i);
            if (buttonView.getState()) {
                selectedItem = i;
                break;
            }
        }
        savedState.mCurrentSelection = selectedItem;
        return savedState;
    }

    @Override
    protected void initAfterRestoreState() {
        // Default implementation
    }

    @Override
    protected void onRestoreState(CustomSavedState restoredState) {
        SavedState savedState = (SavedState) restoredState;
        // RESTORE STATE
// Select the only required item
        for (int i = 0; i < mList.getChildCount(); i++) {
            ItemWizardCompoundButtonView buttonView = (ItemWizardCompoundButtonView) mList.getChildAt(i);
            // A saved -1 matches no index, so every item is unchecked; a saved 1 sets the three
            // items to false, true, false.
            buttonView.setState(savedState.mCurrentSelection == i);
        }
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.wizard_vlist_step_view;
    }

    protected boolean isSetupButtonGroupDuringInit() {
        return true;
    }

    void selectItem(final ItemWizardCompoundButtonView buttonView) {
// Default implementation
    }

    private static class SavedState extends CustomSavedState {
        int mCurrentSelection;

        SavedState(Parcelable state) {
            super(state);
        }

        private SavedState(Parcel in) {
            super(in);
            mCurrentSelection = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mCurrentSelection);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
