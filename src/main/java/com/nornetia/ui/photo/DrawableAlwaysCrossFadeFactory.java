package com.nornetia.ui.photo;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Cross-fades every new image, also the ones Glide takes from its memory cache (which the default
 * factory shows at once), so replacing a photo always fades.
 */
public class DrawableAlwaysCrossFadeFactory implements TransitionFactory<Drawable> {

    private static final int DURATION_MS = 300;

    private DrawableCrossFadeTransition mTransition;

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == null) {
            return NoTransition.get();
        }
        if (mTransition == null) {
            mTransition = new DrawableCrossFadeTransition(DURATION_MS, true);
        }
        return mTransition;
    }
}
