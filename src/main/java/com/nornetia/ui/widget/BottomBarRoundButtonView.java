/*
 * Round card button for a bottom bar; its icon and click action are supplied through setButton
 * after construction. init() inflates the layout, binds the icon and the card, and records the
 * card's background colour from the layout. setEnabled switches between that recorded colour and a
 * disabled colour resource. Every click on the view goes through one MultiClicksFilter, and the
 * caller's listener runs only when that filter's isClickEnable returns true.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.util.MultiClicksFilter;

/**
 * Custom button. round button.
 * Initialization with {@link #setButton(int, View.OnClickListener)}.
 */
public class BottomBarRoundButtonView extends FrameLayout {

	@BindView(R.id.icon)
	IconView mIconView;

	@BindView(R.id.card)
	CardView mCardView;

	/**
	 * Filled in init() right after binding; it is null only until then.
	 */
	private ColorStateList mDefaultBottomBackgroundColor = null;

	private MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

	public BottomBarRoundButtonView(Context context) {
		super(context);
		treatAttributes(context, null);
		init();
	}

	public BottomBarRoundButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatAttributes(context, attrs);
		init();
	}

	public BottomBarRoundButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		treatAttributes(context, attrs);
		init();
	}

	private void treatAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
	}

	private void init() {
		View root = inflate(getContext(), R.layout.bottom_bar_round_button_view, this);
		ButterKnife.bind(this, root);

		// Read before any setEnabled call, so it holds the layout's own colour rather than the
		// disabled one.
		mDefaultBottomBackgroundColor = mCardView.getCardBackgroundColor();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		if (enabled) {
			// Restores the colour state list taken from the layout, so the XML colours return on
			// re-enable.
			mCardView.setCardBackgroundColor(mDefaultBottomBackgroundColor);
		} else {
			mCardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.bottom_bar_buttons_disabled));
		}
	}

	/**
	 * Initialisation du bouton.
	 *
	 * @param iconResId     {@link R.drawable resource icon}
	 * @param clickListener {@link android.view.View.OnClickListener listener click}
	 */
	public void setButton(@DrawableRes int iconResId, final OnClickListener clickListener) {
		// Each call replaces the previous click listener, so only the latest setButton takes
		// effect.
		mIconView.setImageResource(iconResId);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter is consulted before the null check, so a null listener still passes
				// through the filter and nothing else runs.
				if (mMultiClicksFilter.isClickEnable() && clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
	}
}
