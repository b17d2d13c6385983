/*
 * Connects a GoogleWheelView to its wheel indicator, pager and circle indicator through
 * ButterKnife's Unbinder contract, filling the target's fields from the given source view. unbind
 * clears them a single time.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.wheelindicator.WheelIndicatorView;

import me.relex.circleindicator.CircleIndicator;

public class GoogleWheelView_ViewBinding implements Unbinder
{
    private GoogleWheelView target;
    
    public GoogleWheelView_ViewBinding(GoogleWheelView target)
    {
        this(target, target);
    }
    
    public GoogleWheelView_ViewBinding(GoogleWheelView target, View source)
    {
        this.target = target;
        
        // A missing id or wrong view class raises an error naming the quoted field. The target's
        // init relies on these fields, for example to set the page transformer, right after
        // binding returns.
        target.mWheelView     = Utils.findRequiredViewAsType(source, R.id.wheel_google, "field 'mWheelView'", WheelIndicatorView.class);
        target.mViewPager     = Utils.findRequiredViewAsType(source, R.id.pager_google, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_google, "field 'mPageIndicator'", CircleIndicator.class);
    }
    
    @Override
    public void unbind()
    {
        GoogleWheelView target = this.target;
        // A repeated unbind throws. Afterwards the target's onMeasure skips its padding step
        // because mViewPager is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mWheelView = null;
        target.mViewPager = null;
        target.mPageIndicator = null;
    }
}
