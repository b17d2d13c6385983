/*
 * Connects ChartDialogFragment's root, title, clear-button and content view fields to views looked
 * up by id under a source view, and clears them again. Butter Knife's Utils fails the constructor
 * if a required view is missing or has the wrong type. unbind can succeed only once, because it
 * drops its target reference first.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ChartDialogFragment_ViewBinding implements Unbinder {
    private ChartDialogFragment target;

    public ChartDialogFragment_ViewBinding(ChartDialogFragment target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mClearButton = Utils.findRequiredView(source, R.id.clear_button, "field 'mClearButton'");
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        ChartDialogFragment target = this.target;
        // Clearing the target before the fields makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTitleTextView = null;
        target.mClearButton = null;
        target.mContentView = null;
    }
}
