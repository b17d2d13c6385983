/*
 * View binding for NoteEditorFragment. After the superclass binds its own views, the constructor
 * looks up five views in the source layout by id and assigns them to the fragment's fields. unbind
 * nulls those fields and then delegates to the superclass.
 */
package com.nornetia.ui.widget.editor;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;

public class NoteEditorFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NoteEditorFragment target;

    public NoteEditorFragment_ViewBinding(NoteEditorFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is absent from the layout, naming the field in the
        // message; the AsType variants also cast to the field's type.
        target.mIntroLayout = Utils.findRequiredView(source, R.id.intro_layout, "field 'mIntroLayout'");
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContentEditText'", AppCompatEditText.class);
        target.mNbCharactersTextView = Utils.findRequiredViewAsType(source, R.id.nb_characters, "field 'mNbCharactersTextView'", AppCompatTextView.class);
        target.mMessageTitleTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTitleTextView'", AppCompatTextView.class);
        target.mClearMessageButton = Utils.findRequiredView(source, R.id.clear_message_button, "field 'mClearMessageButton'");
    }

    @Override
    public void unbind() {
        NoteEditorFragment target = this.target;
        // A second unbind call fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIntroLayout = null;
        target.mContentEditText = null;
        target.mNbCharactersTextView = null;
        target.mMessageTitleTextView = null;
        target.mClearMessageButton = null;

        super.unbind();
    }
}
