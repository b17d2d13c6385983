package com.nornetia.ui.wizard;

import com.nornetia.ui.dialog.ListDialogFragment;

import java.lang.ref.WeakReference;
import java.util.function.IntConsumer;

/**
 * A wizard whose steps pick their values in lists: one row a choice, handed back by its index.
 */
public abstract class BaseChoicesWizardActivity extends WizardActivity {

    /**
     * @param selection index of the row shown as chosen, -1 for none.
     */
    protected void showChoices(String title, String[] titles, int selection, IntConsumer listener) {
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder(this)
                .setTitle(title)
                .setItems(titles)
                .setCurrentSelection(selection)
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int choice) {
                        listener.accept(choice);
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                }).create());
    }
}
