/*
 * Renders a form preview as a card with an image, title, name, optional subtitle and state label.
 * init inflates the layout into the card, binds the annotated fields, sets the background colour
 * and sizes the image from the screen width. setContent then fills the texts, hands the state
 * label to UIUtils and loads the image through Glide, with a default drawable as fallback.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.form.FormPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class SliceForm extends MaterialCardView {

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.image_overflow)
    View mImageOverflowView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.name)
    AppCompatTextView mNameTextView;
    @BindView(R.id.subtitle)
    AppCompatTextView mSubTitleTextView;
    @BindView(R.id.state)
    BackgroundLabelTextView mStateTextView;

    public SliceForm(Context context) {
        super(context);
        init();
    }

    public SliceForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calling inflate with this as the root attaches the layout to the card and returns the
        // card, so the binding runs against the card's own view tree.
        ButterKnife.bind(this, inflate(getContext(), R.layout.slice_form, this));

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_4));

        // The height is the screen width divided by the ratio read from the dimension resource,
        // rounded. For a 1080 px width and a ratio of 2.0 it becomes 540 px. The layout params are
        // edited in place, which takes effect because this runs before the first layout.
        mImageView.getLayoutParams().height = Math.round(UIUtils.getScreenWidth() / HelpUtils.getFloatFromXmlDimension(R.dimen.slice_based_on_plan_height_ratio, getContext()));
        // The overflow view copies the image height so both cover the same area.
        mImageOverflowView.getLayoutParams().height = mImageView.getLayoutParams().height;
    }

    public void setContent(String title, String name, String subtitle, FormPreview state, String imageUrl) {
        mTitleTextView.setText(title);
        mNameTextView.setText(name);

        setSubTitle(subtitle);
        UIUtils.setAbstractItemState(state, mStateTextView, getContext());

        GlideUtils.loadImage(getContext(), imageUrl, R.drawable.default_background_medium_wide_logo, mImageView);
    }

    public void setSubTitle(String subtitle) {
        // Null and empty subtitles hide the view instead of showing blank text. Otherwise the view
        // is made visible again, since an earlier call may have hidden it.
        if (!TextUtils.isEmpty(subtitle)) {
            mSubTitleTextView.setVisibility(VISIBLE);
            mSubTitleTextView.setText(subtitle);
        } else {
            mSubTitleTextView.setVisibility(GONE);
        }
    }
}
