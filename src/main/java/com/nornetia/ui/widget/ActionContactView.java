/*
 * Compound widget that inflates an icon-and-text layout into itself and fills it from XML
 * attributes. The constructors that take an AttributeSet read the icon resource and the text into
 * fields first. init() then inflates the layout, binds the views and applies those fields, so this
 * order must be kept. The context-only constructor skips attributes, which leaves the icon unset
 * and the text null. setEnabled recolours both children with one colour resource.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

/**
 * Contact action: icon and text.
 */
public class ActionContactView extends LinearLayoutCompat {

	@BindView(R.id.icon)
	IconView mIconView;

	@BindView(R.id.text)
	AppCompatTextView mTextView;

	/**
	 * From attributes.
	 */
	private int mIconResId = -1;

	/**
	 * Text taken from the attribute at index 1; it stays null when that attribute is absent, and
	 * init() passes it to setText as it is.
	 */
	private String mNameText;

	public ActionContactView(Context context) {
		super(context);
		init();
	}

	public ActionContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatAttributes(context, attrs);
		init();
	}

	public ActionContactView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		treatAttributes(context, attrs);
		init();
	}

	private void init() {
		View root = inflate(getContext(), R.layout.action_contact_view, this);
		ButterKnife.bind(this, root);

		// -1 is both the field default and the fallback of getResourceId, so a missing icon
		// attribute leaves the layout's own image in place.
		if (mIconResId != -1) {
			mIconView.setImageResource(mIconResId);
		}

		mTextView.setText(mNameText);
	}

	private void treatAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
		// getIndexCount and getIndex cover only attributes actually set, so a field is written
		// only when its attribute appears in XML.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionContactView);
		int n = a.getIndexCount();
		for (int i = 0; i < n; ++i) {
			int attr = a.getIndex(i);
			switch (attr) {
				case 0: // icon
					mIconResId = a.getResourceId(attr, -1);
					break;
				case 1: // text
					mNameText = a.getString(attr);
					break;
			}
		}
		// The TypedArray must be recycled once its values are copied out; it is not touched
		// afterwards.
		a.recycle();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// One colour serves both children: link when enabled, disable otherwise. Both bound views
		// must exist, so this relies on init() having run.
		int color = ContextCompat.getColor(getContext(), enabled ? R.color.link : R.color.disable);
		mIconView.setColorFilter(color);
		mTextView.setTextColor(color);
	}
}
