/*
 * Declares the abstract data-binding class for the user-profile fragment layout. It keeps final
 * references to eleven views that have ids and to the bound User, while a concrete subclass
 * implements setUser and pushes values into the views. The static inflate overloads inflate
 * R.layout.fragment_beldetro_user_profile through ViewDataBinding.inflateInternal, and bind
 * attaches to a root that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the component variants, so every factory ends in one
 * of two calls into ViewDataBinding.
 */
package com.beldetro.pro.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldetro.pro.models.User;
import com.beldetro.pro.uikit.R;
import com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar.BeldeTroAvatar;

/**
 * Holds the views of fragment_beldetro_user_profile that have ids, plus the bound user. The
 * concrete subclass supplies setUser and the rebinding.
 */
public abstract class FragmentBeldetroUserProfileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView editUserProfile;

    @NonNull
    public final ImageView ivChats;

    @NonNull
    public final ImageView ivNotification;

    @NonNull
    public final ImageView ivSecurity;

    /**
     * Avatar view; on each rebind the subclass hands it the whole User object rather than single
     * fields.
     */
    @NonNull
    public final BeldeTroAvatar ivUser;

    @NonNull
    public final LinearLayoutCompat preferenceLayout;

    @NonNull
    public final RelativeLayout privacyAndSecurity;

    @NonNull
    public final TextView tvSeperator;

    @NonNull
    public final TextView tvSeperator1;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout userContainer;

    /**
     * Holds the last value given to setUser and is read by both getUser and the rebinding; it is
     * null until a user is set.
     */
    @Bindable
    protected User mUser;

    /**
     * Each view arrives already located in the inflated hierarchy; _localFieldCount tells the base
     * class how many observable fields the subclass watches.
     */
    protected FragmentBeldetroUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView editUserProfile, ImageView ivChats, ImageView ivNotification, ImageView ivSecurity, BeldeTroAvatar ivUser, LinearLayoutCompat preferenceLayout, RelativeLayout privacyAndSecurity, TextView tvSeperator, TextView tvSeperator1, TextView tvTitle, RelativeLayout userContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editUserProfile = editUserProfile;
        this.ivChats = ivChats;
        this.ivNotification = ivNotification;
        this.ivSecurity = ivSecurity;
        this.ivUser = ivUser;
        this.preferenceLayout = preferenceLayout;
        this.privacyAndSecurity = privacyAndSecurity;
        this.tvSeperator = tvSeperator;
        this.tvSeperator1 = tvSeperator1;
        this.tvTitle = tvTitle;
        this.userContainer = userContainer;
    }

    /**
     * Implementations store the user, mark it dirty and request a rebind, so the views change on a
     * later pass and not inside this call.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        // Returns the stored reference, so it reflects setUser at once, even before the views have
        // been rebound.
        return mUser;
    }

    @NonNull
    public static FragmentBeldetroUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBeldetroUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBeldetroUserProfileBinding>inflateInternal(inflater, R.layout.fragment_beldetro_user_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBeldetroUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBeldetroUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root view gets no layout params from a container.
        return ViewDataBinding.<FragmentBeldetroUserProfileBinding>inflateInternal(inflater, R.layout.fragment_beldetro_user_profile, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_beldetro_user_profile layout, because the
     * result is cast to this type.
     */
    public static FragmentBeldetroUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBeldetroUserProfileBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentBeldetroUserProfileBinding)bind(component, view, R.layout.fragment_beldetro_user_profile);
    }
}
