/*
 * Binds MyClubsActivity's pager and sliding tabs by id from a root view, requiring each to exist
 * with the expected type. unbind clears both fields before the base binding is released.
 */
package com.nornetia.ui.author.user.clubs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

public class MyClubsActivity_ViewBinding extends BaseActivity_ViewBinding {
	private MyClubsActivity target;

	public MyClubsActivity_ViewBinding(MyClubsActivity target) {
		// Without an explicit root view, the window's decor view is searched.
		this(target, target.getWindow()
				.getDecorView());
	}

	public MyClubsActivity_ViewBinding(MyClubsActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
		target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
	}

	@Override
	public void unbind() {
		MyClubsActivity target = this.target;
		// A second unbind throws, because target is nulled on the first one.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mViewPager = null;
		target.mSlidingTabs = null;

		super.unbind();
	}
}
