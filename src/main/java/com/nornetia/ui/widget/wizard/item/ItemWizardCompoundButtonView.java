/*
 * Row whose input is a CompoundButton with id item, supplied by a subclass layout. setupItem finds
 * that button, adjusts the container margins and makes a row click toggle it. The checked state is
 * read and written through getState and setState. The static setupButtonsGroup wires several rows
 * together, either as a single-choice group that unchecks the others when one is checked or as
 * independent toggles, and reports picks to an OnClickItemListener. Three listeners per row
 * cooperate: the row click, the button's own click and its checked-change callback.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

// -------------------------------------
// Abstract
// -------------------------------------

public abstract class ItemWizardCompoundButtonView extends BaseItemWizardView {

    /**
     * Set in setupItem during the superclass constructor. Having no initializer, it keeps that
     * value afterwards.
     */
    private CompoundButton mCompoundButton;

    // -------------------------------------
    // Constructor
    // -------------------------------------

    public ItemWizardCompoundButtonView(Context context) {
        super(context);
    }

    public ItemWizardCompoundButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWizardCompoundButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // -------------------------------------
    // Life
    // -------------------------------------

    @Override
    protected void setupItem() {
        // Found anywhere in the row, including the slots the subclass inflated.
        mCompoundButton = findViewById(R.id.item);

        // The cast needs the container's parent in the row layout to be a LinearLayoutCompat.
        // Margins become 16 dp left and 8 dp right.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mContainerView.getLayoutParams();
        layoutParams.setMargins(UIUtils.getDpAsPixels(16),
                0,
                UIUtils.getDpAsPixels(8),
                0);

        // Goes through the base wrapper, so a toggle click also posts the clear-focus event.
        // setupButtonsGroup replaces this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCompoundButton.setChecked(!mCompoundButton.isChecked());
            }
        });
    }

    // -------------------------------------
    // State
    // -------------------------------------

    public void setState(boolean state) {
        mCompoundButton.setChecked(state);
    }

    public boolean getState() {
        return mCompoundButton.isChecked();
    }

    public CompoundButton getCompoundButton() {
        return mCompoundButton;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also disables the button, so direct taps on it are ignored.
        mCompoundButton.setEnabled(enabled);
    }

    // ---------------------------------------------
    // Listeners
    // ---------------------------------------------

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCompoundButton.setOnCheckedChangeListener(listener);
    }

    private void setOnItemClickListener(View.OnClickListener listener) {
        mCompoundButton.setOnClickListener(listener);
    }

    /**
     * Clearing the row listener still installs the base wrapper, so clicks keep posting the
     * clear-focus event but no longer toggle.
     */
    public void removeListeners() {
        setOnClickListener(null);
        setOnItemClickListener(null);
        setOnCheckedChangeListener(null);
    }

    // ---------------------------------------------
    // Buttons Management
    // ---------------------------------------------

    @UiThread
    public static void setupButtonsGroup(final OnClickItemListener listener,
                                         ItemWizardCompoundButtonView... buttons) {

        // Keys 0 to n-1 follow argument order, and this form always uses single-choice behaviour.
        SparseArray<ItemWizardCompoundButtonView> buttonsArray = new SparseArray<>();
        for (ItemWizardCompoundButtonView button : buttons) {
            buttonsArray.put(buttonsArray.size(), button);
        }

        setupButtonsGroup(listener, buttonsArray, true);
    }

    @UiThread
    public static void setupButtonsGroup(final OnClickItemListener listener,
                                         final SparseArray<ItemWizardCompoundButtonView> buttonViews,
                                         final boolean isRadioButtonBehaviour) {

        // listener must be non-null. Each call replaces all three listeners on every row.
        int size = buttonViews.size();
        for (int i = 0; i < size; i++) {
            final ItemWizardCompoundButtonView buttonView = buttonViews.valueAt(i);

            // Single choice: tapping an unchecked row checks it and the checked-change callback
            // reports it, while tapping a checked row reports directly because no change fires.
            // Multiple choice: a tap toggles the row.
            buttonView.setOnClickListener(v -> {
                if (isRadioButtonBehaviour) {
                    if (!buttonView.getState()) {
                        buttonView.setState(true);
                    } else {
                        listener.onClickItem(buttonView);
                    }
                } else {
                    buttonView.setState(!buttonView.getState());
                }
            });

            // A one-element array so the lambdas can change it, one per row. It is set when the
            // row becomes checked and cleared on the next message-loop turn through post.
            final boolean[] justChecked = {false};

            // Runs after the button has toggled itself on a direct tap. If that tap just checked
            // it, the checked-change callback has already reported it and justChecked blocks a
            // second report. A tap on a button that stayed checked finds justChecked false and
            // reports.
            buttonView.setOnItemClickListener(v -> {
                boolean isChecked = buttonView.getState();
                if (isRadioButtonBehaviour && isChecked && !justChecked[0]) {
                    listener.onClickItem(buttonView);
                }
            });

            buttonView.setOnCheckedChangeListener((buttonViewCompound, isChecked) -> {
                boolean shouldNotify;
                if (isRadioButtonBehaviour) {
                    // This is an assignment, not a comparison: only a change to checked reports.
                    // Rows unchecked by onClickCompoundButton arrive here with false and stay
                    // silent.
                    if (shouldNotify = isChecked) {
                        justChecked[0] = true;
                        buttonViewCompound.post(() -> justChecked[0] = false);
                        onClickCompoundButton(buttonViewCompound, isChecked, buttonViews);
                    }
                } else {
                    shouldNotify = true;

                    // Avoid selecting an item that isn't selectable
                    if (isChecked) {
                        if (!listener.isItemSelectable()) {
                            // setState(false) re-enters this callback with false, which reports
                            // first. This call then reports too, so both calls see the row
                            // unchecked.
                            buttonView.setState(false);
                        }
                    }
                }

                if (shouldNotify) {
                    listener.onClickItem(buttonView);
                }
            });
        }
    }

    /**
     * Unchecks every row whose button is not the given one. setChecked on an already unchecked
     * button fires no callback, so only the row that was checked before reports a change.
     */
    private static void onClickCompoundButton(CompoundButton buttonView,
                                              boolean isChecked,
                                              SparseArray<ItemWizardCompoundButtonView> senderItems) {
        // Unselect other selection
        if (isChecked) {
            int size = senderItems.size();
            for (int i = 0; i < size; i++) {
                ItemWizardCompoundButtonView button = senderItems.valueAt(i);
                if (button.getCompoundButton() != buttonView) {
                    button.setState(false);
                }
            }
        }
    }

    @Override
    public String getValue() {
        // These rows expose their value through getState; this returns null.
        return null;
    }

    /**
     * isItemSelectable is asked only in multiple-choice mode, when a row becomes checked.
     * onClickItem receives the row that was picked or toggled.
     */
    public interface OnClickItemListener {
        boolean isItemSelectable();

        void onClickItem(ItemWizardCompoundButtonView view);
    }
}
