/*
 * Loads a picture from an url into the chip icon through Glide with a circle crop. The pending
 * target is kept in a field so that each new call first clears the previous load.
 */
package com.nornetia.ui.widget.chip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.chip.Chip;

/**
 * Chip whose icon is a picture loaded from an url.
 */
public class ChipImage extends Chip {

    /**
     * Non-null only while a load started by setImage is current.
     */
    private CustomTarget<Drawable> mIconTarget;

    public ChipImage(Context context) {
        super(context);
    }

    public ChipImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty url shows no icon.
     */
    public void setImage(String url) {
        if (mIconTarget != null) {
            // Clearing stops an older load from setting its picture over the new one, and calls
            // that target's onLoadCleared.
            Glide.with(getContext()).clear(mIconTarget);
            mIconTarget = null;
        }
        if (TextUtils.isEmpty(url)) {
            // Hides the icon slot; the chip text stays.
            setChipIconVisible(false);
            return;
        }
        setChipIconVisible(true);
        // into() returns the same target, which is stored so the load can be cleared later.
        mIconTarget = Glide.with(getContext()).load(url).circleCrop().into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setChipIcon(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Swaps in the placeholder that Glide passes, so the released picture is no longer
                // drawn.
                setChipIcon(placeholder);
            }
        });
    }
}
