/*
 * Every public loadImage overload funnels into the private load method, which does all the work.
 * load first returns early for a null context or view, or for a destroyed or finishing host
 * activity. It then turns a non-positive resource id model into null, builds Glide options for the
 * placeholder and at most one shape transform, and chooses between a cross-fade and no animation
 * before loading into the view. The overloads default to no placeholder, cross-fade on, corner
 * radius 0 and no crop. If Glide rejects the load with IllegalArgumentException, the error is
 * logged and any given placeholder is set on the view directly.
 */
package com.nornetia.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nornetia.util.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One entry point for image loading, so every screen treats placeholders, crops and destroyed
 * hosts the same way. The model is whatever Glide accepts: an url, a file path, a Uri or a
 * drawable resource id.
 */
public final class GlideUtils {

    private static final String TAG = LogUtils.makeLogTag(GlideUtils.class);

    private GlideUtils() {
    }

    public static void loadImage(Context context, Object model, ImageView imageView) {
        loadImage(context, model, null, imageView, true);
    }

    public static void loadImage(Context context, Object model, Integer placeHolderResId, ImageView imageView) {
        loadImage(context, model, placeHolderResId, imageView, true);
    }

    public static void loadImage(Context context, Object model, Integer placeHolderResId, ImageView imageView,
                                 boolean crossfade) {
        // Plain load: corner radius 0 and neither crop, so no transform is applied.
        load(context, model, placeHolderResId, imageView, 0, false, false, crossfade);
    }

    public static void loadImage(Context context, Object model, Integer placeHolderResId, ImageView imageView,
                                 int cornerRadius, boolean centerCrop, boolean circleCrop) {
        // A shaped load always asks for the cross-fade; load still drops it for a CircleImageView.
        load(context, model, placeHolderResId, imageView, cornerRadius, centerCrop, circleCrop, true);
    }

    private static void load(Context context, Object model, Integer placeHolderResId, ImageView imageView,
                             int cornerRadius, boolean centerCrop, boolean circleCrop, boolean crossfade) {
        if (context == null || imageView == null || isDestroyed(context)) {
            // Glide throws when asked to load for a destroyed activity.
            return;
        }
        // A resource id that is not positive names no drawable: only the placeholder is shown.
        if (model instanceof Integer && (Integer) model <= 0) {
            model = null;
        }
        // A null, zero or negative placeholder id counts as none, so no placeholder, error or
        // fallback drawable is set.
        boolean hasPlaceHolder = placeHolderResId != null && placeHolderResId > 0;
        try {
            RequestOptions options = new RequestOptions();
            if (hasPlaceHolder) {
                // One drawable covers all three Glide states: while loading, after a failure, and
                // when the model is null, as it is after a non-positive resource id above.
                options = options.placeholder(placeHolderResId).error(placeHolderResId).fallback(placeHolderResId);
            }
            // Only one shape branch runs: circleCrop wins over cornerRadius, which wins over a
            // plain centerCrop. For example, cornerRadius 12 with centerCrop true first crops to
            // the view and then rounds 12-pixel corners, while centerCrop false rounds the corners
            // of the uncropped image.
            if (circleCrop) {
                options = options.transform(new CircleCrop());
            } else if (cornerRadius > 0) {
                options = centerCrop ? options.transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                        : options.transform(new RoundedCorners(cornerRadius));
            } else if (centerCrop) {
                options = options.centerCrop();
            }
            RequestBuilder<Drawable> request = Glide.with(context).load(model).apply(options);
            // CircleImageView draws the bitmap of the drawable it is given: of a cross-fade, its first frame
            if (crossfade && !(imageView instanceof CircleImageView)) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            } else {
                request = request.dontAnimate();
            }
            request.into(imageView);
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(TAG, "loadImage() failed: ", e);
            // Without a placeholder the view is left showing whatever it had before.
            if (hasPlaceHolder) {
                imageView.setImageResource(placeHolderResId);
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
     * wrapper. A context that resolves to no activity, such as the application, never counts as
     * destroyed, and a finishing activity counts as destroyed too.
     */
    private static boolean isDestroyed(Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return base instanceof Activity && (((Activity) base).isDestroyed() || ((Activity) base).isFinishing());
    }
}
