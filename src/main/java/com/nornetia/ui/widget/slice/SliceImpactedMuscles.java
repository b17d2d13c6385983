/*
 * Shows an exercise's muscle image next to comma-separated lists of primary and secondary muscles.
 * init sizes the image from the screen width. setMuscles loads the image, makes it open a photo
 * gallery, fills both muscle lists through the private helper and decides whether the whole slice
 * is shown.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.exercise.TagType;
import com.nornetia.ui.photo.ExtendPhotosGalleryActivity;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class SliceImpactedMuscles extends LinearLayoutCompat {

    @BindView(R.id.container)
    View mContainerView;
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.primary_muscles_title)
    TextView mPrimaryMusclesTitleTextView;
    @BindView(R.id.primary_muscles)
    TextView mPrimaryMusclesTextView;
    @BindView(R.id.secondary_muscles_title)
    TextView mSecondaryMusclesTitleTextView;
    @BindView(R.id.secondary_muscles)
    TextView mSecondaryMusclesTextView;

    public SliceImpactedMuscles(Context context) {
        super(context);
        init();
    }

    public SliceImpactedMuscles(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceImpactedMuscles(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.slice_impacted_muscles, this));

        // The image is 35% of the screen wide and 1.4 times that tall. A 1080 px screen gives 378
        // by 529 px (378 × 1.4 = 529.2, rounded).
        int width = Math.round(UIUtils.getScreenWidth() * 0.35f);
        int imageHeight = Math.round(width * 1.4f);

        // Here LayoutParams resolves to LinearLayoutCompat.LayoutParams through the superclass,
        // and it replaces whatever size the layout declared.
        LayoutParams params = new LayoutParams(width, imageHeight);
        mImageView.setLayoutParams(params);
    }

    public void setMuscles(ArrayList<Image> images, ArrayList<Tag> tags, Fragment fragment) {
        // With null images the image is left unchanged, including any click listener set by an
        // earlier call.
        if (images != null) {
            String imageUrl = UIUtils.getSmallImageUrl(images);

            // URLs containing .svg are cropped to fill the view; all other URLs, including an
            // empty one, are fitted inside it.
            mImageView.setScaleType(!TextUtils.isEmpty(imageUrl) && imageUrl.contains(".svg") ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loadImage(getContext(), imageUrl, mImageView);

            // The gallery receives the whole images list, not just the small URL shown, and is
            // started through the given fragment.
            mImageView.setOnClickListener(view -> {
                UIUtils.startActivityZoomEnter(fragment, ExtendPhotosGalleryActivity.newInstance(ExtendPhotosGalleryActivity.createBundle(images)));
            });
        }

        setMuscles(tags, TagType.PRIMARY, mPrimaryMusclesTextView, mPrimaryMusclesTitleTextView);
        setMuscles(tags, TagType.SECONDARY, mSecondaryMusclesTextView, mSecondaryMusclesTitleTextView);

        // The slice is hidden when the HelpUtils check returns true or when there are no tags,
        // even if an image was loaded.
        setVisibility(!HelpUtils.isAppartFitnessWhiteLabel() && tags != null && tags.size() > 0 ? VISIBLE : GONE);
    }

    private void setMuscles(ArrayList<Tag> tags, TagType type, TextView textView, TextView titleTextView) {
        // The text is cleared first so that a null tags list leaves nothing from an earlier call.
        textView.setText(null);

        boolean hasValue = false;
        String value = "";

        if (tags != null) {
            for (Tag tag : tags) {
                if (tag.type == type) {
                    // Only the first matching name keeps its case; later ones are lowercased and
                    // joined with a comma. For example, primary tags Chest and Triceps give
                    // "Chest, triceps".
                    if (!TextUtils.isEmpty(value)) {
                        value += ", " + tag.name.toLowerCase();
                    } else {
                        value = tag.name;
                    }

                    hasValue = true;
                }
            }

            textView.setText(value);
        }

        // The title and the list share one visibility, so a type with no matching tag shows
        // neither.
        titleTextView.setVisibility(hasValue ? VISIBLE : GONE);
        textView.setVisibility(hasValue ? VISIBLE : GONE);
    }
}
