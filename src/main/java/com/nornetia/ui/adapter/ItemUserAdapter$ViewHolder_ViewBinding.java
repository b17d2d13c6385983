/*
 * Binds the view fields of an ItemUserAdapter.ViewHolder to children of an inflated row and clears
 * them again on unbind. The constructor looks up each id under the source view. Required lookups
 * throw if a view is missing or has the wrong type, while optional lookups and the plain
 * findViewById leave the field null. unbind may run only once, because the second call finds the
 * target already cleared and throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemUserAdapter.ViewHolder target;

    @UiThread
    public ItemUserAdapter$ViewHolder_ViewBinding(ItemUserAdapter.ViewHolder target,
                                                  View source) {
        this.target = target;

        // Avatar, flag icon, title and subtitle are required, so a layout lacking any of these ids
        // makes construction throw.
        target.mAvatar = Utils
                .findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mFlagIcon = Utils
                .findRequiredViewAsType(source, R.id.flag_icon, "field 'mFlagIcon'",
                        AppCompatImageView.class);
        target.mTitleTextView = Utils
                .findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'",
                        AppCompatTextView.class);
        target.mSubTitleTextView = Utils
                .findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'",
                        AppCompatTextView.class);
        // From here on the lookups are optional, so layouts without info, gender, toggle or
        // checkbox views leave those fields null.
        target.mInfoTextView = Utils
                .findOptionalViewAsType(source, R.id.info, "field 'mInfoTextView'",
                        AppCompatTextView.class);
        target.mGenderIcon = Utils
                .findOptionalViewAsType(source, R.id.gender_icon, "field 'mGenderIcon'",
                        AppCompatImageView.class);
        target.mActionToggleButton = Utils.findOptionalViewAsType(source, R.id.action_toggle_button,
                "field 'mActionToggleButton'", ToggleButtonView.class);
        target.mCheckBoxButton = Utils.findOptionalViewAsType(source, R.id.action_checkbox,
                "field 'mCheckBoxButton'", CheckBox.class);
        // A plain findViewById does no type check and yields null when action_button_layout is
        // absent.
        target.mActionButtonLayout = source.findViewById(R.id.action_button_layout);
    }

    @CallSuper
    @Override
    public void unbind() {
        ItemUserAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before nulling the fields is what makes a repeated unbind hit the
        // exception above.
        this.target = null;

        // Nulling every bound field drops the holder's references to the row's views.
        target.mAvatar = null;
        target.mFlagIcon = null;
        target.mTitleTextView = null;
        target.mSubTitleTextView = null;
        target.mInfoTextView = null;
        target.mGenderIcon = null;
        target.mActionToggleButton = null;
        target.mCheckBoxButton = null;
        target.mActionButtonLayout = null;
    }
}
