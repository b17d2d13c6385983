/*
 * Assigns ContactsDialogFragment's five bound view fields from views looked up by id under a
 * source view, and sets them back to null on unbind. Butter Knife's Utils fails if a required view
 * is missing, or if the content is not a LinearLayoutCompat or a button is not an
 * AppCompatTextView. unbind works once; a second call throws IllegalStateException because the
 * target reference is already gone.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ContactsDialogFragment_ViewBinding implements Unbinder {
    private ContactsDialogFragment target;

    public ContactsDialogFragment_ViewBinding(ContactsDialogFragment target, View source) {
        this.target = target;

        target.mRootDialogView = Utils.findRequiredView(source, R.id.root, "field 'mRootDialogView'");
        target.mScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", LinearLayoutCompat.class);
        target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
        target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ContactsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before nulling the fields is what makes a repeated unbind
        // detectable.
        this.target = null;

        target.mRootDialogView = null;
        target.mScrollView = null;
        target.mContentLayout = null;
        target.mNegativeButton = null;
        target.mPositiveButton = null;
    }
}
