/*
 * Shows a title and body text in a linear layout inflated from R.layout.preference_text; every
 * constructor calls init, which inflates the layout and binds the title, body and divider fields,
 * so setTitle and setBody work only after construction has finished.
 */
package com.nornetia.ui.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class TextPreference extends LinearLayoutCompat {

	@BindView(R.id.title) TextView mTitleTextView;
	@BindView(R.id.body) TextView mBodyTextView;
	@BindView(R.id.divider) View mBottomDividerView;

	public TextPreference(Context context) {
		super(context);

		init();
	}

	public TextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public TextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		// View.inflate with this as the root attaches the layout to this view and returns it, so
		// the views are looked up among this view's own children.
		ButterKnife.bind(this, inflate(getContext(), R.layout.preference_text, this));
	}

	public void setTitle(String title) {
		mTitleTextView.setText(title);
	}

	public void setBody(String body) {
		mBodyTextView.setText(body);
	}

}
