/*
 * Implements the user-profile binding, which records each change of the user as a dirty bit and
 * applies it to the avatar and the name text on the next rebind. The constructor locates 13 views
 * in one pass and then queues a first bind. setUser and invalidateAll set bits in mDirtyFlags
 * while holding the object's lock and then request a rebind. executeBindings takes and clears
 * those flags under the same lock, then reads the user outside it. No observable fields are
 * registered, so onFieldChange never reacts.
 */
package com.beldetro.pro.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beldetro.pro.uikit.BR;
import com.beldetro.pro.uikit.R;

public class FragmentBeldetroUserProfileBindingImpl extends FragmentBeldetroUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2 are not listed here and are
        // filled from the views' binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.user_container, 4);
        sViewsWithIds.put(R.id.edit_user_profile, 5);
        sViewsWithIds.put(R.id.tvSeperator, 6);
        sViewsWithIds.put(R.id.preference_layout, 7);
        sViewsWithIds.put(R.id.ivNotification, 8);
        sViewsWithIds.put(R.id.privacyAndSecurity, 9);
        sViewsWithIds.put(R.id.ivSecurity, 10);
        sViewsWithIds.put(R.id.ivChats, 11);
        sViewsWithIds.put(R.id.tvSeperator1, 12);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * -1 sets every bit, so the binding already counts as pending before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    public FragmentBeldetroUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 through 12, which matches the highest
        // index, 12, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBeldetroUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar.BeldeTroAvatar) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // The marker tags on slots 0 to 2 are cleared; setRootTag then gives the root the tag that
        // lets it be found again later.
        this.ivUser.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which replaces any pending user bit; 0x2
                // alone still passes the 0x3 mask in executeBindings, so everything rebinds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag set since the last executeBindings counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the user variable is known here; any other id leaves the binding unchanged and
        // returns false.
        if (BR.user == variableId) {
            setUser((com.beldetro.pro.models.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.beldetro.pro.models.User User) {
        // The field is written before the lock is taken; the dirty bit is then set under the lock,
        // so executeBindings sees the flag together with the value.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's user property are notified first, and only then is the
        // rebind scheduled.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setUser that arrives during the rest of this
            // method sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        com.beldetro.pro.models.User User = mUser;
        // The 0x3 mask covers both the user bit 0x1 and the invalidate-all bit 0x2. For example,
        // right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the views bind.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read User.name
                    if (User != null) {
                        userName = User.getName();
                    } 

        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The avatar receives the User object itself, null included.
                this.ivUser.setAvatar(User);
                TextViewBindingAdapter.setText(this.mboundView2, userName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
      flag mapping end*/
}
