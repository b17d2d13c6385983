/*
 * Home browse button that inflates a title-and-image layout into itself. The constructors that
 * read attributes store the icon, subtitle and title values first. init() then inflates and binds
 * the views and copies the title and icon into them; the context-only constructor skips
 * attributes. Afterwards setTitle and setImage change the bound views directly.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class BrowseHomeButtonView extends RelativeLayout {

	@BindView(R.id.title)
	AppCompatTextView mTitleTextView;

	@BindView(R.id.image)
	AppCompatImageView mImageView;

	/**
	 * From attributes.
	 */
	private String mTitle;

	private String mSubtitle;

	/**
	 * -1 means no icon attribute was given, and init() then keeps the layout's own image.
	 */
	private int mImageResId = -1;

	public BrowseHomeButtonView(Context context) {
		super(context);
		init();
	}

	public BrowseHomeButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatAttributes(context, attrs);
		init();
	}

	public BrowseHomeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		treatAttributes(context, attrs);
		init();
	}

	private void treatAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BrowseHomeButtonView);
		int n = a.getIndexCount();
		for (int i = 0; i < n; ++i) {
			// Index 0 is read as a resource id, indexes 1 and 2 as strings; only attributes set in
			// XML appear in this loop.
			int attr = a.getIndex(i);
			switch (attr) {
				case 0: // icon
					mImageResId = a.getResourceId(attr, -1);
					break;
				case 1: // subtitle
					mSubtitle = a.getString(attr);
					break;
				case 2: // title
					mTitle = a.getString(attr);
					break;
			}
		}
		// Recycled once all values have been copied into fields.
		a.recycle();
	}

	private void init() {
		View root = inflate(getContext(), R.layout.button_browse_home_view, this);
		ButterKnife.bind(this, root);

		// With no title attribute mTitle is null, and TextView.setText(null) shows an empty title.
		if (mTitleTextView != null)
			mTitleTextView.setText(mTitle);

		if (mImageResId != -1)
			mImageView.setImageResource(mImageResId);
	}

	public void setTitle(String title) {
		if (mTitleTextView != null)
			mTitleTextView.setText(title);
	}

	public void setSubTitle(String subtitle) {
	}

	public void setImage(@DrawableRes int imageResId) {
		// Needs the view bound by init(), which every constructor runs.
		mImageView.setImageResource(imageResId);
	}
}
