/*
 * Butter Knife binding for ContentFormFragment: it fills the fragment's view fields by looking up
 * each id in the source view, and unbind later clears those same fields. The parent binding runs
 * first in both directions, so base fields are bound before these and released after them. Every
 * lookup is required, so a layout that lacks one of these ids, or has a view of another type under
 * it, makes construction fail with an exception whose message uses the "field '…'" text.
 */
package com.nornetia.ui.widget.form;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.BottomBarRoundButtonView;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.MediaButtonView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.relex.circleindicator.CircleIndicator;

public class ContentFormFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so unbind can reach the fragment; set to null by unbind, and that null is what marks
     * the bindings as cleared.
     */
    private ContentFormFragment target;

    public ContentFormFragment_ViewBinding(ContentFormFragment target, View source) {
        // The base binding must run before these lookups, because the subclass fields are filled
        // only after the parent has bound its own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class,
        // and the description string is there only for that error message.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        // These overlay and container fields are bound without a type check, so any View under
        // these ids is accepted.
        target.mImagesLayout = Utils.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
        target.mImagesOverlay = Utils.findRequiredView(source, R.id.images_overlay, "field 'mImagesOverlay'");
        target.mImagesLabelTextView = Utils.findRequiredViewAsType(source, R.id.images_label, "field 'mImagesLabelTextView'", TextView.class);
        target.mTopOverlayImages = Utils.findRequiredView(source, R.id.top_overlay, "field 'mTopOverlayImages'");
        target.mBottomOverlayImages = Utils.findRequiredView(source, R.id.bottom_overlay, "field 'mBottomOverlayImages'");
        target.mImagesViewPager = Utils.findRequiredViewAsType(source, R.id.images_viewpager, "field 'mImagesViewPager'", ViewPager.class);
        target.mImagesIndicator = Utils.findRequiredViewAsType(source, R.id.images_indicator, "field 'mImagesIndicator'", CircleIndicator.class);
        // The media_button view is stored in a field named for video playback; only the
        // MediaButtonView type is checked here.
        target.mVideoPlayButton = Utils.findRequiredViewAsType(source, R.id.media_button, "field 'mVideoPlayButton'", MediaButtonView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mChildFormContainerView = Utils.findRequiredViewAsType(source, R.id.child_form_container, "field 'mChildFormContainerView'", FrameLayout.class);
        target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
        target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
        target.mBottomBarRoundButtonView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_round_button, "field 'mBottomBarRoundButtonView'", BottomBarRoundButtonView.class);
        target.mChildFormBottomContainerView = Utils.findRequiredViewAsType(source, R.id.child_form_bottom_container, "field 'mChildFormBottomContainerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is nulled next, before the fragment's fields are
        // cleared through the local.
        ContentFormFragment target = this.target;
        // Calling unbind a second time throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the fragment's references to the views, so the view tree
        // is not held after unbind; the order mirrors the constructor.
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mCoordinatorLayout = null;
        target.mImagesLayout = null;
        target.mImagesOverlay = null;
        target.mImagesLabelTextView = null;
        target.mTopOverlayImages = null;
        target.mBottomOverlayImages = null;
        target.mImagesViewPager = null;
        target.mImagesIndicator = null;
        target.mVideoPlayButton = null;
        target.mScrollView = null;
        target.mChildFormContainerView = null;
        target.mDefaultView = null;
        target.mBottomBarButtonsView = null;
        target.mBottomBarRoundButtonView = null;
        target.mChildFormBottomContainerView = null;

        // Called last so the base fields are released only after this class's fields, the reverse
        // of the constructor order.
        super.unbind();
    }
}
