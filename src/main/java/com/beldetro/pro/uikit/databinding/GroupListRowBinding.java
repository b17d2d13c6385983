/*
 * Declares the abstract binding for the group list row layout, holding its five views that have
 * ids and the bound Group, while a subclass supplies setGroup. Instances come from the static
 * inflate overloads, which inflate R.layout.group_list_row through
 * ViewDataBinding.inflateInternal, or from bind on a row that is already inflated. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() before delegating to their
 * component variants.
 */
package com.beldetro.pro.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldetro.pro.models.Group;
import com.beldetro.pro.uikit.R;
import com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar.BeldeTroAvatar;

public abstract class GroupListRowBinding extends ViewDataBinding {

    @NonNull
    public final BeldeTroAvatar avGroup;

    @NonNull
    public final TextView tvSeprator;

    @NonNull
    public final TextView tvTimeStamp;

    @NonNull
    public final TextView txtUserMessage;

    @NonNull
    public final TextView txtUserName;

    /**
     * Holds the value last set through setGroup and is read by getGroup; it is null until a group
     * is set.
     */
    @Bindable
    protected Group mGroup;

    /**
     * The views arrive already resolved from the inflated row; _localFieldCount tells the base
     * class how many observable fields the subclass watches.
     */
    protected GroupListRowBinding(Object _bindingComponent, View _root, int _localFieldCount, BeldeTroAvatar avGroup, TextView tvSeprator, TextView tvTimeStamp, TextView txtUserMessage, TextView txtUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avGroup = avGroup;
        this.tvSeprator = tvSeprator;
        this.tvTimeStamp = tvTimeStamp;
        this.txtUserMessage = txtUserMessage;
        this.txtUserName = txtUserName;
    }

    public abstract void setGroup(@Nullable Group group);

    @Nullable
    public Group getGroup() {
        return mGroup;
    }

    @NonNull
    public static GroupListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params and the row is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GroupListRowBinding>inflateInternal(inflater, R.layout.group_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static GroupListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the row root gets no layout params from a container until it is
        // added.
        return ViewDataBinding.<GroupListRowBinding>inflateInternal(inflater, R.layout.group_list_row, null, false, component);
    }

    /**
     * The view must be the root of an inflated group_list_row layout, because the result is cast
     * to this type.
     */
    public static GroupListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupListRowBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (GroupListRowBinding)bind(component, view, R.layout.group_list_row);
    }
}
