/*
 * Connects UsersBadgeActivity's pager and tab strip to the views of its layout, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and both views must exist
 * with the expected types.
 */
package com.nornetia.ui.author.user.badge;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

/**
 * UsersBadgeActivity_ViewBinding class
 */
public class UsersBadgeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private UsersBadgeActivity target;

    public UsersBadgeActivity_ViewBinding(UsersBadgeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target target
     * @param source Parameters of an inflated XML layout resource.
     */
    public UsersBadgeActivity_ViewBinding(UsersBadgeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mSlidingTabs = Utils
                .findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        UsersBadgeActivity target = this.target;

        // A second unbind fails instead of doing nothing; the target is cleared first, so this
        // check catches any later call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mSlidingTabs = null;

        // The base class's bindings are released last.
        super.unbind();
    }
}
