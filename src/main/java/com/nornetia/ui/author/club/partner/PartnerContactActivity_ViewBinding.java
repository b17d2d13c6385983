/*
 * Butter Knife view binding that assigns the seven @BindView fields of PartnerContactActivity from
 * its view tree and clears them again on unbind, after which the base activity bindings are
 * released.
 */
package com.nornetia.ui.author.club.partner;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartnerContactActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PartnerContactActivity target;

    public PartnerContactActivity_ViewBinding(PartnerContactActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PartnerContactActivity_ViewBinding(PartnerContactActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup requires a view with that id and type; the quoted label names the field in
        // the error if it is absent.
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_content, "field 'mEmailEditText'", AppCompatEditText.class);
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContentEditText'", AppCompatEditText.class);
        target.mNbCharactersTextView = Utils.findRequiredViewAsType(source, R.id.nb_characters, "field 'mNbCharactersTextView'", AppCompatTextView.class);
        target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailTextView'", AppCompatTextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", AppCompatTextView.class);
        target.mPartnerAvatar = Utils.findRequiredViewAsType(source, R.id.partner_avatar, "field 'mPartnerAvatar'", CircleImageView.class);
        target.mUserLoggedAvatar = Utils.findRequiredViewAsType(source, R.id.user_logged_avatar, "field 'mUserLoggedAvatar'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        final PartnerContactActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is dropped before its fields are nulled, and the base bindings are released
        // last.
        this.target = null;

        target.mEmailEditText = null;
        target.mContentEditText = null;
        target.mNbCharactersTextView = null;
        target.mEmailTextView = null;
        target.mMessageTextView = null;
        target.mPartnerAvatar = null;
        target.mUserLoggedAvatar = null;

        super.unbind();
    }
}
