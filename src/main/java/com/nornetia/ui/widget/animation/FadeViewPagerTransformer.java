package com.nornetia.ui.widget.animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page change by cross-fade: pages stay in place and fade in and out.
 */
public class FadeViewPagerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Cancels the horizontal slide so only the alpha changes.
        page.setTranslationX(-position * page.getWidth());
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
