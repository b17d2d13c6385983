/*
 * A footer view that inflates its own layout into itself, binds the child views and offers setters
 * for the title, the timer text, the replay and forward buttons and their click listeners.
 * setTimer stores the timer id along with the text it shows, so getTimerId reports which timer the
 * footer currently displays. A listener given to setOnClickListener is attached to the inner root
 * view, not to this frame.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

/**
 * A view containing a title, a timer, a replay button and a forward button
 */
public class TrainingTimerFooterView extends FrameLayout {

	@BindView(R.id.root)
	View mRootView;

	@BindView(R.id.title)
	AppCompatTextView mTitleTextView;

	@BindView(R.id.timer)
	AppCompatTextView mTimerTextView;

	@BindView(R.id.replay)
	View mReplayButtonView;

	@BindView(R.id.forward)
	View mForwardButtonView;

	/**
	 * Id passed to the most recent setTimer call; it stays null until setTimer is first called.
	 */
	private String mTimerId;

	public TrainingTimerFooterView(Context context) {
		super(context);
		init();
	}

	public TrainingTimerFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatAttributes(context, attrs);
		init();
	}

	public TrainingTimerFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		treatAttributes(context, attrs);
		init();
	}

	void init() {
		// Inflating with this as the parent attaches the layout as children. Binding must come
		// after inflation because the ids only exist once the layout is inflated.
		inflate(getContext(), R.layout.training_timer_footer_view, this);
		ButterKnife.bind(this, this);
	}

	private void treatAttributes(Context context, AttributeSet attrs) {
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Clicks are routed to the inner root view, and this frame gets no listener of its own.
		// This relies on init having run, which every constructor does before returning.
		mRootView.setOnClickListener(onClickListener);
	}

	public String getTimerId() {
		return mTimerId;
	}

	public void setReplayButtonVisibility(int visibility) {
		mReplayButtonView.setVisibility(visibility);
	}

	public void setForwardButtonVisibility(int visibility) {
		mForwardButtonView.setVisibility(visibility);
	}

	public void setOnReplayButtonClickListener(OnClickListener onReplayButtonClickListener) {
		mReplayButtonView.setOnClickListener(onReplayButtonClickListener);
	}

	public void setOnForwardButtonClickListener(OnClickListener onForwardButtonClickListener) {
		mForwardButtonView.setOnClickListener(onForwardButtonClickListener);
	}


	/**
	 * One flag drives both buttons: false sets replay and forward to GONE so they take no space,
	 * and true shows both.
	 */
	public void setTimer(String timerId, String timerText, boolean isReplayButtonVisible) {
		mTimerId = timerId;
		mTimerTextView.setText(timerText);
		setReplayButtonVisibility(isReplayButtonVisible ? View.VISIBLE : View.GONE);
		setForwardButtonVisibility(isReplayButtonVisible ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		mTitleTextView.setText(title);
	}
}
