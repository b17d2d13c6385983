/*
 * Shows one notice built from four resource ids given to the constructor: an image, a title, a
 * description and a button label. The ids wait in final fields until onViewCreated, when the bound
 * views exist and get filled in. The button calls onButtonClick, which closes the screen by
 * default, so a subclass overrides it to act otherwise. Every subclass uses the same layout.
 */
package com.nornetia.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.R;

/**
 * A screen that tells the user one thing: an image, a title, a description and one button, which
 * closes the screen unless onButtonClick says otherwise.
 */
public abstract class BaseNoticeFragment extends BaseFragment {

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.description) TextView mDescriptionTextView;
    @BindView(R.id.button) MaterialButton mButtonView;

    /**
     * Set once in the constructor and read only in onViewCreated, so a subclass picks its content
     * by the ids it passes to super.
     */
    private final int mImageResId;
    private final int mTitleResId;
    private final int mDescriptionResId;
    private final int mButtonResId;

    protected BaseNoticeFragment(@DrawableRes int imageResId, @StringRes int titleResId, @StringRes int descriptionResId,
                                 @StringRes int buttonResId) {
        mImageResId = imageResId;
        mTitleResId = titleResId;
        mDescriptionResId = descriptionResId;
        mButtonResId = buttonResId;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_soon_feature;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the screen title, so the notice's title appears only in mTitleTextView.
        setTitle("");
        mImageView.setImageResource(mImageResId);
        mTitleTextView.setText(getString(mTitleResId));
        mDescriptionTextView.setText(getString(mDescriptionResId));
        mButtonView.setText(getString(mButtonResId));
        mButtonView.setOnClickListener(v -> onButtonClick());
    }

    /**
     * The default closes the screen through exit(); a subclass overrides this to keep the screen
     * open or do something else.
     */
    protected void onButtonClick() {
        exit();
    }
}
