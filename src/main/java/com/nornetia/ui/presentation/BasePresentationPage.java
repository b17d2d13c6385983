/*
 * Describes one presentation page and fills a page layout from it. The page holds its texts, an
 * optional image set, an optional tag and a description gravity. The constructors chain down to
 * the widest one, which fills in defaults for whatever was left out. setupView takes an inflated
 * view (by default from getLayoutResId) and writes the texts into it, sets up the link button when
 * the page carries a URL, and attaches an image pager with a dot indicator when images are
 * present. The listener passed to setupView receives link clicks.
 */
package com.nornetia.ui.presentation;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.R;
import com.nornetia.model.PresentationPageImages;
import com.nornetia.ui.widget.ToggleButtonView;

import me.relex.circleindicator.CircleIndicator;

public class BasePresentationPage {
    private String mIndicationText;
    private String mTitleText;
    /**
     * Gravity constant for the description text. The constructor never leaves it at -1, which
     * stands for "use the default".
     */
    protected int mDescriptionTextGravity;
    private String mDescriptionText;
    private Spanned mSpannedDescriptionText;
    private String mInfoText;
    protected String mTagPageName;
    private PresentationPageImages mPresentationPageImages;
    /**
     * When true, mInfoText is treated as an address that the action button opens.
     */
    protected boolean mIsUrl;

    /**
     * Shortest form: no info text, not a URL, no tag, default gravity.
     */
    public BasePresentationPage(String indicationText, String titleText, String descriptionText, PresentationPageImages presentationPageImages) {
        this(indicationText, titleText, descriptionText, null, false, presentationPageImages);
    }

    public BasePresentationPage(String indicationText, String titleText, String descriptionText, String infoText,
                     boolean isUrl, PresentationPageImages presentationPageImages) {
        this(indicationText, titleText, descriptionText, infoText, isUrl, presentationPageImages, null);
    }

    protected BasePresentationPage(String indicationText, String titleText, String descriptionText,
                                   String infoText, boolean isUrl,
                                   PresentationPageImages presentationPageImages, String tagPageName) {
        this(indicationText, titleText, descriptionText, infoText, isUrl, presentationPageImages, tagPageName, Gravity.CENTER_HORIZONTAL);
    }

    protected BasePresentationPage(String indicationText, String titleText, String descriptionText,
                                   String infoText, boolean isUrl,
                                   PresentationPageImages presentationPageImages, String tagPageName,
                                   int descriptionTextGravity) {
        mIndicationText = indicationText;
        mTitleText = titleText;
        mDescriptionText = descriptionText;
        mPresentationPageImages = presentationPageImages;
        mInfoText = infoText;
        mTagPageName = tagPageName;
        mIsUrl = isUrl;
        // -1 falls back to CENTER_HORIZONTAL. For example, passing -1 stores
        // Gravity.CENTER_HORIZONTAL, while passing Gravity.START keeps START.
        mDescriptionTextGravity = descriptionTextGravity == -1 ? Gravity.CENTER_HORIZONTAL : descriptionTextGravity;
    }

    private String getIndicationText() {
        return mIndicationText;
    }

    protected String getTitleText() {
        return mTitleText;
    }

    protected String getDescriptionText() {
        return mDescriptionText;
    }

    private Spanned getSpannedDescriptionText() { return mSpannedDescriptionText; }

    private String getInfoText() {
        return mInfoText;
    }

    protected PresentationPageImages getImages() {
        return mPresentationPageImages;
    }

    public void setupView(View view, HPresentationPagerAdapter.HPresentationPagerListener listener) {
        // The tag is set only when a name was given, so untagged pages cannot be found through
        // findViewWithTag.
        if (!TextUtils.isEmpty(mTagPageName))
            view.setTag(mTagPageName);

        TextView indicationTextView = view.findViewById(R.id.indication);
        indicationTextView.setText(getIndicationText());
        // An empty or null indication text hides the view entirely instead of leaving a blank gap.
        indicationTextView.setVisibility(TextUtils.isEmpty(getIndicationText()) ? View.GONE : View.VISIBLE);

        TextView titleTextView = view.findViewById(R.id.title);
        titleTextView.setText(getTitleText());

        TextView descriptionTextView = view.findViewById(R.id.description);
        // The plain description wins when it is non-empty. Otherwise the spanned description field
        // is shown.
        if (!TextUtils.isEmpty(getDescriptionText())) {
            descriptionTextView.setText(getDescriptionText());
        } else {
            descriptionTextView.setText(getSpannedDescriptionText());
        }
        // The button is touched only when both conditions hold. In every other case its visibility
        // stays as the layout defines it.
        if (mIsUrl && !TextUtils.isEmpty(getInfoText())) {
            ToggleButtonView buttonView = view.findViewById(R.id.action_button);
            // The button label is built from the access_to string with the info text as its
            // argument.
            buttonView.setUnselectedText(view.getContext().getString(R.string.access_to, getInfoText()));
            buttonView.setOnCheckBeforeUnSelect(true);
            buttonView.setOnCheckBeforeSelect(true);
            buttonView.setSelected(false);
            buttonView.setOnClickToggleListener(new ToggleButtonView.OnClickToggleListener() {
                @Override
                public void onClick(View view, boolean select) {
                    if (listener != null) {
                        listener.openUrl(getInfoText());
                    }
                }
            });
            buttonView.setVisibility(View.VISIBLE);
        }
        if (mPresentationPageImages != null) {
            ViewPager imagesViewPager = view.findViewById(R.id.viewpager);
            ImageViewPagerAdapter imageViewPagerAdapter = new ImageViewPagerAdapter(view.getContext());
            imagesViewPager.setAdapter(imageViewPagerAdapter);
            // The adapter is attached to the pager before it receives data.
            imageViewPagerAdapter.setData(mPresentationPageImages);

            CircleIndicator pageCircleIndicator = view.findViewById(R.id.page_indicator);
            // Dots appear only for more than one image. One image gives GONE, three give VISIBLE.
            pageCircleIndicator.setVisibility(mPresentationPageImages.imagesCount() > 1 ? View.VISIBLE : View.GONE);
            pageCircleIndicator.setViewPager(imagesViewPager);
        }
        NestedScrollView nestedScrollView = view.findViewById(R.id.scroll_view);
        if (nestedScrollView != null) {
            // Nested scrolling is switched off for the scroll view when the layout contains one.
            // Layouts without it are skipped.
            ViewCompat.setNestedScrollingEnabled(nestedScrollView, false);
        }
    }

    public int getLayoutResId() {
        return R.layout.base_presentation_view;
    }
}
