/*
 * Extends the text-input dialog with a colour list for an elastic band. The Builder stores the
 * colours, the starting colour and the callback on the dialog before it is shown. onCreateView
 * then appends a RecyclerView of colours to the name field's parent. A positive click hands the
 * typed name and the current colour to the callback. The current pick lives in mColor, which both
 * the adapter's bind code and onPositiveClick read.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.exercise.ElasticBandColor;
import com.nornetia.ui.adapter.ItemElasticBandColorAdapter;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * The name of an elastic band to type, and its colour to pick in the list of colours under it.
 */
public class ElasticBandDialogFragment extends TextDialogFragment {

    private ArrayList<ElasticBandColor> mColors;
    /**
     * This is a colour value, not a list index, and it is compared with each row's colour to
     * decide where the selection mark shows.
     */
    private int mColor;
    private BiConsumer<String, Integer> mOnBand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        RecyclerView colorsList = new RecyclerView(requireContext());
        colorsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // An anonymous subclass, so binding can read and change mColor. The unique integer is
        // passed as the adapter's first argument.
        colorsList.setAdapter(new ItemElasticBandColorAdapter(HelpUtils.generateUniqueInteger(), getContext(), mColors) {
            @Override
            public void onBindDataItemViewHolder(ViewHolder holder, int position) {
                super.onBindDataItemViewHolder(holder, position);
                int color = getData().get(position).color;
                // INVISIBLE keeps the mark's space, so rows don't shift when the pick moves from
                // one to another.
                holder.itemView.findViewById(R.id.selection).setVisibility(color == mColor ? View.VISIBLE : View.INVISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    mColor = color;
                    // Rebinds every row so the old mark hides and the new one shows. For example,
                    // tapping the red row while blue was picked sets mColor to red's value, and
                    // both rows update.
                    notifyDataSetChanged();
                });
            }
        });
        // under the name field
        ((ViewGroup) mEditText.getParent()).addView(colorsList);
        return view;
    }

    @Override
    void onPositiveClick() {
        // Sends the text together with the colour last tapped, or the starting colour if no row
        // was tapped.
        mOnBand.accept(mEditText.getText().toString(), mColor);
    }

    public static class Builder extends TextDialogFragment.Builder {

        /**
         * The colour given is the one picked first; onBand takes the name and the colour picked.
         */
        public Builder(FragmentActivity activity, ArrayList<ElasticBandColor> colors, int color, BiConsumer<String, Integer> onBand) {
            super(activity);
            // These are set right after the base constructor creates the instance, so they are in
            // place before onCreateView reads mColors.
            getDialog().mColors = colors;
            getDialog().mColor = color;
            getDialog().mOnBand = onBand;
        }

        @Override
        protected ElasticBandDialogFragment getDialog() {
            return (ElasticBandDialogFragment) mDialog;
        }

        @Override
        protected ElasticBandDialogFragment createDialogInstance() {
            return new ElasticBandDialogFragment();
        }
    }
}
