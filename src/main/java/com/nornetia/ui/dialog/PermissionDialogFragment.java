/*
 * Shows a titled list of permissions, each with an icon, a bold title and a description, and
 * filters which permissions appear. The Builder's setup overloads store either a coach flag or an
 * explicit allowed list on the dialog, and addItem consults them for each item. An allowed list
 * takes precedence: when it is present, only its permissions are shown and the coach flag is
 * ignored. When it is absent, every permission except COACH is shown unless the flag is set.
 */
package com.nornetia.ui.dialog;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.Permission;
import com.nornetia.ui.widget.IconView;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionDialogFragment extends ListDialogFragment {
    private boolean mWithCoachPermission;
    /**
     * Null means no explicit list was given; see setPermissionsAllowedList.
     */
    private ArrayList<Permission> mPermissionsAllowedList;

    public static class Builder extends ListDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
            setTitle(activity.getString(R.string.change_permission));
            setItems(Permission.toArray());
        }

        @Override
        protected PermissionDialogFragment getDialog() {
            return (PermissionDialogFragment) mDialog;
        }

        public PermissionDialogFragment.Builder setup(boolean withCoachPermission) {
            getDialog().setWithCoachPermission(withCoachPermission);
            return this;
        }

        public PermissionDialogFragment.Builder setup(Permission... permissions) {
            getDialog().setPermissionsAllowedList(permissions);
            return this;
        }

        @Override
        protected ListDialogFragment createDialogInstance() {
            return new PermissionDialogFragment();
        }
    }

    @Override
    protected View addItem(LayoutInflater inflater, ListItem item) {
        View view = null;
        // item.mValue is the permission's integer id, mapped back to the enum with fromInteger.
        Permission permission = Permission.fromInteger(item.mValue);

        if (mPermissionsAllowedList == null) {
            // A null return leaves this item without a view.
            if (!mWithCoachPermission && permission == Permission.COACH)
                return null;
        } else {
            boolean isFound = false;

            // Enum constants compare by identity, so == matches the same permission.
            for (Permission _permission : mPermissionsAllowedList) {
                if (permission == _permission) {
                    isFound = true;
                    break;
                }
            }

            if (!isFound)
                return null;
        }

        // Inflated without a parent, so the returned view is detached until the caller adds it.
        view = inflater.inflate(R.layout.item_dialog_multilines, null);
        IconView icon = view.findViewById(R.id.icon);
        AppCompatTextView title = view.findViewById(R.id.title);
        title.setTypeface(null, Typeface.BOLD);
        AppCompatTextView description = view.findViewById(R.id.description);

        // The icon comes from the permission itself, while the texts below are chosen per case.
        icon.setImageResource(permission.getImageResId(null));

        switch (permission) {
            case PUBLIC:
                title.setText(getString(R.string.permission_public));
                description.setText(getString(R.string.permission_public_info));
                break;
            case PRIVATE:
                title.setText(getString(R.string.permission_private));
                description.setText(getString(R.string.permission_private_info));
                break;
            case COACH:
                title.setText(getString(R.string.permission_coach));
                description.setText(getString(R.string.permission_coach_info));
                break;
        }

        return view;
    }

    private void setWithCoachPermission(boolean withCoachPermission) {
        mWithCoachPermission = withCoachPermission;
    }

    private void setPermissionsAllowedList(Permission... permissionsAllowedList) {
        // A null or empty array leaves the list null, so addItem falls back to the coach flag
        // rule.
        if (permissionsAllowedList == null || permissionsAllowedList.length <= 0)
            return;
        mPermissionsAllowedList = new ArrayList<>();
        mPermissionsAllowedList.addAll(Arrays.asList(permissionsAllowedList));
    }
}
