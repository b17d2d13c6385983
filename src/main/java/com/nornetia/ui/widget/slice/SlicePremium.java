/*
 * Card that advertises premium content. When the content is premium, it shows a title, a
 * description with a default fallback, and an illustration chosen from the logged-in user's
 * gender; otherwise it hides itself.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.ui.util.GlideUtils;
import com.google.android.material.card.MaterialCardView;

public class SlicePremium extends MaterialCardView {

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.info)
    AppCompatTextView mDescriptionTextView;

    public SlicePremium(Context context) {
        super(context);
        init();
    }

    public SlicePremium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlicePremium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.slice_premium, this);
        ButterKnife.bind(this);
        // The card background colour is set in code on every construction, so it overrides any
        // colour given in XML.
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_4));
    }

    /**
     * When isPremiumContent is false, the card becomes GONE and its texts and image keep whatever
     * they held before.
     */
    public void setContent(boolean isPremiumContent, String title, String description) {
        if (isPremiumContent) {
            setVisibility(VISIBLE);
            mTitleTextView.setText(title);
            // A null or empty description is replaced by the premium_content_default_message
            // string.
            mDescriptionTextView.setText(TextUtils.isEmpty(description) ? getContext().getString(R.string.premium_content_default_message) : description);
            // User.getLoggedUser() must return a user here; MALE selects the male illustration,
            // and every other gender value selects the female one.
            GlideUtils.loadImage(getContext(),
                                 Integer.valueOf(User.getLoggedUser().gender == Gender.MALE ? R.drawable.presentation_premium_male : R.drawable.presentation_premium_female),
                                 R.drawable.default_background_medium_wide_logo,
                                 mImageView);
        } else {
            setVisibility(GONE);
        }
    }
}
