/*
 * Shows a list dialog of servings and reports the chosen Serving object instead of a raw id. The
 * Builder supplies the servings, the preselected serving and the listener before display.
 * onActivityCreated turns the servings into id-keyed list items. The click callback installed in
 * onViewCreated maps the base dialog's selected id back to its Serving. Ids link both steps, so a
 * duplicate id always maps back to the first serving that has it.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.model.nutrition.Serving;

import java.util.ArrayList;

public class ServingDialogFragment extends ListDialogFragment {
    private ArrayList<Serving> mServings;
    private Serving mCurrentSelectionValue;
    private OnActionDialogSelectedListener mListener;

    /**
     * mServings must be set before this runs, because the loop iterates it directly. Items keep
     * the servings' order. The preselection is matched by id, not by reference, so an equal-id
     * serving that is not in the list still marks the listed one.
     */
    @Override
    protected void onActivityCreated(LayoutInflater layoutInflater) {
        mItems = new ArrayList<>();
        for (Serving serving : mServings) {
            mItems.add(new ListItem(serving.name, serving.getId()));
            if (mCurrentSelectionValue != null && mCurrentSelectionValue.getId() == serving.getId()) {
                setCurrentSelection(serving.getId());
            }
        }
        refreshItemsList(layoutInflater);
        super.onActivityCreated(layoutInflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wraps the caller's Serving-typed listener in a base listener, and forwards cancel to it.
        super.setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onCancelClick() {
                mListener.onCancelClick();
            }

            @Override
            public void onClearClick() {

            }

            // Does a linear search for the first serving with the selected id. An id with no match
            // produces no callback.
            @Override
            public void onChoiceSelected(int id) {
                for (Serving serving : mServings) {
                    if (serving.getId() == id) {
                        mListener.onChoiceSelected(serving);
                        break;
                    }
                }
            }
        });
    }

    private void setServings(ArrayList<Serving> servings) {
        mServings = servings;
    }

    private void setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
        mListener = listener;
    }

    private void setCurrentSelection(Serving value) {
        mCurrentSelectionValue = value;
    }

    public static class Builder extends ListDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected ServingDialogFragment getDialog() {
            return (ServingDialogFragment) mDialog;
        }

        @Override
        protected ListDialogFragment createDialogInstance() {
            return new ServingDialogFragment();
        }

        public Builder setServings(ArrayList<Serving> servings) {
            getDialog().setServings(servings);
            return this;
        }

        public Builder setCurrentSelection(Serving value) {
            getDialog().setCurrentSelection(value);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);
            return this;
        }
    }

    /**
     * Adds a Serving-typed choice callback. The base listener's int-id variant is handled inside
     * this fragment and is not forwarded as is.
     */
    public interface OnActionDialogSelectedListener extends ListDialogFragment.OnActionDialogSelectedListener {
        void onChoiceSelected(Serving serving);
    }
}
