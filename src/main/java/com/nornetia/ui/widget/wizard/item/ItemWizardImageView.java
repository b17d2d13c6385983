/*
 * Shows a picture chosen by URL at the end of a wizard item, with a delete button that clears it.
 * setupItem removes the main view's margins, adds top padding to the title, finds the image and
 * the button, and clears the image. setImage records the URL, sizes the image box once from the
 * screen width and loads the picture through Glide; the button appears only when a load succeeds.
 * getValue returns the stored URL, so it stays null until an image is set and becomes null again
 * after a delete.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nornetia.R;
import com.nornetia.ui.photo.DrawableAlwaysCrossFadeFactory;
import com.nornetia.ui.widget.CropView;
import com.nornetia.util.GlideApp;
import com.nornetia.util.UIUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

public class ItemWizardImageView extends BaseItemWizardView {

    private AppCompatImageView mImageView;
    private View mDeleteButtonView;
    private String mImageUrl;
    /**
     * Guards setupImageSize so the layout params are built only on the first setImage call.
     */
    private boolean mIsImageSetupDone = false;
    private View.OnClickListener mDeleteImageListener;


    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardImageView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Share the look and feel of image view item.
     */
    protected void setupItem() {

        // Values
        FrameLayout.LayoutParams mainViewlayoutParams = (FrameLayout.LayoutParams) mMainView.getLayoutParams();
        mainViewlayoutParams.setMargins(0, 0, 0, 0);
        mTitleTextView.setPadding(mTitleTextView.getPaddingLeft(),
                UIUtils.getDpAsPixels(16),
                mTitleTextView.getPaddingRight(),
                mTitleTextView.getPaddingBottom());

        // Inject
        mImageView = findViewById(R.id.item);
        mDeleteButtonView = findViewById(R.id.delete_button);
        // Starts empty; this call also runs setupImageSize, so the image box has its size before
        // any URL is set.
        setImage(null);

        mDeleteButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                setImage(null);
                // Clearing the image does not hide the button by itself, so it is hidden here; the
                // caller's listener then runs with the clicked view.
                mDeleteButtonView.setVisibility(View.GONE);
                if(mDeleteImageListener != null)
                    mDeleteImageListener.onClick(view);
            }
        });
    }

    private void setupImageSize() {
        if (!mIsImageSetupDone) {
            // The width is the screen width divided by 2.2, and the height gives a 16:9 box. For
            // example, a 1080 px screen gives 490.9, rounded to 491, and 491 / 1.7777 rounds to
            // 276.
            float width = UIUtils.getScreenWidth() / 2.2f;
            width = (float) Math.round(width);

            int height = Math.round(width / 1.7777f);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, height);
            // END gravity pins the box to the trailing edge of its FrameLayout parent.
            layoutParams.gravity = Gravity.END;

            findViewById(R.id.image_layout).setLayoutParams(layoutParams);
            mIsImageSetupDone = true;
        }
    }


    public String getValue() {
        return mImageUrl;
    }

    public void setDeleteImageListener(View.OnClickListener deleteImageListener) {
        this.mDeleteImageListener = deleteImageListener;
    }

    public void setImage(String url) {
        mImageUrl = url;

        setupImageSize();

        if (TextUtils.isEmpty(url)) {
            // Resource id 0 removes the current drawable.
            mImageView.setImageResource(0);
        } else {
            // The timestamp signature, together with no disk cache and skipping the memory cache,
            // makes Glide fetch the image again on every call, even when the URL is unchanged.
            GlideApp.with(getContext())
                    .load(Uri.parse(CropView.formatUri(url)))
                    .transition(DrawableTransitionOptions.with(new DrawableAlwaysCrossFadeFactory()))
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself; the delete
                            // button keeps its current visibility.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mDeleteButtonView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still place the drawable into mImageView.
                            return false;
                        }
                    })
                    .into(mImageView);
        }
    }

    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_image_view;
    }

}
